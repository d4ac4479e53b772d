/*
 * Screen for changing the account password. A click checks the old password against the locally
 * stored one, then checks the new one through PasswordFieldController, and only when both pass
 * sends ChangePasswordCommand. The outcome arrives in handleCommandResult or showCommandError,
 * each acting only when the bundle's "command" names this command. Success stores the new password
 * locally and clears both fields; failure shows a message chosen by the error code.
 */
package hu.meldalio.tvgo;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hu.meldalio.moziarena.regportal.command.ChangePasswordCommand;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.moziarena.widget.ErrorHandlerProgressBar;
import hu.meldalio.tvgo.analytics.AnalyticsCategory;
import hu.meldalio.tvgo.analytics.AnalyticsEvents;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.util.BackgroundHelper;
import hu.meldalio.tvgo.util.ClickListener;
import hu.meldalio.tvgo.util.PasswordFieldController;
import hu.meldalio.tvgo.widget.Header;

public class ChangePasswordFragment extends DynamicClientFragment {

    @BindView(R.id.changePassHeader)
    Header header;
    @BindView(R.id.changePasswordProgress)
    ErrorHandlerProgressBar changePasswordProgress;
    @BindView(R.id.changePassOldPassIn)
    EditText oldPassword;
    @BindView(R.id.pass_add_pass_box)
    EditText newPassword;
    @BindView(R.id.info_box_error)
    View messageBox;
    @BindView(R.id.info_box_success)
    View messageBoxSuccess;
    @BindView(R.id.changePassOldPassInError)
    TextView oldPasswordError;
    @BindView(R.id.pass_add_pass_box_error)
    TextView newPasswordError;
    @BindView(R.id.pass_add_pass_info)
    TextView passwordHint;
    @BindView(R.id.pass_add_show_pass_chckb)
    CheckBox showPass;
    @BindView(R.id.pass_add_pass_check_icon)
    ImageView passCheck;

    /**
     * Validates the new password field and drives its show-password box, check icon, error text
     * and hint; it is created in onCreateView.
     */
    private PasswordFieldController passwordValidator;
    /**
     * Title and text views inside the error and success boxes, looked up in onCreateView.
     */
    private TextView                messageBoxErrorText;
    private TextView                messageBoxErrorTitle;
    private TextView                messageBoxSuccessText;
    private TextView                messageBoxSuccessTitle;

    @Override
    public String getFragmentName() {
        return "ChangePasswordFragment";
    }

    @Override
    public void showCommandError(int i, Bundle bundle) {
        // Errors from other commands are not handled here and are not passed on to the superclass.
        String command = bundle.getString("command");
        if ("ChangePasswordCommand".equals(command)) {
            messageBoxSuccess.setVisibility(View.GONE);
            changePasswordProgress.setVisibility(View.GONE);
            String errCode = bundle.getString("errorcode");
            // The error code is matched by substring, so any code containing these digits picks
            // the specific message; anything else gets the generic one.
            if (errCode.contains("1112")) {
                messageBoxErrorTitle.setText(R.string.change_pass_fail_title);
                messageBoxErrorText.setText(R.string.password_not_changeable);
            } else if (errCode.contains("1113")) {
                messageBoxErrorTitle.setText(R.string.change_pass_fail_title);
                messageBoxErrorText.setText(R.string.not_registered_email);
            } else {
                messageBoxErrorTitle.setText(R.string.change_pass_fail_title);
                messageBoxErrorTitle.setVisibility(View.VISIBLE);
                messageBoxErrorText.setText(R.string.change_password_fail);
            }
            messageBox.setVisibility(View.VISIBLE);
        }
    }

