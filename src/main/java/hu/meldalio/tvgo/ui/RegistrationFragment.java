/*
 * Drives account registration. ButterKnife binds the form, and Dagger injects the view model,
 * result handler, location updater and helper in onReady. A click on the register button validates
 * the form locally; if it passes, progress is shown and the location updater asks for location and
 * permission. onLocationFound then sends the form values and the parsed location to the view
 * model's register. Results observed on the view model go to the handler, and the fragment
 * implements its listener callbacks onRegistered, onRegistrationError and onError, each of which
 * hides the progress first.
 */
package hu.meldalio.tvgo.ui;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dagger.android.support.AndroidSupportInjection;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.analytics.AnalyticsManager;
import hu.meldalio.tvgo.analytics.EventNames;
import hu.meldalio.tvgo.analytics.EventParam;
import hu.meldalio.tvgo.analytics.EventParams;
import hu.meldalio.tvgo.api.account.RegistrationHandler;
import hu.meldalio.tvgo.api.repository.RegistrationViewModel;
import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.ui.widget.MessageLayout;
import hu.meldalio.tvgo.util.GuiUtils;
import hu.meldalio.tvgo.util.LocationUpdater;
import hu.meldalio.tvgo.util.RegistrationUtil;

import ixraRa.swagger.client.model.RegistrationResponse;

public class RegistrationFragment extends PasswordInputFragment implements RegistrationHandler.RegistrationListener {

    @Inject
    RegistrationViewModel viewModel;

    @Inject
    RegistrationHandler presenter;

    @Inject
    LocationUpdater locationUpdater;

    @Inject
    RegistrationUtil registrationUtil;

