package hu.meldalio.tvgo.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.base.BaseFragmentActivity;
import hu.meldalio.tvgo.util.LogoutManager;

/**
 * Tells the user that the changed service binding needs a new login. OK clears the local user
 * data and starts the login flow of the host.
 */
public class ReloginDialog extends BaseNotificationDialog {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		titleView.setText(R.string.alert_dialog_title);
		messageView.setText(R.string.alert_dialog_relogin);
		confirmButton.setText(R.string.alert_dialog_ok);
		closeButton.setVisibility(View.GONE);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
				LogoutManager.clearUserData();
				FragmentActivity activity = getActivity();
				if (activity instanceof BaseFragmentActivity) {
					LogoutManager.restartApp((BaseFragmentActivity) activity);
				}
			}
		});
		return v;
	}
}
