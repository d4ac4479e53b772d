/*
 * Reports a successful connection by reusing the payment-error dialog, and turns its button into a
 * re-login action. The click invalidates the stored session and resets the API client. It then
 * restarts the app when the host is a BaseFragmentActivity, and dismisses.
 */
package hu.meldalio.tvgo.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.base.BaseFragmentActivity;
import hu.meldalio.tvgo.memapi.MemApiClient;
import hu.meldalio.tvgo.util.LogoutManager;
import hu.meldalio.tvgo.util.OnSingleClickListener;
import hu.meldalio.tvgo.util.UserPersisterHelper;

public class ConnectSuccessDialog extends PaymentModeErrorDialog {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The parent calls trackPaymentError here, but that call resolves to the empty override
		// below, so no analytics event is sent. The texts the parent sets are replaced right
		// after.
		View v = super.onCreateView(inflater, container, savedInstanceState);
		titleView.setText(R.string.notification_title);
		messageView.setText(R.string.connect_success);
		confirmButton.setText(R.string.alert_dialog_relogin);
		confirmButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View view) {
				// The session is invalidated and the client reset before the restart, so the
				// restart begins without the previous session.
				UserPersisterHelper.getInstance().invalidateSession();
				MemApiClient.reset();
				FragmentActivity activity = getActivity();
				if (activity instanceof BaseFragmentActivity) {
					LogoutManager.restartApp((BaseFragmentActivity) activity);
				}
				getDialog().dismiss();
			}
		});
		return v;
	}

	// a successful connection is not reported as a payment error
	@Override
	protected void trackPaymentError() {}
}
