/*
 * Lets the user change their password. onSaveClick requires a non-empty old password and, through
 * the superclass's arePasswordsValid, a valid new one, then asks ChangePasswordApi to change it
 * and shows progress. The API's result LiveData is observed from onCreateView, and handleResponse
 * passes each result to ChangePasswordHandler, which answers through onSuccess or
 * onChangePasswordError. On success, the stored credentials are rewritten with the new password
 * under the stored user name. The overridden getters hand the new and repeat fields, checkbox,
 * icon and message layout to PasswordInputFragment for its own checks.
 */
package hu.meldalio.tvgo.ui.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dagger.android.support.AndroidSupportInjection;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.analytics.AnalyticsManager;
import hu.meldalio.tvgo.analytics.EventNames;
import hu.meldalio.tvgo.api.account.ChangePasswordHandler;
import hu.meldalio.tvgo.api.repository.ChangePasswordApi;
import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.ui.PasswordInputFragment;
import hu.meldalio.tvgo.ui.widget.MessageLayout;
import hu.meldalio.tvgo.util.UserPersisterHelper;

public class ChangePasswordFragment extends PasswordInputFragment implements ChangePasswordHandler.ChangePasswordListener {

    @Inject
    ChangePasswordHandler resultPresenter;

    @Inject
    ChangePasswordApi changePasswordPresenter;

    @BindView(R.id.changePasswordMessage)
    MessageLayout changePasswordMessage;
    @BindView(R.id.oldPassword)
    EditText oldPassword;
    @BindView(R.id.newPassword)
    EditText newPassword;
    @BindView(R.id.repeatPassword)
    EditText repeatPassword;
    @BindView(R.id.changepass_show_pass_checkbox)
    CheckBox showPassCheckbox;
    @BindView(R.id.changepass_pass_check_icon)
    ImageView passCheckIcon;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final ViewGroup v = (ViewGroup) inflater.inflate(R.layout.fragment_change_password, container, false);

        ButterKnife.bind(this, v);

        UserPersisterHelper.getInstance();
        // Observes only when the result has no observer yet, so re-creating the view does not
        // register this fragment a second time and handle each result twice.
        if (changePasswordPresenter.getResult() != null && !changePasswordPresenter.getResult().hasObservers()) {
            changePasswordPresenter.getResult().observe(this, ChangePasswordFragment.this::handleResponse);
        }

        return v;
    }

    /**
     * Brings back the navigation hidden in onSaveClick, then hands the result to the handler,
     * which calls back onSuccess or onChangePasswordError.
     */
    private void handleResponse(ApiResult result) {
        hideProgress();
        resultPresenter.handleResult(result);
    }

    @Override
    public void onSuccess() {
        changePasswordMessage.showSuccess(R.string.profile_change_password_succes);

        UserPersisterHelper persisterHelper = UserPersisterHelper.getInstance();
        // The password is read from the field when the callback runs, not copied when the request
        // was sent, so an edit made while the request was pending is what gets stored.
        persisterHelper.storeUserNamePassword(persisterHelper.getUserName(), newPassword.getText().toString());
    }

    @Override
    public void onChangePasswordError(ApiError error) {
        changePasswordMessage.showError(error.getUserMessage());
    }

    @OnClick
    public void onSaveClick() {
        // Clears any message from the previous attempt before validating, so only this attempt's
        // error or success is visible.
        hideMessage();

        // Tracked on every tap, including taps that then fail validation.
        AnalyticsManager.getInstance().trackEvent(EventNames.ActionEvent.PASSWORD_CHANGE);

        boolean valid = true;
        // An empty old password stops validation here, so the new-password checks in
        // arePasswordsValid only run once the old password is filled in.
        if (TextUtils.isEmpty(oldPassword.getText())) {
            valid = false;
            changePasswordMessage.showError(R.string.password_required);
        } else {
            valid = arePasswordsValid();
        }
        // The request is sent only when both checks pass, and progress is shown after it has been
        // started.
        if (valid) {
            changePasswordPresenter.changePassword(oldPassword.getText().toString(), newPassword.getText().toString());
            showProgress();
        }
    }

    private void hideMessage() {
        changePasswordMessage.setVisibility(View.GONE);
    }

    /**
     * newPassword and repeatPassword are the two fields the superclass compares, returned by
     * getPasswordInput and getPasswordField.
     */
    @Override
    public EditText getPasswordInput() {
        return newPassword;
    }

    @Override
    public EditText getPasswordField() {
        return repeatPassword;
    }

    @Override
    public CheckBox getShowPasswordCheckBox() {
        return showPassCheckbox;
    }

    @Override
    public ImageView getPasswordToggleIcon() {
        return passCheckIcon;
    }

    @Override
    public MessageLayout getPasswordMessageLayout() {
        return changePasswordMessage;
    }

    @Override
    public String getScreenName() {
        return "ChangePassword";
    }

    @Override
    public void onReady() {
        // Fills the @Inject fields; onCreateView dereferences changePasswordPresenter, so
        // injection must have happened before the view is created.
        AndroidSupportInjection.inject(this);
    }
}
