/*
 * Tells the user the session has expired and offers two routes back to SplashActivity. Relogin
 * starts it with CLEAR_TOP. Logout adds SINGLE_TOP and calls setSessionActive(true) on the
 * application object before starting it. Both buttons dismiss the dialog after starting the
 * activity.
 */
package hu.meldalio.moziarena.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.tvgo.base.SplashActivity;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.util.ClickListener;

/**
 * Dialog shown on session timeout.
 */
public class SessionTimeoutDialogFragment extends BaseDialog {

    /**
     * Create the dialog.
     *
     * @return The new dialog instance.
     */
    public static SessionTimeoutDialogFragment newInstance() {
        return new SessionTimeoutDialogFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        titleView.setText(R.string.alert_dialog_title);
        infoView.setText(R.string.err_ott_session);

        okButton.setText(R.string.alert_dialog_relogin);
        okButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View view) {
                Intent goToLogin = new Intent(getActivity(), SplashActivity.class);
                // With CLEAR_TOP alone, an existing SplashActivity in the task has everything
                // above it closed and is itself restarted with this intent.
                goToLogin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(goToLogin);
                getDialog().dismiss();
            }
        });
        cancelButton.setText(R.string.alert_dialog_logout);
        cancelButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View view) {
                Intent goToLogin = new Intent(getActivity(), SplashActivity.class);
                // Adding SINGLE_TOP lets an existing SplashActivity receive the intent through
                // onNewIntent instead of being recreated.
                goToLogin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                OTTClientApplication.getInstance().setSessionActive(true);

                startActivity(goToLogin);
                getDialog().dismiss();
            }
        });

        return rootView;
    }

}
