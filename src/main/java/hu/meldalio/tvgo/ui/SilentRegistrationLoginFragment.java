/*
 * Registration screen that logs the user in with credentials taken from the fragment arguments.
 * The EULA and GDPR boxes must both be ticked. The register button then asks for location and
 * permission, and onLocationFound performs the login with the stored credentials, the
 * recommendation and newsletter choices and the parsed location. Analytics events are sent when
 * the screen opens and when login succeeds. Cancel closes the host activity.
 */
package hu.meldalio.tvgo.ui;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.analytics.AnalyticsManager;
import hu.meldalio.tvgo.analytics.EventNames;
import hu.meldalio.tvgo.ui.widget.MessageLayout;
import hu.meldalio.tvgo.util.LocationUpdater;
import hu.meldalio.tvgo.util.RegistrationUtil;
import hu.meldalio.tvgo.util.UserPersisterHelper;

public class SilentRegistrationLoginFragment extends AbstractLoginFragment {

    @Inject
    RegistrationUtil registrationUtil;

    @BindView(R.id.reg_checkbox_reco)
    CheckBox mCbReco;
    @BindView(R.id.reg_checkbox_newletter)
    CheckBox mCbNewsLetter;
    @BindView(R.id.reg_checkbox_eula)
    CheckBox eulaAccepted;
    @BindView(R.id.reg_checkbox_gdpr)
    CheckBox gdprAccepted;
    @BindView(R.id.login_silent_reg_ok_button)
    Button regButton;
    @BindView(R.id.login_silent_reg_message_layout)
    MessageLayout messageLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_silent_reg, container, false);
        ButterKnife.bind(this, view);

        // Subscribes to the inherited login result before any login can be started from this
        // screen.
        observeLoginResult();

        // Hands the required checkboxes and the register button to the shared registration helper,
        // which sets them up together.
        registrationUtil.initRegButtonAndRequiredCheckBoxes(eulaAccepted, gdprAccepted, mCbReco, regButton, getCmsActivity());

        AnalyticsManager.getInstance().trackEvent(EventNames.ActionEvent.SSO_REGISTRATION);
        return view;
    }

    @Override
    public void onLoginSuccess() {
        // The success event is sent before the inherited success handling runs.
        AnalyticsManager.getInstance().trackEvent(EventNames.ActionEvent.SSO_REGISTRATION_SUCCESS);
        super.onLoginSuccess();
    }

    @Override
    public String getScreenName() {
        return "SilentRegLogin";
    }

    @OnClick
    void cancelLogin() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onLocationFound(Location location) {

        // The credentials come from the "user" and "pass" arguments; without arguments the screen
        // backs out instead of logging in.
        Bundle extras = getArguments();

        if (extras != null) {

            showProgress();

            LocationUpdater.TvgoLocation recommendationLocation = LocationUpdater.parseLocation(location, getActivity());
            recoLoginResult.loginWithLocation(extras.getString("user"), extras.getString("pass"), mCbReco.isChecked(), mCbNewsLetter.isChecked(),
                    recommendationLocation);

        } else if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void showNoNotification() {
        // Login is finished here only when a valid session already exists; otherwise this does
        // nothing.
        if (UserPersisterHelper.getInstance().hasValidSession()) {
            finishLogin();
        }
    }

    @OnClick
    void silentLogin() {

        // Progress is shown before validation and hidden again when a box is missing, so it stays
        // on only while location and login are pending.
        showProgress();

        boolean valid = true;
        // The EULA box is checked first, so only one error shows at a time; if both are unticked,
        // only the EULA error appears.
        if (!eulaAccepted.isChecked()) {
            registrationUtil.showEulaError(messageLayout);
            valid = false;
        } else if (!gdprAccepted.isChecked()) {
            registrationUtil.showGdprError(messageLayout);
            valid = false;
        }
        if (valid) {
            // The login itself continues in onLocationFound once a location arrives.
            locationUpdater.requestLocationAndPermission(this);
        }else {
            hideProgress();
        }
    }

}