    @Override public void handleCommandResult(int i, Bundle bundle) {
        String command = bundle.getString("command");
        if ("ChangePasswordCommand".equals(command)) {
            changePasswordProgress.setVisibility(View.GONE);

            UserPersisterHelper uph = UserPersisterHelper.getInstance();
            // Saves the new password under the current user name so the stored credentials match
            // the server. This must run before the field is cleared below, or an empty password
            // would be stored.
            uph.storeUserNamePassword(uph.getUserName(), newPassword.getText().toString());
            messageBoxSuccessTitle.setText(R.string.change_password_success);
            messageBoxSuccessText.setVisibility(View.GONE);
            messageBoxSuccess.setVisibility(View.VISIBLE);
            messageBox.setVisibility(View.GONE);
            oldPassword.setText("");
            newPassword.setText("");
            AnalyticsTracker.track(AnalyticsCategory.PASSWORD_CHANGED, "Yes");
        }
    }

    @Override
    public Header getHeader() {
        return header;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflated without a parent; ButterKnife must bind before any bound field such as header
        // is touched.
        rootView = inflater.inflate(R.layout.changepassword_fragment, null);
        ButterKnife.bind(this, rootView);
        header.setLeftButtonVisible(true);
        header.setRightButtonVisible(true);
        header.setTitle(R.string.tvgo_account);
        changePasswordProgress.messageTv.setTextColor(Color.BLACK);
        // Both boxes contain views with the same ids, so each lookup is scoped to its own box.
        messageBoxErrorTitle = (TextView) messageBox.findViewById(R.id.message_box_info_title);
        messageBoxErrorText = (TextView) messageBox.findViewById(R.id.message_box_info_text);
        messageBoxSuccessTitle = (TextView) messageBoxSuccess.findViewById(R.id.message_box_info_title);
        messageBoxSuccessText = (TextView) messageBoxSuccess.findViewById(R.id.message_box_info_text);
        passwordValidator = new PasswordFieldController(getActivity(), newPassword, showPass, passCheck, newPasswordError, passwordHint);
        View v = rootView.findViewById(R.id.changePassButton);
        v.setOnClickListener(new ClickListener() {

            @Override
            public void onViewClick(View view) {
                AnalyticsTracker.track(AnalyticsEvents.ActionEvent.PASSWORD_CHANGE);
                // Stays false unless the old password is entered, equals the stored one, and the
                // new password passes validation.
                boolean validated = false;
                BackgroundHelper.clearError(oldPassword, oldPasswordError);
                BackgroundHelper.clearPasswordErrors(getActivity(), newPassword, null, newPasswordError, null, passwordHint);
                if (TextUtils.isEmpty(oldPassword.getText())) {
                    oldPasswordError.setVisibility(View.VISIBLE);
                    BackgroundHelper.setState(oldPassword, BackgroundHelper.BackgroundState.ERROR);
                    oldPasswordError.setText(getActivity().getString(R.string.password_required));
                } else {
                    // A wrong old password is rejected locally, so no request is sent.
                    String oldPass = UserPersisterHelper.getInstance().getPassword();
                    if (oldPassword.getText().toString().equals(oldPass)) {
                        validated = passwordValidator.validate();
                    } else {
                        oldPasswordError.setVisibility(View.VISIBLE);
                        BackgroundHelper.setState(oldPassword, BackgroundHelper.BackgroundState.ERROR);
                        oldPasswordError.setText(getActivity().getString(R.string.password_wrong));
                    }
                }

                if (validated) {
                    sendChangePassword();
                }

                // Both boxes are hidden after every click, including one that sent the request;
                // the result handlers show one of them again later.
                messageBox.setVisibility(View.GONE);
                messageBoxSuccess.setVisibility(View.GONE);
            }
        });
        return rootView;
    }

    private void sendChangePassword() {
        // The progress view stays visible until handleCommandResult or showCommandError hides it.
        changePasswordProgress.setVisibility(View.VISIBLE);
        ChangePasswordCommand.change(receiver, getActivity(), UserPersisterHelper.getInstance().getUserName(),
                                     newPassword.getText().toString(), oldPassword.getText().toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the validator each time the screen resumes.
        passwordValidator.refreshState();
    }
}
