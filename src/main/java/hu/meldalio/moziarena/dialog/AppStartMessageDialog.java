/*
 * Shows a start-up notification that can carry an href. When an href is given, the second button
 * becomes a details link that opens the content activity mapped to that href and then closes the
 * dialog. newInstance writes the arguments, and onCreateView reads them after NotificationDialog
 * has built the view.
 */
package hu.meldalio.moziarena.dialog;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hu.meldalio.moziarena.BaseFragmentActivity;
import hu.meldalio.tvgo.R;

public class AppStartMessageDialog extends NotificationDialog {
	public static AppStartMessageDialog newInstance(String msg, boolean finishOnOk, final String href) {
		AppStartMessageDialog result = new AppStartMessageDialog();

		Bundle args = new Bundle();
		args.putString("msg", msg);
		args.putBoolean("finishOnOk", finishOnOk);
		args.putString("href", href);

		result.setArguments(args);

		return result;
	}
	
	/**
	 * Always passes finishOnOk false and shows the dialog under the tag "NotificationDialog".
	 */
	public static void displayMessage(final String msg, FragmentManager supportFragmentManager, final String href) {

		AppStartMessageDialog dialog = newInstance(msg, false, href);
		dialog.show(supportFragmentManager, "NotificationDialog");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View result = super.onCreateView(inflater, container, savedInstanceState);
		Bundle args = getArguments();
		// With no "href" key the second button stays as NotificationDialog set it; a key holding
		// null hides it.
		if (args != null && args.containsKey("href")) {
			final String href = args.getString("href");
			if (href != null) {
				cancelButton.setVisibility(View.VISIBLE);
				cancelButton.setText(R.string.details);

				cancelButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						FragmentActivity activity = getActivity();
						// The dismiss runs only inside this BaseFragmentActivity check, so in any
						// other host the details button does nothing.
						if (activity != null && activity instanceof BaseFragmentActivity) {
							// When no activity class maps to the href, nothing is started, but the
							// dialog still dismisses.
							if (BaseFragmentActivity.getActivityClassForHref(href) != null) {
								((BaseFragmentActivity) activity).startContentActivity(BaseFragmentActivity.getActivityClassForHref(href), 
										href, "AppStartDialog");
							}
							getDialog().dismiss();
						}
					}
				});
			}
			else {
				cancelButton.setVisibility(View.GONE);
			}
		}

		return result;
	}
}
