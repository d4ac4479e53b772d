/*
 * Hosts the login, registration, password and rental screens in one content container. It picks
 * the first screen from the fragmentToLoad intent extra, both at creation and on each new intent.
 * Fragments call its public open methods to swap the screen, most of them adding a back stack
 * entry. Once only one entry is left, a back press closes the whole overlay. A successful login
 * ends in logLoginStatistics, which logs the login type from the isLate and lateLoginFrom fields,
 * sets RESULT_OK and finishes.
 */
package hu.meldalio.tvgo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.analytics.AnalyticsManager;
import hu.meldalio.tvgo.analytics.DeviceInfo;
import hu.meldalio.tvgo.analytics.EventNames;
import hu.meldalio.tvgo.analytics.EventParam;
import hu.meldalio.tvgo.analytics.EventParams;
import hu.meldalio.tvgo.base.BaseFragment;
import hu.meldalio.tvgo.ui.cms.CmsLoaderActivity;
import hu.meldalio.tvgo.util.FragmentUtil;

public class OverlayActivity extends CmsLoaderActivity {

	@BindView(R.id.overlay_progressBar) ProgressBar progressBar;

	/**
	 * Read from the islate and latelogin_from extras each time the login screen is loaded.
	 */
	private boolean isLate;
	private String lateLoginFrom;

	/**
	 * Set at the start of onCreate, before handleIntent or any back handling uses it.
	 */
	private FragmentManager fragmentManager;

	private void handleIntent() {
		Intent intent = getIntent();
		// A missing extra counts as 0 and opens login. 1 opens registration, 3 confirmation, 4
		// password reset and 6 rental; any other value leaves the content unchanged.
		if (intent.getIntExtra("fragmentToLoad", 0) == 0) {
			loadLoginFragment();
		} else if (intent.getIntExtra("fragmentToLoad", 0) == 1) {
			openRegistration();
		} else if (intent.getIntExtra("fragmentToLoad", 0) == 3) {
			openConfirmRegistration(getIntent().getExtras());
		} else if (intent.getIntExtra("fragmentToLoad", 0) == 4) {
			openResetPassByToken(getIntent().getExtras());
		} else if (intent.getIntExtra("fragmentToLoad", 0) == 6) {
			openRentVod(getIntent().getExtras());
		}
	}

	private void loadLoginFragment() {
		isLate = getIntent().getBooleanExtra("islate", false);
		lateLoginFrom = getIntent().getStringExtra("latelogin_from");
		FragmentUtil.replaceFragmentWithBackStack(this, new LoginFragment(), R.id.overlay_activity_content);
	}