    // bind the UI params
    @BindView(R.id.registration_email_box)
    EditText usernameBox;
    @BindView(R.id.registration_pass_box)
    EditText passBox;
    @BindView(R.id.registration_message_layout)
    MessageLayout messageLayout;
    @BindView(R.id.registration_mail_check_icon)
    ImageView mailCheckIcon;
    @BindView(R.id.registration_pass_check_icon)
    ImageView passCheckIcon;
    @BindView(R.id.registration_show_pass_checkbox)
    CheckBox showPassCheckBox;
    @BindView(R.id.reg_checkbox_eula)
    CheckBox eulaAccepted;
    @BindView(R.id.reg_checkbox_gdpr)
    CheckBox gdprAccepted;
    @BindView(R.id.reg_checkbox_reco)
    CheckBox mCbReco;
    @BindView(R.id.reg_checkbox_newletter)
    CheckBox mCbNewsLetter;
    @BindView(R.id.registration_registration_button)
    Button regButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_registration, container, false);
        ButterKnife.bind(this, view);

        GuiUtils.setEmailCheckListener(this.getActivity(), usernameBox, mailCheckIcon);

        // A result observer is attached only when a result holder exists and its hasObservers() check is
        // false. Each result is then forwarded to the presenter.
        if (viewModel.getResult() != null && !viewModel.getResult().hasObservers()) {
            viewModel.getResult().observe(this, new Observer<ApiResult<RegistrationResponse>>() {
                @Override
                public void onChanged(ApiResult<RegistrationResponse> result) {
                    presenter.handleResult(result);
                }
            });
        }

        // The helper receives the required EULA and GDPR boxes, the optional recommendation box,
        // the button and the CMS activity, so both required boxes are wired before the view is
        // returned.
        registrationUtil.initRegButtonAndRequiredCheckBoxes(eulaAccepted, gdprAccepted, mCbReco, regButton, getCmsActivity());
        return view;
    }

    /**
     * Checks run in order: e-mail format, strict password rules, EULA box, then GDPR box. The
     * first failure stops the chain, so only one error event is sent. Example: a valid address and
     * password with EULA unchecked shows the EULA error and reports it with code "-" and type
     * "local".
     */
    @OnClick
    void onRegButtonClicked() {
        AnalyticsManager.getInstance().trackEvent(EventNames.ActionEvent.REGISTRATION);
        messageLayout.setVisibility(View.GONE);
        boolean validUserName = GuiUtils.checkEmail(getActivity(), usernameBox, messageLayout, true);
        boolean ok = false;
        // the password is only validated when the e-mail address is valid
        if (validUserName && validatePasswordStrict()) {
            if (!eulaAccepted.isChecked()) {
                registrationUtil.showEulaError(messageLayout);
                sendRegistrationError("-", messageLayout.getMessage(), "local");
            } else if (!gdprAccepted.isChecked()) {
                registrationUtil.showGdprError(messageLayout);
                sendRegistrationError("-", messageLayout.getMessage(), "local");
            } else {
                ok = true;
            }
        } else {
            // The reported text is read from messageLayout, which the e-mail check is given and
            // which getPasswordMessageLayout also returns, so it holds whichever message the
            // failing check left.
            sendRegistrationError("-", messageLayout.getMessage(), "local");
        }
        if (ok) {
            showProgress();
            // No request is sent here; registration is started from onLocationFound once the
            // location arrives.
            locationUpdater.requestLocationAndPermission(this);
        }
    }

    @Override
    public void onRegistered() {
        hideProgress();
        // The success screen and its event are skipped when getActivity() is null, but navigation has
        // already been restored.
        if (getActivity() != null) {
            AnalyticsManager.getInstance().trackEvent(EventNames.ActionEvent.REGISTRATION_FINISH);
            ((OverlayActivity) getActivity()).replaceWithNotification(getLocalizedString(R.string.registration),
                    getLocalizedString(R.string.registration_success_msg), null, R.color.message_info_2);
        }
    }

    @Override
    public void onError(ApiError error) {
        hideProgress();
        super.onError(error);
    }

    /**
     * Server errors are sent to analytics with the API code and user message and then shown in the
     * form. onError instead hands the error to the base class.
     */
    @Override
    public void onRegistrationError(ApiError error) {
        hideProgress();
        sendRegistrationError(error.getCode(), error.getUserMessage(), "server");
        messageLayout.showError(error.getUserMessage());
    }

    @Override
    protected void onReady() {
        // Fields marked @Inject stay null until this injection runs, yet onCreateView dereferences
        // viewModel and registrationUtil, so this must run before the view is created.
        AndroidSupportInjection.inject(this);
    }

    @Override
    public EditText getPasswordField() {
        return null;
    }

    @Override
    public EditText getPasswordInput() {
        return passBox;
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
    public String getScreenName() {
        return "Registration";
    }

    @Override
    public LocationUpdater getLocationUpdater() {
        return locationUpdater;
    }

    @Override
    public void onLocationFound(Location location) {
        // The base handler runs first. The text of both fields and the two optional boxes is read
        // at this moment, so edits made while the location was pending are what get sent.
        super.onLocationFound(location);
        LocationUpdater.TvgoLocation tvgoLocation = LocationUpdater.parseLocation(location, getActivity());
        viewModel.register(usernameBox.getText().toString(), passBox.getText().toString(), mCbReco.isChecked(), mCbNewsLetter.isChecked(), tvgoLocation);
    }

    private void sendRegistrationError(String errorCode, String errorMessage, String authError) {
        // Nothing is built or sent while analytics is disabled. The third argument becomes the
        // TYPE param: "local" for validation failures and "server" for API errors.
        if (AnalyticsManager.getInstance().isEnabled()) {
            EventParams params = EventParams
                    .create()
                    .addParam(EventParam.ERROR_CODE, errorCode)
                    .addParam(EventParam.ERROR_TEXT, errorMessage)
                    .addParam(EventParam.TYPE, authError);
            AnalyticsManager.getInstance().trackEvent(EventNames.DataEvent.REGISTRATION_ERROR, params);
        }
    }
}
