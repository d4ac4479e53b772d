/*
 * Shows an informational message with a single OK button and no close button. With finishOnOk set,
 * OK dismisses and then triggers the activity's back handling, and the close icon does the same.
 * Otherwise OK only dismisses.
 */
package hu.meldalio.tvgo.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hu.meldalio.tvgo.R;

public class NotificationDialog extends BaseNotificationDialog {
	
	private View.OnClickListener okClickListener;
	
	public static NotificationDialog newInstance(String msg, boolean finishOnOk) {
		NotificationDialog d = new NotificationDialog();
		Bundle b = new Bundle();
		b.putString("msg", msg);
		b.putBoolean("finishOnOk", finishOnOk);
		d.setArguments(b);
		return d;
	}
	
	/**
	 * Same as newInstance with finishOnOk false.
	 */
	public static NotificationDialog newMessageInstance(String msg) {
		return newInstance(msg, false);
	}
	
	/**
	 * The public no-argument constructor lets the framework re-create the fragment from its
	 * arguments.
	 */
	public NotificationDialog() {	
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		titleView.setText(R.string.notification_title);

		Bundle b = getArguments();
		if (b != null && b.containsKey("msg")) {
			String msg = b.getString("msg");
			messageView.setText(msg);
		}

		if (b != null && b.containsKey("finishOnOk")) {
			// Overwrites the inherited dismissable flag, which here means finish on OK.
			dismissable = b.getBoolean("finishOnOk");
		}

		closeButton.setVisibility(View.GONE);

		okClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dismissable) {
					getDialog().dismiss();
					if (getActivity() != null) {
						// onBackPressed runs after dismiss, so it acts on the screen under the
						// dialog.
						getActivity().onBackPressed();
					}
				}
				else {
					getDialog().dismiss();
				}
			}
		};

		confirmButton.setOnClickListener(okClickListener);
		// Without finishOnOk, the close icon keeps whatever listener it already has.
		if (dismissable) {
			closeIconView.setOnClickListener(okClickListener);
		}
		return v;
	}
}
