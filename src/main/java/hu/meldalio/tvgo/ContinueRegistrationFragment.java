/*
 * Finishes a registration with the token passed in the fragment arguments under "reg_token".
 * onCreateView binds the views and reads the token. onActivityCreated then either restores a saved
 * progress, error or success state, or sends ContinueRegistrationCommand. Results arrive through
 * handleCommandResult and showCommandError: when a user session exists, a completed continuation
 * first logs that user out, and the success panel appears once the logout result comes back. The
 * error and success panels share one OK button that tells the hosting activity's logout listener
 * the flow is over, and onSaveInstanceState records which panel is visible.
 */
package hu.meldalio.tvgo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hu.meldalio.moziarena.command.LogoutCommand;
import hu.meldalio.moziarena.regportal.command.ContinueRegistrationCommand;
import hu.meldalio.moziarena.regportal.command.RegPortalBaseCommand;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.tvgo.analytics.AnalyticsEvents.ActionEvent;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.util.ClickListener;
import hu.meldalio.tvgo.widget.Header;

public class ContinueRegistrationFragment extends DynamicClientFragment {

    private TextView titleView;
    private TextView messageText;
    private TextView successTitleView;
    private TextView successMessageView;
    @BindView(R.id.continue_registration_header)
    Header header;
    @BindView(R.id.continue_registration_info_box)
    View messageBox;
    @BindView(R.id.continue_registration_success_info_box)
    View messageBoxSuccess;
    @BindView(R.id.continue_registration_ok)
    Button okButton;
    /**
     * Set in onCreateView only when the hosting activity implements
     * MyProfileFragment.LogoutListener; showSuccess, the OK button and shouldReloadOnResume all
     * call it.
     */
    private MyProfileFragment.LogoutListener activityListener;
    /**
     * Empty or absent means onActivityCreated shows the missing-token error instead of sending the
     * request.
     */
    private String registrationToken;

    @Override
    public String getFragmentName(){
        return "ContinueRegistrationFragment";
    }

    /**
     * A failed logout still ends this screen's flow, so it shows success. For other commands,
     * error codes that RegPortalBaseCommand.checkFreezeRetCode accepts go to the base handler; any
     * other error fills this screen's error panel.
     */
    @Override
    public void showCommandError(int error, Bundle b){
        hideProgressDialog();
        if ("LogoutCommand".equals(b.getString("command"))){
            showSuccess();
        } else {
            if (RegPortalBaseCommand.checkFreezeRetCode(b.getString("errorcode"))){
                super.showCommandError(error,b);
            } else {
                showError(buildErrorMessage(getActivity(), error,b));
            }
        }
    }

    /**
     * Only two results lead to the success panel: ContinueRegistrationCommand when no user session
     * exists, and LogoutCommand. The result of any other command just hides the progress dialog.
     */
    @Override
    public void handleCommandResult(int pos, Bundle data){
        hideProgressDialog();
        String command = data.getString("command");
        if ("ContinueRegistrationCommand".equals(command)){
            // a logged-in user is logged out first; success is shown once the logout completes
            if (UserPersisterHelper.getInstance().isUserSession()){
                LogoutCommand.logout(receiver, getActivity());
                return;
            }
        } else {
            if (!"LogoutCommand".equals(command)){
                return;
            }
        }
        showSuccess();
    }

    /**
     * Once a result panel and its OK button are showing, resuming ends the flow through the
     * listener as if OK had been pressed. The method returns true in every case.
     */
    @Override
    public boolean shouldReloadOnResume(){
        if (okButton.getVisibility() == View.VISIBLE){
            activityListener.onLogoutComplete();
        }
        return true;
    }

    @Override
    public Header getHeader() {
        return header;
    }