	// pops the back stack down to and including its first entry
	private void popBackStack() {
		// Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the first entry is popped too.
		// There must be at least one entry.
		fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).getId(), 1);
	}

	private void handleBack() {
		// With one entry left, the overlay is closed instead of popping that entry.
		if (isLastBackStackEntry()) {
			closeOverlay();
		} else {
			super.onBackPressed();
		}
	}

	private boolean isLastBackStackEntry() {
		return fragmentManager.getBackStackEntryCount() == 1;
	}

	private void openRentVod(Bundle bundle) {
		RentVodFragment rentVodFragment = new RentVodFragment();
		rentVodFragment.setArguments(bundle);
		FragmentUtil.replaceFragmentWithBackStack(this, rentVodFragment, R.id.overlay_activity_content);
	}

	@Override
	protected ProgressBar getProgressBar() {
		return progressBar;
	}

	@Override
	protected void checkGooglePlayServices() {
		Fragment frg = fragmentManager.findFragmentById(R.id.overlay_activity_content);
		// The Play Services check is skipped while the registration screen is shown.
		if (!(frg instanceof RegistrationFragment)) {
			super.checkGooglePlayServices();
		}
	}

	public void openRegistration() {
		AnalyticsManager.getInstance().trackEvent(EventNames.NavigationEvent.REGISTRATION_START);
		FragmentUtil.replaceFragmentWithBackStack(this, new RegistrationFragment(), R.id.overlay_activity_content);
	}

	public void openForgottenPassword() {
		FragmentUtil.replaceFragmentWithBackStack(this, new ForgottenPassFragment(), R.id.overlay_activity_content);
	}

	public void logLoginStatistics() {
		final EventParams params = EventParams.create()
				.addParam(EventParam.DEVICE_TYPE, DeviceInfo.getDeviceType(OverlayActivity.this))
				.addParam(EventParam.CONNECTION_TYPE, DeviceInfo.getConnectionType(OverlayActivity.this))
				.addParam(EventParam.LOGIN_TYPE, (!isLate) ? "Manual" : lateLoginFrom == null ? "Latelogin" : lateLoginFrom);
		AnalyticsManager.getInstance().trackEvent(EventNames.DataEvent.LOGIN_STATISTICS, params);
		// The caller receives RESULT_OK and the overlay closes.
		setResult(RESULT_OK);
		finish();
	}

	public void openResendRegToken(String username) {
		ResendRegTokenFragment fragment = new ResendRegTokenFragment();
		Bundle bundle = new Bundle();
		bundle.putString("email", username);
		fragment.setArguments(bundle);

		FragmentUtil.replaceFragmentWithBackStack(this, fragment, R.id.overlay_activity_content);
	}

	public void openSilentLogin(String username, String password) {
		SilentRegistrationLoginFragment fragment = new SilentRegistrationLoginFragment();
		Bundle bundle = new Bundle();
		bundle.putString("user", username);
		// The credentials reach SilentRegistrationLoginFragment through the user and pass
		// arguments.
		bundle.putString("pass", password);
		fragment.setArguments(bundle);

		FragmentUtil.replaceFragmentWithBackStack(this, fragment, R.id.overlay_activity_content);
	}

	public void showNotification(String notifText, String confirmationMsg, String buttonText, int color) {
		BaseNotificationFragment fragment = new BaseNotificationFragment();

		Bundle bundle = new Bundle();
		bundle.putString("title", notifText);
		bundle.putString("message", confirmationMsg);
		bundle.putString("btn_text", buttonText);
		bundle.putInt("msgBgColor", color);
		fragment.setArguments(bundle);

		// Unlike the open methods, this replaces the screen without adding a back stack entry.
		FragmentUtil.replaceFragment(this, fragment, R.id.overlay_activity_content);
	}

	public void openResetPassByToken(Bundle extras) {
		ResetPassByTokenFragment fragment = new ResetPassByTokenFragment();
		fragment.setArguments(extras);
		FragmentUtil.replaceFragmentWithBackStack(this, fragment, R.id.overlay_activity_content);
	}

	public void replaceWithNotification(String notifText, String confirmationMsg, String buttonText, int color) {
		// Empties the back stack first, so the notification replaces the whole flow shown so far.
		popBackStack();
		showNotification(notifText, confirmationMsg, buttonText, color);
	}

	public void openConfirmRegistration(Bundle extras) {
		ConfirmRegistrationFragment fragment = new ConfirmRegistrationFragment();
		fragment.setArguments(extras);
		FragmentUtil.replaceFragmentWithBackStack(this, fragment, R.id.overlay_activity_content);
	}

	@OnClick
	public void closeOverlay() {
		// closeListener is optional; the overlay finishes either way.
		if (closeListener != null) {
			closeListener.onOverlayClosed();
		}
		finish();
	}

	@Override
	public void onBackPressed() {
		Fragment fragment = fragmentManager.findFragmentById(R.id.overlay_activity_content);
		// A BaseFragment that supportsSearch makes the back press do nothing here. Any other
		// fragment, or none at all, goes through handleBack.
		if (fragment instanceof BaseFragment) {
			if (!((BaseFragment)fragment).supportsSearch()) {
				handleBack();
			}
		} else {
			handleBack();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fragmentManager = getSupportFragmentManager();
		setContentView(R.layout.activity_overlay);
		ButterKnife.bind(this);
		handleIntent();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent comes before handleIntent, which reads getIntent, so the new extras are the
		// ones used.
		setIntent(intent);
		handleIntent();
	}

	private OnCloseListener closeListener;

	public interface OnCloseListener {
		void onOverlayClosed();
	}
}
