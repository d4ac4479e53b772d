/*
 * Shows a password-reset form only after a reset token has been checked by the server.
 * onCreateView reads the token from the fragment arguments and subscribes to two result streams,
 * one for token validation and one for the reset request. It then starts validation and hides the
 * form behind a progress indicator. Each result is passed to an injected handler, and the fragment
 * implements both handlers' listener interfaces. onTokenValid reveals the form, onError shows
 * messages, and onPasswordResetByToken shows the success screen. The send button submits the token
 * with the first password only after the inherited arePasswordsValid check passes.
 */
package hu.meldalio.tvgo.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dagger.android.support.AndroidSupportInjection;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.api.account.ValidatePassResetTokenCallback;
import hu.meldalio.tvgo.api.account.PasswordResetByTokenHandler;
import hu.meldalio.tvgo.api.repository.PasswordResetByTokenApi;
import hu.meldalio.tvgo.api.repository.ValidatePassResetTokenViewModel;
import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.ui.widget.MessageLayout;

public class ResetPassByTokenFragment extends PasswordInputFragment
        implements ValidatePassResetTokenCallback.ValidatePassResetTokenListener,
        PasswordResetByTokenHandler.PasswordResetByTokenListener {

    /**
     * Read from the "reset_pass_params" argument; stays null when the fragment has no arguments,
     * and is then passed on as null to both validation and reset.
     */
    private String token;

    @BindView(R.id.reset_pass_message_layout)
    MessageLayout messageLayout;
    @BindView(R.id.reset_pass_pass_1_box)
    EditText pass1Box;
    @BindView(R.id.reset_pass_pass_2_box)
    EditText pass2Box;
    @BindView(R.id.reset_pass_pass_check_icon)
    ImageView passCheckIcon;
    @BindView(R.id.reset_pass_show_pass_checkbox)
    CheckBox showPassCheckBox;
    @BindView(R.id.reset_pass_info_text)
    TextView infoText;
    @BindView(R.id.reset_pass_send_button)
    Button sendButton;

    @Inject
    ValidatePassResetTokenViewModel validateTokenViewModel;

    @Inject
    PasswordResetByTokenApi resetPassApi;
    @Inject
    PasswordResetByTokenHandler resetPassHandler;

    @Inject
    ValidatePassResetTokenCallback validateTokenCallback;

    @Override
    protected void onReady() {
        // onCreateView dereferences the injected fields straight away, so it relies on this
        // injection having already run.
        AndroidSupportInjection.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reset_pass, container, false);
        // Binding must come before setFormVisible and showProgress below, because the view fields
        // are null until this call.
        ButterKnife.bind(this, view);

        if(getArguments() != null){
            token = getArguments().getString("reset_pass_params");
        }

        // resetPassApi results go through onResetPassResult to resetPassHandler.
        // validateTokenViewModel results go through onValidateTokenResult to validateTokenCallback.
        resetPassApi.getResult().observe(getViewLifecycleOwner(), this::onResetPassResult);

        // Observing with the view lifecycle owner removes both observers when the view is
        // destroyed, so a recreated view subscribes again.
        validateTokenViewModel.getResult().observe(getViewLifecycleOwner(), this::onValidateTokenResult);

        // Validation is requested each time the view is created.
        validateTokenViewModel.loadValidatePassResetToken(getToken());

        // The form stays hidden until onTokenValid, so no password can be sent before the token is
        // accepted.
        setFormVisible(false);
        showProgress();
        return view;
    }

    /**
     * messageLayout is not toggled here, so an error can still be shown while the form is hidden
     * after a failed validation.
     */
    private void setFormVisible(boolean visible) {
        pass1Box.setVisibility(visible ? View.VISIBLE : View.GONE);
        pass2Box.setVisibility(visible ? View.VISIBLE : View.GONE);
        passCheckIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        showPassCheckBox.setVisibility(visible ? View.VISIBLE : View.GONE);
        infoText.setVisibility(visible ? View.VISIBLE : View.GONE);
        sendButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void onValidateTokenResult(ApiResult resource) {
        validateTokenCallback.handleResult(resource);
    }

    private void onResetPassResult(ApiResult resource) {
        resetPassHandler.handleResult(resource);
    }

    @OnClick
    void onSendButtonClicked() {
        // Clears any earlier message before validating, so an old error does not linger next to a
        // new result.
        messageLayout.setVisibility(View.GONE);
        if (arePasswordsValid()) {
            // Only the first box's text is sent; the second box acts as the confirmation field
            // used by the inherited validation.
            resetPassApi.resetPasswordByToken(getToken(), pass1Box.getText().toString());
        }
    }

    private String getToken(){
        return this.token;
    }

    @Override
    public void onPasswordResetByToken() {
        FragmentActivity activity = getActivity();
        // When the host is any other activity, a successful reset changes nothing on screen.
        if (activity instanceof OverlayActivity) {
            ((OverlayActivity) activity).replaceWithNotification(
                    getString(R.string.reset_pass_title),
                    getString(R.string.reset_pass_success),
                    null, R.color.message_success_green);
        }
    }

    @Override
    public EditText getPasswordField() {
        // The base class gets pass2Box as its password field and pass1Box from getPasswordInput,
        // so the two roles are not interchangeable.
        return pass2Box;
    }

    @Override
    public CheckBox getShowPasswordCheckBox() {
        return showPassCheckBox;
    }

    @Override
    public ImageView getPasswordToggleIcon() {
        return passCheckIcon;
    }

    @Override
    public MessageLayout getPasswordMessageLayout() {
        return messageLayout;
    }

    @Override
    public void onTokenValid() {

        hideProgress();

        setFormVisible(true);
    }

    @Override
    public String getScreenName() {
        return ResetPassByTokenFragment.class.getSimpleName();
    }

    @Override
    public EditText getPasswordInput() {
        return pass1Box;
    }

    @Override
    public void onError(ApiError error) {
        // Errors from both token validation and the reset request end up in the same message area.
        messageLayout.showError(error.getUserMessage());
    }
}
