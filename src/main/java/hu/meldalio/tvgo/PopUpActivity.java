/*
 * Hosts one full-screen pop-up fragment at a time in the popupContainer view, choosing it in
 * onCreate from the integer "fragmentToLoad" extra that the static launch helpers set.
 * showFragment removes the active fragment, adds the new one and pushes a back-stack entry, and
 * back navigation finishes the activity once only one entry is left. On recreation,
 * showOrRestoreFragment looks up the fragment the framework restored by its tag instead of adding
 * a new one. Purchase and fallback callbacks end the activity with a result for the caller. When
 * finishing without keepSession and no user session, onDestroy removes the stored auth id and user
 * name and password.
 */
package hu.meldalio.tvgo;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import hu.meldalio.moziarena.BaseFragmentActivity;
import hu.meldalio.moziarena.OTTClientFragment;
import hu.meldalio.moziarena.command.QueryMyContentCommand;
import hu.meldalio.moziarena.regportal.entity.IPackageListItem;
import hu.meldalio.moziarena.service.CountlyIntentService;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.tvgo.analytics.AnalyticsEvents;
import hu.meldalio.tvgo.analytics.AnalyticsParams;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.analytics.DeviceInfo;
import hu.meldalio.tvgo.content.svodlive.LiveTvPackageDetailsFragment;
import hu.meldalio.tvgo.content.svodlive.SvodLiveTvPackageDetailsFragment;
import hu.meldalio.tvgo.content.svodlive.SvodLiveTvPackageListFragment;
import hu.meldalio.tvgo.content.svodlive.SvodPackageDetailsFragment;
import hu.meldalio.tvgo.util.ActivityRouter;
import hu.meldalio.tvgo.util.AnalyticsHelper;
import hu.meldalio.tvgo.util.PackageListAdapter;
import hu.meldalio.tvgo.util.SessionHelper;

