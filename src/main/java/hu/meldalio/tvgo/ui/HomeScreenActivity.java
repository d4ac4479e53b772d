/*
 * Home activity on top of the drawer and CMS title base classes. onCreate inflates the layout,
 * sets up the onboarding pager, toolbar and search, shows the mobile/WiFi connection notice, then
 * routes the launch intent. handleIntent maps intent actions and extras to screens, and
 * onNewIntent sends later intents through the same path. Back first closes the drawer (in the base
 * class), then onboarding, then the notice, and only then falls to the base back handling, which
 * calls clearSessionIfRoot. The exiting flag keeps onDestroy from clearing the session during
 * restartApp.
 */
package hu.meldalio.tvgo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.ui.cms.CmsTitleActivity;
import hu.meldalio.tvgo.ui.onboarding.OnBoardingAdapter;
import hu.meldalio.tvgo.util.OnSingleClickListener;
import hu.meldalio.tvgo.util.UserPersisterHelper;
import hu.meldalio.tvgo.util.Utils;

/**
 * Home screen of the app.
 * <p>
 *
 * Responsible for selecting the content which should show up initially.
 */
public class HomeScreenActivity extends CmsTitleActivity {

    @BindView(R.id.onBoardingPager)
    ViewPager onBoardingPager;
    @BindView(R.id.onBoardingIndicator)
    TabLayout onBoardingIndicator;
    @BindView(R.id.homescreen_progressBar)
    ProgressBar progressBar;
    @BindView(R.id.homescreen_toast)
    View mobileWifiToast;
    @BindView(R.id.mobil_wifi_toast_text)
    TextView mobileWifiToastText;

    /**
     * Set only by restartApp, so onDestroy keeps the session while the app relaunches.
     */
    private boolean exiting;

    @Override
    protected ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    protected void bindDrawerLayout() {
        drawerLayout = (DrawerLayout) findViewById(R.id.homescreen_drawer);
    }

    @Override
    public void handleBackPress() {
        // updateOnBoardingVisibility(false) returns true only if onboarding was visible and has
        // just been hidden, and then this back press is consumed.
        if (!updateOnBoardingVisibility(false)) {
            if (mobileWifiToast != null && mobileWifiToast.getVisibility() == View.VISIBLE) {
                hideToast();
            } else {
                super.handleBackPress();
            }
        }
    }

    @Override
    protected void superBackPress() {
        // Runs before the real back action, so the session is cleared whenever back leaves this
        // activity.
        clearSessionIfRoot();
        super.superBackPress();
    }

    @Override
    protected String getPrevPageTitle() {
        return getString(R.string.navigation_menu_main_page);
    }

    public void onBoardingAction(View view) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base setContentView binds the drawer and the @BindView fields, so the views used
        // below are ready only after this call.
        setContentView(R.layout.activity_homescreen);

        final OnBoardingAdapter adapter = new OnBoardingAdapter(getSupportFragmentManager());
        onBoardingPager.setAdapter(adapter);
        // The indicator follows the pager; the true argument makes it reload its tabs when the
        // adapter's contents change.
        onBoardingIndicator.setupWithViewPager(onBoardingPager, true);

        setupToolbar(toolbar);
        setupSearchLayer(toolbar);

        final UserPersisterHelper persisterHelper = UserPersisterHelper.getInstance();
        // Onboarding shows while key 13 is not marked completed; updateOnBoardingVisibility marks
        // it with the same 13 as soon as it is shown, so later creations skip it.
        if (!persisterHelper.isOnBoardingCompleted(13)){
            updateOnBoardingVisibility(true);
        }

        // The notice is shown on every creation; onPause, a tap on it and the back key hide it.
        mobileWifiToast.setVisibility(View.VISIBLE);
        // The network word is filled into the string resource with String.format: "mobil" when
        // mobile internet is connected, "WiFi" otherwise.
        final String toastText = Utils.isMobileInternetConnected(this) ?
                String.format(getString(R.string.mobile_wifi_toast), "mobil") :
                String.format(getString(R.string.mobile_wifi_toast), "WiFi");

