/*
 * Validates the login form, reports the outcome to analytics and switches the overlay to other
 * screens. startLogin clears the message area, logs the attempt and runs validateInput. When that
 * passes, it hands the credentials to the inherited recoLoginResult and shows progress. The
 * inherited callbacks onLoginError, onDeviceReplaceError, onFailure, onReactivationRequired and
 * onCredentialsRetry then update messageLayout, the buttons or the activity. Navigation goes
 * through OverlayActivity methods, and each is skipped while the fragment has no activity.
 */
package hu.meldalio.tvgo.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.analytics.AnalyticsManager;
import hu.meldalio.tvgo.analytics.EventNames;
import hu.meldalio.tvgo.analytics.EventParam;
import hu.meldalio.tvgo.analytics.EventParams;
import hu.meldalio.tvgo.dialog.ReactNotificationDialog;
import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.ui.widget.MessageLayout;
import hu.meldalio.tvgo.util.GuiUtils;
import hu.meldalio.tvgo.util.OnSingleClickListener;

/**
 * Login form shown inside OverlayActivity. Each getActivity() result below is cast to OverlayActivity, so
 * any other non-null type throws ClassCastException.
 */
public class LoginFragment extends AbstractLoginFragment {

	@BindView(R.id.login_email_box) EditText usernameBox;
	@BindView(R.id.login_pass_box) EditText passBox;
	@BindView(R.id.login_message_layout) MessageLayout messageLayout;
	@BindView(R.id.login_reg_button) Button regButton;
	@BindView(R.id.login_login_button) Button loginButton;

	/**
	 * Returns true only when both checks pass. On failure, the message the checks left in
	 * messageLayout is sent as a LOGIN_ERRORS event of type local with error code "-".
	 */
	private boolean validateInput() {
		boolean isEmailValid = GuiUtils.checkEmail(getActivity(), usernameBox, messageLayout, true);
		// the password is only checked once the e-mail address is valid
		boolean formValid = isEmailValid && GuiUtils.checkPasswordAtLogin(getActivity(), passBox, messageLayout);
		if (!formValid) {
			final EventParams params = EventParams.create()
					.addParam(EventParam.ERROR_CODE, "-")
					.addParam(EventParam.TYPE, "local")
					.addParam(EventParam.TEXT, messageLayout.getMessage());
			AnalyticsManager.getInstance().trackEvent(EventNames.DataEvent.LOGIN_ERRORS, params);
		}
		return formValid;
	}

	private void startSilentLogin(String username, String password) {
		// Does nothing when getActivity() is null.
		if (getActivity() != null) {
			((OverlayActivity) getActivity()).openSilentLogin(username, password);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_login, container, false);
		ButterKnife.bind(this, view);
		// Runs after ButterKnife.bind, so the bound view fields are already set when observation
		// starts.
		observeLoginResult();
		return view;
	}

	@Override
	public void onLoginError(ApiError error) {
		// The Resend button reads the username box when it is clicked, not when the error arrives,
		// so an address edited in between is the one passed on.
		messageLayout.showButton(getLocalizedString(R.string.resend), new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				openResendToken(usernameBox.getText().toString());
			}
		});
		messageLayout.showInfo(error.getUserMessage());
	}

	@Override
	public void onReactivationRequired(Integer errorCode) {
		// This fragment is passed to the dialog together with errorCode.
		ReactNotificationDialog.show(getLocalizedString(R.string.change_inactive_to_active_msg), getFragmentManager(), this, errorCode);
	}

	@Override
	public void onCredentialsRetry(String username, String pass) {
		startSilentLogin(username, pass);
	}

	@Override
	public void onReact() {
		presenter.startIpCheck();
	}

	@Override
	public String getScreenName() {
		return "Login";
	}

	@Override
	public void onDeviceReplaceError(ApiError error) {
		// Drops any Resend button left by onLoginError before showing this error.
		messageLayout.hideButton();
		messageLayout.showError(error.getUserMessage());

		// Both buttons stay disabled for 3000 ms while the error shows. The posted runnable then
		// hides messageLayout and enables them again.
		loginButton.setEnabled(false);
		regButton.setEnabled(false);

		messageLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				messageLayout.setVisibility(View.GONE);
				loginButton.setEnabled(true);
				regButton.setEnabled(true);
			}
		}, 3000);
	}

	public void openResendToken(String username) {
		// Does nothing when getActivity() is null.
		if (getActivity() != null) {
			((OverlayActivity) getActivity()).openResendRegToken(username);
		}
	}

	@Override
	public void onFailure(ApiError t) {
		messageLayout.hideButton();
		messageLayout.showError(t.getUserMessage());
	}
	/**
	 * Opens ForgottenPassFragment through openForgottenPassword.
	 */
	@OnClick
	void onForgottenPassClicked() {
		if (getActivity() != null) {
			((OverlayActivity) getActivity()).openForgottenPassword();
		}
	}

	/**
	 * Opens RegistrationFragment through openRegistration.
	 */
	@OnClick
	public void openRegistration() {
		if (getActivity() != null) {
			((OverlayActivity) getActivity()).openRegistration();
		}
	}

	@OnClick
	public void startLogin() {
		// The LOGIN action is tracked on every press, before validation, so presses that fail the
		// local checks are counted too.
		final EventParams params = EventParams.create().addParam(EventParam.LOGIN_TYPE, "Manual");
		AnalyticsManager.getInstance().trackEvent(EventNames.ActionEvent.LOGIN, params);
		// Hiding the message first clears any earlier error before validateInput writes a new one.
		messageLayout.setVisibility(View.GONE);

		if (validateInput()) {
			// Both boxes are read as typed, and showProgress runs only after the credentials have
			// been handed off.
			recoLoginResult.loginRemembered(usernameBox.getText().toString(), passBox.getText().toString());
			showProgress();
		}
	}
}
