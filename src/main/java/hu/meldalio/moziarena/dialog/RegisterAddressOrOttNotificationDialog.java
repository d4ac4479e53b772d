/*
 * Reuses the payment-error dialog but overwrites its texts with a connection success notice and
 * turns OK into a relogin. The relogin runs the login handler, invalidates the stored user
 * session, resets the static content caches and counters on OTTClientFragment, notifies a logout
 * listener and dismisses. logPaymentError is overridden as empty, so the parent's onCreateView
 * builds the view without logging a payment error.
 */
package hu.meldalio.moziarena.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hu.meldalio.moziarena.OTTClientFragment;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.tvgo.MyProfileFragment;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.listener.LoginClickHandler;
import hu.meldalio.tvgo.util.ClickListener;

/**
 * Notification dialog that offers a re-login.
 */
public class RegisterAddressOrOttNotificationDialog extends SetPaymentErrorDialogFragment {

    private LoginClickHandler loginHandler;
    private MyProfileFragment.LogoutListener profileCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // The parent's onCreateView has already set its own texts; these calls replace them.
        titleView.setText(R.string.notification_title);
        infoView.setText(R.string.connect_success);

        loginHandler = new LoginClickHandler(null, getActivity());

        okButton.setText(R.string.alert_dialog_relogin);
        okButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View view) {
                loginHandler.onClick(view);

                if (profileCallback == null) {
                    // Taken lazily from the activity on the first click; if the activity does not
                    // implement LogoutListener, the cast throws ClassCastException.
                    profileCallback = (MyProfileFragment.LogoutListener) getActivity();
                }

                // The session and the shared static state are cleared before onLogoutComplete, so
                // the listener already sees the logged-out state.
                UserPersisterHelper.getInstance().invalidateSession();
                OTTClientFragment.nonBusinessContents = null;
                OTTClientFragment.hasVideoChannel = false;
                OTTClientFragment.rentalContents = null;
                OTTClientFragment.videoVodContents = null;
                OTTClientFragment.favoCount = 0;
                OTTClientFragment.myContentCount = 0;
                OTTClientFragment.hasVideoChannel = false;

                if (profileCallback != null) {
                    profileCallback.onLogoutComplete();
                }

                getDialog().dismiss();
            }
        });

        return rootView;
    }

    @Override
    protected void logPaymentError() {
        // this dialog does not log a payment error
    }
}