        // The part of the text matching the link pattern becomes a clickable span; tapping it
        // hides the notice and opens the data connection screen through the drawer menu handler.
        SpannableString spannable = Utils.setupLinkInText(
                toastText, getString(R.string.mobile_wifi_toast_link_pattern), new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        hideToast();
                        onDataConnectionClicked();
                    }
                });
        mobileWifiToastText.setText(spannable);
        // LinkMovementMethod is needed for the clickable span to receive taps.
        mobileWifiToastText.setMovementMethod(LinkMovementMethod.getInstance());
        handleIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        // The session is kept through restartApp (exiting) and through a configuration change.
        if (!exiting && !isChangingConfigurations()) {
            clearSessionIfRoot();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this intent, so the cleanup at the end of handleIntent
        // clears the intent that was actually handled.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onPause() {
        hideToast();
        super.onPause();
    }

    @Override
    protected void restartApp() {
        // Set before finish so onDestroy skips clearSessionIfRoot.
        exiting = true;
        LoginFlowProvider.openLaunchScreen(this, null);
        finish();
    }

    public void handleIntent(final Intent intent) {
        // An intent with an action is a command chosen by its action or flag extras; one without
        // an action is treated as a link, and its hrefToOpen extra goes to navigateTo.
        if (intent != null) {
            if (intent.getAction() != null) {
                // The EU info flag is checked before the action, so it wins whatever the action
                // string is.
                if (intent.getBooleanExtra("showFirstEuInfo", false)) {
                    navigateTo(OTTClientApplication.getCurrentSettings().euArticleHref);
                } else if ("hu.meldalio.tvgo.INTENT_CONTINUE_REGISTRATION".equalsIgnoreCase(intent.getAction())) {
                    // Actions are compared ignoring case; the token is passed on under the key
                    // reg_token.
                    final String registrationToken = intent.getStringExtra("registrationToken");
                    final Bundle params = new Bundle();
                    params.putString("reg_token", registrationToken);
                    LoginFlowProvider.openRegistration(this, params);
                } else if ("hu.meldalio.tvgo.INTENT_RESET_PASS".equalsIgnoreCase(intent.getAction())) {
                    final String resetPassParams = intent.getStringExtra("resetPassParams");
                    final Bundle params = new Bundle();
                    params.putString("reset_pass_params", resetPassParams);
                    LoginFlowProvider.openPasswordReset(this, params);
                } else if (intent.getBooleanExtra("hu.meldalio.tvgo.INTENT_OPEN_PAYMENT_SETTINGS_UPS", false)
                        || intent.getBooleanExtra("hu.meldalio.tvgo.INTENT_OPEN_PAYMENT_SETTINGS_NOTIFY", false)){
                    // Either payment flag opens the payment flow, but only the UPS case copies its
                    // flags into params, so the notify case starts the flow with an empty bundle.
                    final Bundle params = new Bundle();
                    if (intent.getBooleanExtra("hu.meldalio.tvgo.INTENT_OPEN_PAYMENT_SETTINGS_UPS", false)) {
                        params.putBoolean("hu.meldalio.tvgo.INTENT_OPEN_PAYMENT_SETTINGS_UPS",
                                intent.getBooleanExtra("hu.meldalio.tvgo.INTENT_OPEN_PAYMENT_SETTINGS_UPS", false));
                        params.putBoolean("hu.meldalio.tvgo.INTENT_UPS_CONFIRMED",
                                intent.getBooleanExtra("hu.meldalio.tvgo.INTENT_UPS_CONFIRMED", false));
                    }

                    startPaymentFlow(params);
                }
                // Clearing the action and the boolean flag extras stops these branches from
                // matching on a later pass.
                getIntent().setAction("");
                getIntent().removeExtra("showFirstEuInfo");
                getIntent().removeExtra("hu.meldalio.tvgo.INTENT_OPEN_PAYMENT_SETTINGS_UPS");
                getIntent().removeExtra("hu.meldalio.tvgo.INTENT_OPEN_PAYMENT_SETTINGS_NOTIFY");
            } else {
                navigateTo(intent.getStringExtra("hrefToOpen"));
            }
        }
    }

    @Override
    protected void setToolbarTitle(String title) {
        // The given title is ignored; the home toolbar always shows the app name.
        toolbar.setTitle(R.string.app_name);
    }

    public boolean updateOnBoardingVisibility(boolean visible) {
        // True when the pager's current state differs from the one asked for: with a visible pager
        // and visible=false, (true)==(true) gives true, so both views are hidden and true is
        // returned; a request that matches the current state changes nothing and returns false.
        final boolean visibilityChanged = (onBoardingPager.getVisibility() == View.VISIBLE) == !visible;
        if (visibilityChanged) {
            onBoardingPager.setVisibility(visible ? View.VISIBLE : View.GONE);
            onBoardingIndicator.setVisibility(visible ? View.VISIBLE : View.GONE);

            if (visible) {
                // Marked completed as soon as it is shown, not when the user reaches the last
                // page.
                UserPersisterHelper.getInstance().setOnBoardingCompleted(13);
            }
        }
        return visibilityChanged;
    }

    @OnClick
    void hideToast() {
        mobileWifiToast.setVisibility(View.GONE);
    }
}