public class PopUpActivity extends BaseFragmentActivity implements
        LoginRegisterFragment.LoginCallbacks, MyProfileFragment.LogoutListener,
        DialogOkListener, ActivityCallbacks, PackageListAdapter.PackageListCallbacks, SsoErrorHandler {
    /**
     * Extra keys of the result intent built in onPurchaseComplete, which the calling activity
     * reads back.
     */
    private static final String TX_DATE_NAME = "date";
    private static final String TX_ID_NAME = "id";
    private static final String PLAY_URL_NAME = "playUrl";

    /**
     * Read from the "islate" extra only in the login branch of onCreate. It changes what
     * onFallbackRequested does and how onLoginSucceeded labels the login.
     */
    private boolean isLateLogin = false;
    /**
     * Used as the LOGIN_TYPE of a late login; when it is null, the label "Latelogin" is used
     * instead.
     */
    private String lateLoginFrom;

    /**
     * Assigned in onCreate before the first fragment is shown, since every fragment lookup and
     * transaction here goes through it.
     */
    private FragmentManager fragmentManager;

    /**
     * Set to true only by onLogoutComplete, so that onDestroy skips removing the stored
     * credentials.
     */
    private boolean keepSession;

    /**
     * Each launcher starts the class given by ActivityRouter with a "fragmentToLoad" code that one
     * branch of onCreate matches; code 5 opens MobileWifiSettingsFragment.
     */
    public static void launchMobileWifiSettings(Context context) {
        Intent intent = new Intent(context, ActivityRouter.getPopUpActivityClass());
        intent.putExtra("fragmentToLoad", 5);
        context.startActivity(intent);
    }

    /**
     * Code 6; onCreate reads the category back with a default of 0.
     */
    public static void launchSvodLiveTvPackageList(Context context, int category) {
        Intent intent = new Intent(context, ActivityRouter.getPopUpActivityClass());
        intent.putExtra("fragmentToLoad", 6);
        intent.putExtra("svodTvCategory", category);
        context.startActivity(intent);
    }

    /**
     * Code 10 opens LiveTvPackageDetailsFragment, which receives href under its "svodTvPkgIds"
     * argument.
     */
    public static void launchLiveTvPackageDetails(Context context, String href) {
        Intent intent = new Intent(context, ActivityRouter.getPopUpActivityClass());
        intent.putExtra("fragmentToLoad", 10);
        intent.putExtra("svodHref", href);
        context.startActivity(intent);
    }

    /**
     * Code 7 opens SvodPackageDetailsFragment, which receives svodHref as its "svodTvPkgIds"
     * argument.
     */
    public static void launchSvodPackageDetails(Context context, String svodHref, String svodId, String svodName) {
        Intent intent = new Intent(context, ActivityRouter.getPopUpActivityClass());
        intent.putExtra("fragmentToLoad", 7);
        intent.putExtra("svodHref", svodHref);
        context.startActivity(intent);
    }

    /**
     * Category 0 is also the value onCreate uses when the extra is absent.
     */
    public static void launchDefaultSvodLiveTvPackageList(Context context) {
        launchSvodLiveTvPackageList(context, 0);
    }

    /**
     * Code 11 opens ContinueRegistrationFragment with the token under "reg_token".
     */
    public static void launchContinueRegistration(Context context, String regToken) {
        Intent intent = new Intent(context, ActivityRouter.getPopUpActivityClass());
        intent.putExtra("fragmentToLoad", 11);
        intent.putExtra("reg_token", regToken);
        context.startActivity(intent);
    }

    /**
     * Code 4 opens RegisterTokenFragment, which takes no arguments.
     */
    public static void launchRegisterToken(Context context) {
        Intent intent = new Intent(context, ActivityRouter.getPopUpActivityClass());
        intent.putExtra("fragmentToLoad", 4);
        context.startActivity(intent);
    }

    /**
     * Code 12 opens ResetPassFragment; the key "rese_pass_params" must be spelled the same here
     * and in onCreate.
     */
    public static void launchResetPass(Context context, String passParams) {
        Intent intent = new Intent(context, ActivityRouter.getPopUpActivityClass());
        intent.putExtra("fragmentToLoad", 12);
        intent.putExtra("rese_pass_params", passParams);
        context.startActivity(intent);
    }

    /**
     * Code 0 opens MyProfileFragment, and onCreate attaches this activity as its logout listener.
     */
    public static void launchMyProfile(Context context) {
        Intent intent = new Intent(context, ActivityRouter.getPopUpActivityClass());
        intent.putExtra("fragmentToLoad", 0);
        context.startActivity(intent);
    }

    /**
     * Code 1 is the login branch; no "islate" extra is set, so the login counts as manual.
     */
    public static void launchLoginRegister(Context context) {
        Intent intent = new Intent(context, ActivityRouter.getPopUpActivityClass());
        intent.putExtra("fragmentToLoad", 1);
        context.startActivity(intent);
    }

    /**
     * Each showFragment call adds one back-stack entry, so popping the last one would leave an
     * empty container. Example: the profile is open (count 1) and package details are then shown
     * (count 2). Back pops to the profile; a second back sees count 1 and finishes.
     */
    private void handleDefaultBackPressed() {
        if (isLastBackStackEntry()) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private boolean isLastBackStackEntry() {
        return this.fragmentManager.getBackStackEntryCount() == 1;
    }

    /**
     * With a null bundle this is a fresh start, so the new fragment is committed. Otherwise the
     * framework has already restored the fragment, so the new instance is dropped and the restored
     * one is found by tag. The owner is set in both cases, and the returned instance is the one in
     * use, so callers must attach their listeners to it.
     */
    public DynamicClientFragment showOrRestoreFragment(Bundle bundle, DynamicClientFragment fragment) {
        if (bundle == null) {
            showFragment(fragment);
        } else {
            fragment = (DynamicClientFragment) fragmentManager.findFragmentByTag(fragment.getFragmentTag());
        }
        fragment.setFragmentOwner(this);
        return fragment;
    }

    @Override
    public void onCloseRequested() {
        // Goes through onBackPressed so the reload check and the finish on the last entry apply
        // here as well.
        onBackPressed();
    }

    public void showMyProfile(Bundle bundle) {
        // The listener goes on the returned instance, which may be a restored one, so logout
        // callbacks still reach this activity after recreation.
        final MyProfileFragment fragment = (MyProfileFragment) showOrRestoreFragment(bundle, new MyProfileFragment());
        fragment.setLogoutListener(this);
    }

    @Override
    public void onExternalPackageSelected(IPackageListItem packageItem) {
        AnalyticsParams.create().put(AnalyticsParams.ParamKey.PACKAGE_NAME, packageItem.getPkgName()).put(AnalyticsParams.ParamKey.TYPE, "external");
        // Opens the package's description URL in whichever app handles VIEW for that URI.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(packageItem.getDescriptionUrl()));
        startActivity(intent);
    }

    @Override
    public void showFragment(DynamicClientFragment fragment) {
        // The current fragment is removed and the new one added with a back-stack entry, so
        // popping the entry undoes both steps and brings the previous fragment back.
        // commitAllowingStateLoss lets this run after the state is saved, but the change can then
        // be lost if the activity is recreated.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment activeFragment = fragmentManager.findFragmentById(R.id.popupContainer);
        if (activeFragment != null) {
            fragmentTransaction.remove(activeFragment);
        }
        fragment.setFragmentOwner(this);
        fragmentTransaction.add(R.id.popupContainer, fragment, fragment.getFragmentTag());

        fragmentTransaction.addToBackStack(fragment.getFragmentTag());
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void showPackageDetails(String svodIds, String liveTvIds, String purchaseButtonText) {
        SvodLiveTvPackageDetailsFragment f = null;
        Bundle args = new Bundle();
        if (svodIds != null) {
            f = new SvodPackageDetailsFragment();
            args.putString("svodTvPkgIds", svodIds);
            f.setArguments(args);
        } else if (liveTvIds != null) {
            f = new LiveTvPackageDetailsFragment();
            args.putString("svodTvPkgIds", liveTvIds);
            f.setArguments(args);
        }
        if (f != null) {
            showFragment(f);
        }
    }

    @Override
    public void onPurchaseComplete(String tvodId, String abPlayBill, String date, int price, String url) {
        // Invalidated first so the next query of the user's content includes the new purchase.
        QueryMyContentCommand.invalidateCache();
        if (tvodId != null) {
            AnalyticsHelper.trackEvent("VOD", "Order complete", tvodId, null, this);
        }

        if (abPlayBill != null) {
            UserPersisterHelper helper = UserPersisterHelper.getInstance();
            // The payment type is "OTT" for prepayment users and "MT" otherwise, and the price is
            // tracked as the revenue value.
            AnalyticsParams parameters = AnalyticsParams.create().put(AnalyticsParams.ParamKey.PRODUCT, abPlayBill).put(AnalyticsParams.ParamKey.PAYMENT_TYPE, helper.isPrepayment() ? "OTT" : "MT");
            AnalyticsTracker.trackWithValue(AnalyticsEvents.EventType.REVENUE, parameters, price);
        }
        // purchase_action 0 marks a completed purchase, as opposed to 1 from
        // onSecondaryPurchaseAction. The play URL, transaction id and date travel with it.
        Intent intent = new Intent();
        //Purchase has taken place;
        intent.putExtra("purchase_action", 0);
        intent.putExtra(PLAY_URL_NAME, url);
        intent.putExtra(TX_ID_NAME, tvodId);
        intent.putExtra(TX_DATE_NAME, date);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCancelled() {
        // Cancelling returns no data; the caller only sees RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onCallbackResult(boolean success) {
        // After the base handling, the result is passed on only if the fragment currently in the
        // container is an OTTClientFragment.
        super.onCallbackResult(success);
        Fragment activeFragment = this.getSupportFragmentManager().findFragmentById(R.id.popupContainer);
        if (activeFragment != null && activeFragment instanceof OTTClientFragment) {
            ((OTTClientFragment) activeFragment).handleCallbackResult(success);
        }
    }

    @Override
    public void onSecondaryPurchaseAction() {
        // Returns RESULT_OK with purchase_action 1 and no URL, id or date extras.
        Intent intent = new Intent();
        intent.putExtra("purchase_action", 1);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSessionAction() {
        SessionHelper.handleSessionAction(this);
    }

    @Override
    public void onFallbackRequested() {
        // In a normal login, fallback steps back within the pop-up. In a late login, it ends the
        // pop-up with RESULT_OK so the caller can go on.
        if (!isLateLogin) {
            onBackPressed();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onLoginSucceeded() {
        // The event value is 1 for a late login and 0 for a manual one.
        AnalyticsHelper.trackEvent("USER", "Login", "Completed", (long) (isLateLogin ? 1 : 0), this);
        AnalyticsParams parameters = AnalyticsParams.create().put(AnalyticsParams.ParamKey.DEVICE_TYPE, DeviceInfo.getDeviceType(this)).
                put(AnalyticsParams.ParamKey.CONNECTION_TYPE, DeviceInfo.getConnectionType(this));
        // The login type is "Manual" when not late, otherwise lateLoginFrom, or "Latelogin" when
        // that extra was missing.
        parameters.put(AnalyticsParams.ParamKey.LOGIN_TYPE, !isLateLogin ? "Manual" : (lateLoginFrom != null ? lateLoginFrom : "Latelogin"));
        AnalyticsTracker.track(AnalyticsEvents.EventType.LOGIN_STATISTICS, parameters);
        // The Countly request is started only while analytics tracking is enabled.
        if (AnalyticsTracker.isEnabled()) {
            CountlyIntentService.startRequest(this, CountlyIntentService.RequestType.ALL);
        }

    }

    /** The e-mail is already registered in SSO: back to the previous screen (the login). */
    @Override
    public void onSsoErrorConfirmed() {
        // Back is used instead of finish, so the previous fragment on the back stack is shown
        // again.
        onBackPressed();
    }

    /** The logout has started; the session is dropped when it completes (onLogoutComplete). */
    @Override
    public void onLogout() {
    }

    @Override
    public void onLogoutComplete() {
        // Set before handleLogout so that onDestroy, on finishing, does not remove stored
        // credentials on top of the logout handling.
        keepSession = true;
        SessionHelper.handleLogout(this);
    }

    @Override
    public void onBackPressed() {
        Fragment activeFragment = fragmentManager.findFragmentById(R.id.popupContainer);

        // Back is ignored while the active fragment is a DynamicClientFragment whose
        // shouldReloadOnResume returns true; any other fragment, or none, gets the default
        // handling.
        if (!(activeFragment instanceof DynamicClientFragment) || !((DynamicClientFragment) activeFragment).shouldReloadOnResume()) {
            handleDefaultBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_activity);
        // On devices that allow rotation, the popup layout gets a fixed size from per-orientation
        // dimensions. Any orientation other than landscape or portrait keeps the layout's own
        // size.
        if (!getResources().getBoolean(R.bool.portrait_only)) {
            RelativeLayout layout = (RelativeLayout) findViewById(R.id.popup_layout);

            FrameLayout.LayoutParams params = null;
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                params = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.a_z_width_horizontal), getResources().getDimensionPixelSize(R.dimen.a_z_height_horizontal));
                layout.setLayoutParams(params);
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                params = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.a_z_width_vertical), getResources().getDimensionPixelSize(R.dimen.a_z_height_vertical));
                layout.setLayoutParams(params);
            }
        }

        // Must be set before the dispatch below, since showOrRestoreFragment and showFragment use
        // it.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        Intent intent = getIntent();
        // A missing extra counts as 1, the login branch. Codes 2, 3 and 8 have no launcher in this
        // class.
        if (intent.getIntExtra("fragmentToLoad", 1) == 0) {
            showMyProfile(savedInstanceState);
        } else if (intent.getIntExtra("fragmentToLoad", 1) == 2) {
            // The purchase arguments are copied one by one from the intent; absent booleans become
            // false and an absent age rating becomes 0.
            PurchaseItemFragment purchaseItemFragment = new PurchaseItemFragment();
            Bundle bundle1 = new Bundle();
            bundle1.putString("tvodid", intent.getStringExtra("tvodid"));
            bundle1.putString("tvodIdPlayBill", intent.getStringExtra("tvodIdPlayBill"));
            bundle1.putString("svodid", intent.getStringExtra("svodid"));
            bundle1.putString("svodname", intent.getStringExtra("svodname"));
            bundle1.putBoolean("needRollBack", intent.getBooleanExtra("needRollBack", false));
            bundle1.putBoolean("show_coupon_first", intent.getBooleanExtra("show_coupon_first", false));

            bundle1.putParcelable("campaign_to_purchase_tvod", intent.getParcelableExtra("campaign_to_purchase_tvod"));
            bundle1.putString("content_href", intent.getStringExtra("content_href"));
            bundle1.putString("content_title", intent.getStringExtra("content_title"));

            bundle1.putInt("content_age_rate", intent.getIntExtra("content_age_rate", 0));
            purchaseItemFragment.setArguments(bundle1);
            showOrRestoreFragment(savedInstanceState, purchaseItemFragment);
        } else if (intent.getIntExtra("fragmentToLoad", 1) == 3) {
            showOrRestoreFragment(savedInstanceState, new ContactUsFragment());
        } else if (intent.getIntExtra("fragmentToLoad", 1) == 4) {
            showOrRestoreFragment(savedInstanceState, new RegisterTokenFragment());

        } else if (intent.getIntExtra("fragmentToLoad", 1) == 8) {
            PaymentSettingsFragment paymentSettingsFragment = new PaymentSettingsFragment();
            Bundle bundle1 = new Bundle();
            bundle1.putBoolean("checkUpsResponse", intent.getBooleanExtra("checkUpsResponse", false));
            bundle1.putBoolean("isUpsConfirmed", intent.getBooleanExtra("isUpsConfirmed", false));
            paymentSettingsFragment.setArguments(bundle1);
            showOrRestoreFragment(savedInstanceState, paymentSettingsFragment);
        } else if (intent.getIntExtra("fragmentToLoad", 1) == 5) {
            showOrRestoreFragment(savedInstanceState, new MobileWifiSettingsFragment());

        } else if (intent.getIntExtra("fragmentToLoad", 1) == 6) {
            SvodLiveTvPackageListFragment fragment = new SvodLiveTvPackageListFragment();
            Bundle bundle = new Bundle();

            bundle.putInt("svodTvCategory", intent.getIntExtra("svodTvCategory", 0));
            fragment.setArguments(bundle);
            showOrRestoreFragment(savedInstanceState, fragment);
        } else if (intent.getIntExtra("fragmentToLoad", 1) == 7) {
            SvodPackageDetailsFragment fragment = new SvodPackageDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("svodTvPkgIds", intent.getStringExtra("svodHref"));
            fragment.setArguments(bundle);
            showOrRestoreFragment(savedInstanceState, fragment);
        } else if (intent.getIntExtra("fragmentToLoad", 1) == 10) {
            LiveTvPackageDetailsFragment fragment = new LiveTvPackageDetailsFragment();
            Bundle liveBundle = new Bundle();
            liveBundle.putString("svodTvPkgIds", intent.getStringExtra("svodHref"));
            fragment.setArguments(liveBundle);
            showOrRestoreFragment(savedInstanceState, fragment);
        } else if (intent.getIntExtra("fragmentToLoad", 1) == 11) {
            ContinueRegistrationFragment fragment = new ContinueRegistrationFragment();
            Bundle bundle = new Bundle();
            bundle.putString("reg_token", intent.getStringExtra("reg_token"));
            fragment.setArguments(bundle);
            showOrRestoreFragment(savedInstanceState, fragment);
        } else if (intent.getIntExtra("fragmentToLoad", 1) == 12) {
            ResetPassFragment fragment = new ResetPassFragment();
            Bundle bundle = new Bundle();
            bundle.putString("rese_pass_params", intent.getStringExtra("rese_pass_params"));
            fragment.setArguments(bundle);
            showOrRestoreFragment(savedInstanceState, fragment);
        } else {
            // Handles code 1 and any unmatched code. The late-login fields are read only here, so
            // other screens keep isLateLogin false.
            LoginRegisterFragment fragment = new LoginRegisterFragment();
            isLateLogin = getIntent().getBooleanExtra("islate", false);
            lateLoginFrom = getIntent().getStringExtra("latelogin_from");
            LoginRegisterFragment loginFragment = (LoginRegisterFragment) showOrRestoreFragment(savedInstanceState, fragment);
            loginFragment.setCallbacks(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Drop stored credentials when closing without an established user session
        if (isFinishing() && !keepSession) {
            UserPersisterHelper persisterHelper = UserPersisterHelper.getInstance();
            if (!persisterHelper.isUserSession()) {
                persisterHelper.removeAuthId();
                persisterHelper.removeUserNamePassword();
            }
        }
        super.onDestroy();
    }
}
