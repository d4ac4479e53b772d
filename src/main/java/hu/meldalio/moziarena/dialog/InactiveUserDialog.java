/*
 * Notification for an inactive user whose OK button notifies a ReactListener, preferring the
 * target fragment over the activity, and then dismisses. Both display helpers build the dialog
 * through newInstance and show it under the tag "NotificationDialog". displayWithTarget also sets
 * an OTTClientFragment as the target so that it can receive the callback. finishOnOk is stored as
 * false in the arguments.
 */
package hu.meldalio.moziarena.dialog;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hu.meldalio.moziarena.OTTClientFragment;

public class InactiveUserDialog extends NotificationDialog {

	public static InactiveUserDialog newInstance(String msg, Integer reactResultCode) {

		InactiveUserDialog result = new InactiveUserDialog();

		Bundle args = new Bundle();
		args.putString("msg", msg);
		// The key is written only for a non-null code, so a later containsKey check tells whether
		// one was given.
		if (reactResultCode != null) {
			args.putInt("reactResultCode", reactResultCode);
		}

		args.putBoolean("finishOnOk", false);

		result.setArguments(args);

		return result;
	}

	public static void displayWithTarget(final String msg, FragmentManager supportFragmentManager,
			OTTClientFragment fragment, Integer reactResultCode) {

		final InactiveUserDialog dialog = newInstance(msg, reactResultCode);
		// Request code 0; the target serves only as a ReactListener candidate when OK is pressed.
		dialog.setTargetFragment(fragment, 0);
		dialog.show(supportFragmentManager, "NotificationDialog");
	}

	public static void display(final String msg, FragmentManager supportFragmentManager, Integer reactResultCode) {

		InactiveUserDialog dialog = newInstance(msg, reactResultCode);
		dialog.show(supportFragmentManager, "NotificationDialog");
	}
	
	public interface ReactListener {
		public void onReact();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View result = super.onCreateView(inflater, container, savedInstanceState);
		if (getArguments() != null && getArguments().containsKey("reactResultCode")) {
			getArguments().getInt("reactResultCode");
		}
		
		okButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				
				ReactListener currentListener = null;
				
				// When neither the target nor the activity implements ReactListener, OK only
				// dismisses.
				if (getTargetFragment() != null && getTargetFragment() instanceof ReactListener) {
					currentListener = (ReactListener) getTargetFragment();
				} else if (getActivity() != null && getActivity() instanceof ReactListener) {
					currentListener = (ReactListener) getActivity();
				}
				if (currentListener != null) {
					currentListener.onReact();
				}
				getDialog().dismiss();
				
			}
		});
		
		return result;
	}

}