    /**
     * Checks run in a fixed order. First a pending request, whose flag the super call restores
     * from saved state. Then a saved error with text, then a saved success. Only a fresh start
     * sends the request. Example: rotating while the error panel shows "x" saves show_error true
     * and error_text "x", so showError("x") runs and no new request is made.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        header.setLeftButtonVisible(false);
        header.setRightButtonVisible(false);
        boolean error = false;
        boolean success = false;
        String msg = null;
        if (savedInstanceState != null) {
            error = savedInstanceState.getBoolean("show_error");
            if (error) {
                msg = savedInstanceState.getString("error_text");
                // A saved error flag without any text counts as no error.
                if (TextUtils.isEmpty(msg)){
                    error = false;
                }
            }
            success = savedInstanceState.getBoolean("show_success");
        }
        if (progressShowing) {
            showProgressDialog();
            // The OK button stays hidden while the request is still pending.
            okButton.setVisibility(View.GONE);
        } else if (error ){
            showError(msg);
        }else if (success) {
            showSuccess();
        } else {
            if (!TextUtils.isEmpty(registrationToken)){
                startRegistration();
            } else {
                showError(getActivity().getString(R.string.continue_reg_error_missing_token));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.continue_registration_fragment, container, false);
        ButterKnife.bind(this,view);
        Bundle args = getArguments();
        if (args != null){
            registrationToken = args.getString("reg_token");
        }
        this.rootView = view;
        header.setTitle(R.string.register);

        // Both info boxes reuse the same child ids, so each box is searched on its own rather than
        // the root view.
        titleView = (TextView) messageBox.findViewById(R.id.message_box_info_title);
        messageText = (TextView) messageBox.findViewById(R.id.message_box_info_text);
        successTitleView = (TextView) messageBoxSuccess.findViewById(R.id.message_box_info_title);
        successMessageView = (TextView) messageBoxSuccess.findViewById(R.id.message_box_info_text);

        if (getActivity() instanceof MyProfileFragment.LogoutListener) {
            activityListener = (MyProfileFragment.LogoutListener) getActivity();
        }

        okButton.setOnClickListener(new ClickListener(){
            @Override
            public void onClicked(View v) {
                activityListener.onLogoutComplete();
            }
        });

        return view;
    }

    private void showError(String error){
        messageBox.setVisibility(View.VISIBLE);
        messageBoxSuccess.setVisibility(View.GONE);
        titleView.setText(R.string.continue_reg_error_title);
        messageText.setText(error);
        okButton.setVisibility(View.VISIBLE);
    }

    private void showSuccess(){
        // The activity's onLogout is called before the success panel is drawn.
        notifyListener();
        messageBoxSuccess.setVisibility(View.VISIBLE);
        messageBox.setVisibility(View.GONE);
        successTitleView.setText(R.string.continue_reg_success_title);
        successMessageView.setText(R.string.continue_reg_success_msg);
        okButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState){
        // error_text is saved even when the error panel is hidden; onActivityCreated reads it only
        // when show_error is true.
        outState.putBoolean("show_success", messageBoxSuccess.getVisibility() == View.VISIBLE);
        outState.putBoolean("show_error", messageBox.getVisibility() == View.VISIBLE);
        outState.putString("error_text", messageText.getText().toString());
        super.onSaveInstanceState(outState);
    }

    private void startRegistration() {
        showProgressDialog();
        // The OK button returns only when showError or showSuccess draws a result panel; the
        // response comes back through receiver.
        okButton.setVisibility(View.GONE);
        AnalyticsTracker.track(ActionEvent.REG_EMAIL_CONF);
        ContinueRegistrationCommand.continueRegistration(receiver, getActivity(), registrationToken);
    }

    /**
     * Reads a string through getActivity, so it works only while the fragment is attached.
     */
    @Override
    public CharSequence getProgressTitle() {
        return getInProgressText();
    }

    private void notifyListener() {
        activityListener.onLogout();
    }

    public String getInProgressText() {
        return getActivity().getString(R.string.continue_reg_in_progress);
    }
}
