/*
 * Tells the user that the session has expired. With finishOnOk, OK invalidates the stored session
 * and finishes the activity before dismissing; otherwise OK only dismisses. With guest set, the
 * second button logs out. On a SplashActivity it then marks login as ready and asks the activity
 * to show its page.
 */
package hu.meldalio.tvgo.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.base.SplashActivity;
import hu.meldalio.tvgo.util.UserPersisterHelper;

public class SessionExpiredDialog extends BaseNotificationDialog {

	/**
	 * Read from the arguments in onCreateView; it stays false until then.
	 */
	boolean guest = false;

	public static SessionExpiredDialog newInstance(String msg, boolean guest, boolean finish) {
		SessionExpiredDialog d = new SessionExpiredDialog();
		Bundle b = new Bundle();
		b.putString("message", msg);
		b.putBoolean("guest", guest);
		b.putBoolean("finishOnOk", finish);
		d.setArguments(b);
		return d;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		Bundle b = getArguments();
		// Missing boolean keys read as false, so both modes are off unless set through
		// newInstance.
		String msg = b.getString("message");
		// Reuses the inherited dismissable flag to mean finish on OK.
		dismissable = getArguments().getBoolean("finishOnOk");
		guest = getArguments().getBoolean("guest");

		titleView.setText(R.string.alert_dialog_title);
		messageView.setText(msg);

		confirmButton.setText(R.string.alert_dialog_ok);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dismissable) {
					UserPersisterHelper.getInstance().invalidateSession();
					getActivity().finish();
				}
				getDialog().dismiss();
			}
		});

		if(guest) {
			// The guest button uses a fixed label rather than a string resource.
			closeButton.setText("Vendég belépés");
			closeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dialog is dismissed first, and the user is logged out before the splash
					// screen continues.
					dismiss();
					UserPersisterHelper.getInstance().logout();
					FragmentActivity activity = getActivity();
					if (activity instanceof SplashActivity) {
						((SplashActivity) activity).setLoginReady(true);
						((SplashActivity) activity).showPageIfReady();
					}
				}
			});
		} else {
			closeButton.setVisibility(View.GONE);
		}


		return v;
	}
}
