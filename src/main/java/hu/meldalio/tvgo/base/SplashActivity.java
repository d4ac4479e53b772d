/*
 * Runs app startup behind a splash screen with a player view. onCreate parses the launch intent
 * into intentExtras and pendingAction, then restartApp loads settings, onSettingsLoaded checks
 * them, and the pending-state and version check leads to onAfterSettingsLoaded, which reads the
 * player's DRM identifier, chooses between session, auto-login and no-credentials paths, and
 * requests the homepage. Two results meet in showPageIfReady: the page arriving through showPage
 * and login finishing through completeLogin; whichever comes second shows the page and finishes
 * the splash. Between them, dialog callbacks move loginResultHandler through EU info,
 * reactivation, IP check, recommendation and notification steps, on most paths ending with a
 * location request whose result completes login.
 */
package hu.meldalio.tvgo.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.visualon.OSMPPlayer.VOOSMPType;

import hu.meldalio.moziarena.BaseFragmentActivity.ContentType;
import hu.meldalio.moziarena.util.HttpConnector;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.analytics.AnalyticsManager;
import hu.meldalio.tvgo.analytics.DeviceInfo;
import hu.meldalio.tvgo.analytics.EventNames;
import hu.meldalio.tvgo.analytics.EventParam;
import hu.meldalio.tvgo.analytics.EventParams;
import hu.meldalio.tvgo.api.account.LoginHandler;
import hu.meldalio.tvgo.api.account.RecoSettingsHandler;
import hu.meldalio.tvgo.api.repository.LoginApi;
import hu.meldalio.tvgo.api.repository.RecoSettingsApi;
import hu.meldalio.tvgo.api.entity.LoginResponseWrapper;
import hu.meldalio.tvgo.cms.model.PageResponse;
import hu.meldalio.tvgo.dialog.AlertMessageDialog;
import hu.meldalio.tvgo.dialog.BaseNotificationDialog;
import hu.meldalio.tvgo.dialog.CloseDialog;
import hu.meldalio.tvgo.dialog.ConfirmDialog;
import hu.meldalio.tvgo.dialog.IpWarningDialog;
import hu.meldalio.tvgo.dialog.NotificationDialog;
import hu.meldalio.tvgo.dialog.OneTimeEuInfoDialog;
import hu.meldalio.tvgo.dialog.ReactNotificationDialog;
import hu.meldalio.tvgo.dialog.SessionExpiredDialog;
import hu.meldalio.tvgo.dialog.SpaNotifyDialog;
import hu.meldalio.tvgo.playback.PlayerEventReporter;
import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.resource.ApiServerError;
import hu.meldalio.tvgo.settings.viewmodel.SettingsViewModel;
import hu.meldalio.tvgo.settings.entity.Settings;
import hu.meldalio.tvgo.ui.cms.CmsLoaderActivity;
import hu.meldalio.tvgo.util.IpCheckManager;
import hu.meldalio.tvgo.util.LocationUpdater;
import hu.meldalio.tvgo.util.TvgoLog;
import hu.meldalio.tvgo.util.UserPersisterHelper;
import hu.meldalio.tvgo.util.Utils;
import hu.meldalio.visualon.VisualOnPlayerView;

import ixraRa.swagger.client.model.LoginResponse;
import ixraRa.swagger.client.model.RecoSettingsResponse;

import okhttp3.HttpUrl;

import org.simpleframework.xml.core.Persister;

public class SplashActivity extends CmsLoaderActivity
        implements LoginHandler.LoginListener, RecoSettingsHandler.RecoSettingsListener,
        ConfirmDialog.ConfirmListener, ReactNotificationDialog.ReactListener, CloseDialog.CloseListener,
        OneTimeEuInfoDialog.InfoCallback, AlertMessageDialog.OkCallback, SpaNotifyDialog.SpaNotifyListener,
        IpCheckManager.IpCheckManagerListener, LocationUpdater.LocationUpdaterListener {

    private static final String TAG = "SplashActivity";
    private String deepLinkUrlValue = null;
    @BindView(R.id.splash_progress)
    ProgressBar progressBar;
    @BindView(R.id.splash_video_view)
    VisualOnPlayerView vid;
    /**
     * First gate of showPageIfReady. It stays false while auto-login runs and turns true in
     * completeLogin, or at once in onAfterSettingsLoaded when there is neither a session nor
     * stored credentials; with a valid session it waits for the location result.
     */
    private boolean loginReady;
    /**
     * Second gate: the latest page result from showPage. It counts only when it succeeded and
     * carries data, so a failed result leaves the page waiting.
     */
    private ApiResult<PageResponse.Data> nextPage;
    /**
     * Passed to NotificationDialog by onError; only onPageLoadFailed sets it.
     */
    private boolean errorRetryable;
    /**
     * Set by onDetailsClicked and forwarded to the next screen under the showFirstEuInfo extra.
     */
    private boolean showFirstEuInfo;
    private String deepLinkHref;
    /**
     * Created anew by each handleIntent call with a non-null intent; showPageIfReady adds to it
     * and passes it on, so it must exist before the page can be shown.
     */
    private Bundle intentExtras;
    /** The content a classic screen handed on before the start (INTENT_ACTION_DETAIL), opened after it. */
    private Intent contentToOpen;
    /**
     * Reset for every handled intent and set only from the payment back-url deep link, together
     * with the field below.
     */
    private boolean upsConfirmed;
    private boolean openPaymentSettingsUps;
    /**
     * Set when the user picks payment settings in the notification dialog, then forwarded as an
     * extra in showPageIfReady.
     */
    private boolean openPaymentSettingsNotify;
    /**
     * Action handed to showPageWithBundle: a registration or password reset action from a deep
     * link, or open_eu_href from onDetailsClicked.
     */
    private String pendingAction;
    private LoadErrorDialogFragment loadErrorDialog;
    SettingsViewModel settingsViewModel;
    LoginApi loginApi;
    RecoSettingsApi recoSettingsApi;
    RecoSettingsHandler recoSettingsResultHandler;
    LoginHandler loginResultHandler;
    LocationUpdater locationUpdater;
    /**
     * True while startup waits for a location result; onLocationFound clears it.
     */
    private boolean awaitingLocation;
    /**
     * Set in onPause from awaitingLocation so onResume can request location again after the
     * not-found fallback was removed; the permission result clears it to avoid a second request.
     */
    private boolean rearmLocationFallback;

    /**
     * Does nothing for a null url, so without a store address in settings the update buttons only
     * finish the activity.
     */
    private static void openWebPage(String url, Context context) {
        if (url != null) {
            Utils.openWebPage(context, url);
        }
    }

    @Override
    protected ProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * Left empty so the inherited session check does not run on the splash; session handling
     * happens in onAfterSettingsLoaded.
     */
    @Override
    protected void checkSessionValidity() {
    }

    /**
     * Frees the player before the homepage request; the splash used it for CAP setup and DRM data,
     * and onPause and onDestroy free it again under the same null check.
     */
    @Override
    public void startLoginFlow() {
        if (vid != null) {
            vid.releasePlayer();
        }
        TvgoLog.i(TAG, "start homepage loading");
        navigateTo("/homepage");
    }

    /**
     * Empty, so no Play Services check runs from this screen.
     */
    @Override
    protected void checkGooglePlayServices() {
    }

    /**
     * Turns a failed page load into a retryable error: onError shows a NotificationDialog built
     * from a 404 ApiError with the retry flag now set.
     */
    @Override
    protected void onPageLoadFailed() {
        errorRetryable = true;
        onError(new ApiError(404));
    }

    /**
     * The page is shown only once both conditions hold: login is ready and a successful page with
     * data is cached. Both showPage and completeLogin call this, so whichever finishes second
     * triggers the display.
     */
    public void showPageIfReady() {
        TvgoLog.i(TAG, "loginReady: " + loginReady + ", nextPageCache: " + nextPage);
        // Example: while auto-login runs loginReady is false, so a page arriving now is only
        // cached; when completeLogin later sets loginReady, this check passes with the cached
        // page.
        if (loginReady && nextPage != null && nextPage.isSuccess() && nextPage.data != null) {
            // These two flags are written at display time, not in handleIntent, because the
            // dialogs that set them run after the intent was parsed.
            intentExtras.putBoolean("hu.meldalio.tvgo.INTENT_OPEN_PAYMENT_SETTINGS_NOTIFY", openPaymentSettingsNotify);
            intentExtras.putBoolean("showFirstEuInfo", showFirstEuInfo);
            super.showPageWithBundle(nextPage, pendingAction, intentExtras);
            // Started after the page so the detail screen opens above it; cleared so a later call
            // cannot start it twice.
            if (contentToOpen != null) {
                startActivity(contentToOpen);
                contentToOpen = null;
            }
            // The splash leaves the task once it has opened the next screen, so Back from there
            // leaves the app. Finished here, not by noHistory: that would drop the location
            // permission result the splash waits for.
            finish();
        }
    }

    /**
     * Records an auto-login statistics event when analytics is on, then opens the login gate and
     * tries to show the page. Reached from onLocationFound and, skipping location, from
     * onDetailsClicked.
     */
    public void completeLogin() {
        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        if (analyticsManager.isEnabled()) {
            EventParams params = EventParams.create()
                    .addParam(EventParam.LOGIN_TYPE, "Auto")
                    .addParam(EventParam.DEVICE_TYPE, DeviceInfo.getDeviceType(this))
                    .addParam(EventParam.CONNECTION_TYPE, DeviceInfo.getConnectionType(this));

            analyticsManager.trackEvent(EventNames.DataEvent.LOGIN_STATISTICS, params);
        }
        setLoginReady(true);
        showPageIfReady();
    }

    /**
     * The user accepted recommendations; the server answer returns through the observer that
     * showRecommendation registers.
     */
    @Override
    public void onConfirm() {
        recoSettingsApi.setRecoSettings(true);
    }

    /**
     * Shows the recommendation consent dialog and, once per LiveData, attaches an observer that
     * passes each result to recoSettingsResultHandler.
     */
    @Override
    public void showRecommendation() {
        showFirstRecoLoginDialog();
        // Without this check a second call would add another observer, and each result would reach
        // the handler twice.
        if (!recoSettingsApi.getResult().hasObservers()) {
            recoSettingsApi.getResult().observe(this, new Observer<ApiResult<RecoSettingsResponse>>() {
                @Override
                public void onChanged(ApiResult<RecoSettingsResponse> result) {
                    recoSettingsResultHandler.handleResult(result);
                }
            });
        }
    }

    /**
     * Final dialog step: wait for a location. awaitingLocation is set before the request so an
     * interrupting onPause can record it.
     */
    @Override
    public void showNoNotification() {
        awaitingLocation = true;
        locationUpdater.requestLocationAndPermission(this);
    }

    /**
     * Closing the EU info dialog moves on to the reactivation step.
     */
    @Override
    public void onCloseClicked() {
        loginResultHandler.proceedToReactivation();
    }

    /**
     * With an EU article address in settings, the rest of the dialog chain and the location wait
     * are skipped: the next screen gets the open_eu_href action and the EU info flag, and login
     * completes at once. Without one it acts like closing the dialog.
     */
    @Override
    public void onDetailsClicked() {
        String url = OTTClientApplication.getCurrentSettings().euArticleHref;
        if (url != null) {
            showFirstEuInfo = true;
            pendingAction = "open_eu_href";
            completeLogin();
        } else {
            onCloseClicked();
        }
    }

    /**
     * The alert's OK leads straight to the location step.
     */
    @Override
    public void onOk() {
        showNoNotification();
    }

    /**
     * Like showNoNotification, but first records that the next screen should open payment
     * settings.
     */
    @Override
    public void onPaymentSettings() {
        openPaymentSettingsNotify = true;
        showNoNotification();
    }

    /**
     * The user declined recommendations; the result returns through the same observer as
     * onConfirm.
     */
    @Override
    public void onDeny() {
        recoSettingsApi.setRecoSettings(false);
    }

    @Override
    public void onOkClicked() {
        loginResultHandler.proceedToNotification();
    }

    /**
     * Start of the post-login dialog chain: the handler checks whether the one-time EU info popup
     * is needed.
     */
    @Override
    public void onLoginSuccess() {
        loginResultHandler.checkEuInfoPopup();
    }

    /**
     * Display ip error dialog
     *
     * @param code    - error dialog error code
     * @param message - error dialog message
     */
    public void showIpErrorDialog(int code, String message) {
        // Showing a dialog after the activity saved its state throws IllegalStateException; it is
        // swallowed here, so the dialog is simply not shown.
        try {
            IpWarningDialog.show(message, code, getSupportFragmentManager());
        } catch (IllegalStateException ignore) {
        }
    }

    /**
     * Processing deeplinks
     *
     * @param intent intent to handle
     */
    public void handleIntent(Intent intent) {
        // A null intent leaves every deep-link field as it was.
        if (intent != null) {
            // A detail request from the older screens is turned into a content intent now and
            // started in showPageIfReady after the page.
            if ("hu.meldalio.tvgo.INTENT_ACTION_DETAIL".equals(intent.getAction())) {
                contentToOpen = hu.meldalio.moziarena.BaseFragmentActivity.buildContentIntent(this,
                        (ContentType) intent.getSerializableExtra("hu.meldalio.tvgo.INTENT_CONTENT_DETAIL_TYPE"),
                        intent.getStringExtra("hu.meldalio.tvgo.INTENT_CONTENT_DETAIL_HREF"), null, false, null);
            }
            Uri intentUri = intent.getData();
            // Forwarded below as hrefToOpen even when the extra is absent, giving a null value.
            deepLinkHref = intent.getStringExtra("href");
            // Payment flags and extras are reset so values from an earlier intent, such as one
            // delivered through onNewIntent, do not carry over.
            openPaymentSettingsUps = false;
            upsConfirmed = false;
            intentExtras = new Bundle();

            if (intentUri != null) {
                // Payment back-url deep link: the next screen should open payment settings, with
                // the confirmation taken from the confirmed query parameter.
                if (intentUri.toString().contains(getString(R.string.tgyf_back_url))) {
                    openPaymentSettingsUps = true;
                    String confirmedUrlQueryParam = intentUri.getQueryParameter("confirmed");

                    // Example: confirmed=true gives upsConfirmed true, confirmed=false gives
                    // false, and a missing or empty parameter leaves it false.
                    if (!TextUtils.isEmpty(confirmedUrlQueryParam)) {
                        upsConfirmed = confirmedUrlQueryParam.contains("true");
                    }

                    intentExtras.putBoolean("hu.meldalio.tvgo.INTENT_OPEN_PAYMENT_SETTINGS_UPS", openPaymentSettingsUps);
                    intentExtras.putBoolean("hu.meldalio.tvgo.INTENT_UPS_CONFIRMED", upsConfirmed);
                } else if (intentUri.toString().contains("videoapp.example/emailhitelesites")) {
                    pendingAction = "hu.meldalio.tvgo.INTENT_CONTINUE_REGISTRATION";
                    intentExtras.putString("registrationToken", intentUri.getQueryParameter("token"));
                } else if (intentUri.toString().contains("videoapp.example/elfelejtettjelszo")) {
                    pendingAction = "hu.meldalio.tvgo.INTENT_RESET_PASS";
                    intentExtras.putString("resetPassParams", intentUri.getQueryParameter("token"));
                }
            }
            intentExtras.putString("hrefToOpen", deepLinkHref);
        }
    }

    /**
     * Stores the portrait_mode resource flag app-wide and locks the screen to portrait, or to
     * landscape in either direction the user turns the device.
     */
    private void applyOrientation() {
        OTTClientApplication.setPortraitMode(getResources().getBoolean(R.bool.portrait_mode));
        setRequestedOrientation(OTTClientApplication.isPortraitMode()
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
    }

    /**
     * Login errors use the same session dialog as onFailure.
     */
    @Override
    public void onLoginError(ApiError error) {
        onFailure(error);
    }

    /**
     * Receives a loaded page result; it is cached and shown only if login is already ready.
     */
    @Override
    protected void showPage(ApiResult<PageResponse.Data> result) {
        nextPage = result;
        showPageIfReady();
    }

    /**
     * Asks the user to reactivate an inactive account; userSettings is passed through to the
     * dialog.
     */
    @Override
    public void onReactivationRequired(Integer userSettings) {
        try {
            ReactNotificationDialog.show(getString(R.string.change_inactive_to_active_msg), getSupportFragmentManager(), userSettings);
        } catch (IllegalStateException ignore) {
        }
    }

    /**
     * The given username and password are not used; a fixed server error code is reported through
     * onFailure.
     */
    @Override
    public void onCredentialsRetry(String username, String password) {
        onFailure(new ApiServerError(38002, null));
    }

    /**
     * paymentSettings is passed to the dialog unchanged.
     */
    @Override
    public void showNotificationMessage(String message, boolean paymentSettings) {
        SpaNotifyDialog.show(message, getSupportFragmentManager(), paymentSettings);
    }

    @Override
    public void onEuInfoPopup(LoginResponse.PaymentModeEnum paymentMode) {
        try {
            OneTimeEuInfoDialog.show(paymentMode, getSupportFragmentManager());
        } catch (IllegalStateException ignore) {
        }
    }

    /**
     * Stores the recommendation choice app-wide and returns the handler to the notification step.
     */
    @Override
    public void onRecommendationState(boolean state) {
        OTTClientApplication.recommendationsEnabled = state;
        //go back to notify
        loginResultHandler.proceedToNotification();
    }

    /**
     * The user agreed to reactivate; the handler continues with the IP check, whose errors arrive
     * in onIpError.
     */
    @Override
    public void onReact() {
        loginResultHandler.startIpCheck();
    }

    /**
     * Moves the handler on to the recommendation step; onDetails does the same.
     */
    @Override
    public void onClose() {
        loginResultHandler.proceedToRecommendation();
    }

    @Override
    public void onDetails() {
        onClose();
    }

    /**
     * A failed recommendation update is shown but does not stop startup: the handler still moves
     * on to the notification step.
     */
    @Override
    public void onErrorMessage(String errMessage) {

        try {
            AlertMessageDialog.newInstance(errMessage).show(getSupportFragmentManager(), "SetRecoErrorDialogFragment");
        } catch (IllegalStateException ignore) {
        }
        //go back to notify
        loginResultHandler.proceedToNotification();
    }

    /**
     * Login errors, device replacement errors and credential retries all end here in one
     * SessionExpiredDialog under the LoginDialogFragment tag; an IllegalStateException after state
     * saving is ignored.
     */
    @Override
    public void onFailure(ApiError error) {
        try {
            SessionExpiredDialog.newInstance(error.getUserMessage(), true, true)
                    .show(getSupportFragmentManager(), "LoginDialogFragment");
        } catch (IllegalStateException ignore) {
        }
    }

    public void setLoginReady(boolean isLoginReady) {
        loginReady = isLoginReady;
    }

    @Override
    public void onDeviceReplaceError(ApiError error) {
        onFailure(error);
    }

    /**
     * Shows the error with the retry flag taken from errorRetryable.
     */
    @Override
    public void onError(final ApiError error) {
        NotificationDialog.newInstance(error.getUserMessage(), errorRetryable).show(getSupportFragmentManager(), "SplashActivity");
    }

    @Override
    protected void showPendingDialogIfNeeded() {
    }

    /**
     * The window feature and fullscreen flags are set before setContentView, and the orientation
     * before the base onCreate. Views are bound before vid is used, the intent is parsed before
     * restartApp, and the settings observer is registered before restartApp can start loading, so
     * onSettingsLoaded receives the result.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        TvgoLog.d(TAG, "splash created");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        applyOrientation();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash);
        ButterKnife.bind(this);

        AnalyticsManager.getInstance().trackEvent(EventNames.ActionEvent.OPEN);
        handleIntent(getIntent());
        vid.setEventListener(new PlayerEventReporter(this));
        vid.setWaitForExternalCAPLoader(true);
        vid.setDebug(false);
        settingsViewModel.getSettingsData().observe(this, this::onSettingsLoaded);
        // The screen width in pixels is stored app-wide as the page size hint.
        OTTClientApplication.pageSizeHint = getResources().getDisplayMetrics().widthPixels;
        restartApp();
    }

    @Override
    protected void checkAppVersion() {
    }

    /**
     * Releases the player if binding set it; release may already have run in onPause or
     * startLoginFlow.
     */
    @Override
    protected void onDestroy() {
        if (vid != null) {
            vid.releasePlayer();
        }
        super.onDestroy();
    }

    @Override
    public void onIpError(int code, String message) {

        showIpErrorDialog(code, message);
    }

    /**
     * location can be null, as onLoginResult passes, and is not read; any call ends the wait and
     * completes login.
     */
    @Override
    public void onLocationFound(Location location) {

        TvgoLog.i(TAG, "location found, login, finished");
        awaitingLocation = false;
        completeLogin();
    }

    /**
     * A reused splash gets a new intent: its deep-link data is parsed again and startup runs again
     * from restartApp.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
        restartApp();
    }

    /**
     * The not-found fallback is removed while paused; rearmLocationFallback remembers whether a
     * location wait was cut short so onResume can restart it.
     */
    @Override
    protected void onPause() {
        if (locationUpdater != null) {
            locationUpdater.removeLocationNotFoundFallback();
            rearmLocationFallback = awaitingLocation;
        }

        if (vid != null) {
            vid.releasePlayer();
        }

        super.onPause();
    }

    /**
     * Any answer to the location permission request, granted or denied, starts a location request,
     * since grantResults is not read. Clearing rearmLocationFallback stops onResume from
     * requesting again when it runs after this.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == LocationUpdater.REQUEST_LOCATION_PERMISSION) {
            if (locationUpdater != null) {
                rearmLocationFallback = false;
                locationUpdater.requestLocation(this);
            }
        }
    }

    /**
     * Re-requests location only when onPause cut a wait short and no permission result has
     * restarted it since.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (rearmLocationFallback && awaitingLocation && locationUpdater != null) {
            rearmLocationFallback = false;
            locationUpdater.requestLocation(this);
        }
    }

    /**
     * Runs after the version check passes or an optional update is declined. It prepares the
     * player to read its DRM identifier, then chooses how login becomes ready and requests the
     * homepage at once, so page loading overlaps login.
     */
    private void onAfterSettingsLoaded() {
        TvgoLog.i(TAG, "AfterSettingsloaded");

        final UserPersisterHelper userPersisterHelper = UserPersisterHelper.getInstance();

        userPersisterHelper.isPostpayment();
        // The return code decides below whether the DRM identifier can be read.
        VOOSMPType.VO_OSMP_RETURN_CODE visualOnRetCode = vid.prepare();
        final String drmVersion = userPersisterHelper.getDrmVersion();

        // When the stored DRM version is stale for this player, the player's current version is
        // stored.
        if (vid.isDrmStoreStale(drmVersion)) {
            userPersisterHelper.setDrmVersion(vid.getDRMVersion());
        }

        // On success the player's DRM identifier is stored; otherwise the error code name, or the
        // text null when prepare returned nothing, is sent as a device error event.
        if (visualOnRetCode == VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE) {
            String playerDrmDeviceId = vid.getDRMUniqueIdentifier();
            userPersisterHelper.setPlayerDrmIdentifier(playerDrmDeviceId);
        } else {
            TvgoLog.i(TAG, "Failed to obtain deviceId!");
            EventParams eventParams = EventParams.create()
                    .addParam(EventParam.ERROR_CODE, visualOnRetCode == null ? "null" : visualOnRetCode.name());

            AnalyticsManager.getInstance()
                    .trackEvent(EventNames.DataEvent.VO_DEVICE_ERROR, eventParams);
        }

        // Valid session: loginReady is not set here; the location result opens it later through
        // onLocationFound and completeLogin.
        if (userPersisterHelper.hasValidSession()) {
            TvgoLog.i(TAG, "hasvalidSession, start location update");
            userPersisterHelper.enableIntentServices(2, 3);
            awaitingLocation = true;
            locationUpdater.requestLocationAndPermission(this);
        } else {
            // No session: stored credentials start auto-login and keep the gate closed, and
            // without credentials it opens at once. Example: with credentials, loginReady is
            // false, showPage caches the homepage result, and it is shown when the dialog chain
            // ends in completeLogin.
            boolean loginReady = true;
            if (userPersisterHelper.hasUserCredentials()) {
                TvgoLog.i(TAG, "start auto login");
                autoLogin(userPersisterHelper);
                loginReady = false;
            }
            setLoginReady(loginReady);
        }

        // Reached on every path, so the homepage request runs while login or location may still be
        // pending.
        startLoginFlow();
    }

    /**
     * The version is current, so startup continues.
     */
    @Override
    protected void onVersionOk() {
        onAfterSettingsLoaded();
    }

    /**
     * A newer optional version exists; startup waits for the user's choice in the dialog.
     */
    @Override
    protected void onSoftUpdate() {
        showOptionalUpdateDialog();
    }

    /**
     * The installed version is below the forced one; the dialog only lets the user update or exit.
     */
    @Override
    protected void onForceUpdate() {
        showForceUpdateDialog();
    }

    /**
     * Without saved settings they are loaded first and onSettingsLoaded continues; with settings
     * already present it goes straight to the pending-state and version check.
     */
    @Override
    protected void restartApp() {
        if (OTTClientApplication.getCurrentSettings() == null) {
            loadSettings();
        } else {
            checkPendingStateAndVersion();
        }
    }

    /**
     * A pending account shows its dialog and stops here; otherwise the app version check runs. A
     * NameNotFoundException is only printed, and startup goes no further from this step.
     */
    private void checkPendingStateAndVersion() {
        try {
            if (isTvgoPending()) {
                showTvgoPendingDialog();
            } else {
                checkAppVersionCode();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes any earlier dialog with the same tag in the same transaction, so only one is shown;
     * if showing throws, the activity finishes instead.
     */
    private void showForceUpdateDialog() {
        // remove any previous dialog with the same tag
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("ForceUpdateDialog");

        if (prev != null) {
            ft.remove(prev);
        }

        ForceUpdateDialogFragment dialog = new ForceUpdateDialogFragment();
        try {
            dialog.show(ft, "ForceUpdateDialog");
        } catch (Exception ignore) {
            finish();
        }
    }

    /**
     * Same pattern as showForceUpdateDialog, keeping the new instance in loadErrorDialog.
     */
    private void showLoadErrorDialog() {
        // remove any previous dialog with the same tag
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("LoadErrorDialog");

        if (prev != null) {
            ft.remove(prev);
        }

        loadErrorDialog = new LoadErrorDialogFragment();
        try {
            loadErrorDialog.show(ft, "LoadErrorDialog");
        } catch (Exception ignore) {
            finish();
        }
    }

    /**
     * Same pattern for the optional update dialog.
     */
    private void showOptionalUpdateDialog() {
        // remove any previous dialog with the same tag
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("OptionalUpdateDialog");

        if (prev != null) {
            ft.remove(prev);
        }

        OptionalUpdateDialogFragment dialog = new OptionalUpdateDialogFragment();
        try {
            dialog.show(ft, "OptionalUpdateDialog");
        } catch (Exception ignore) {
            finish();
        }
    }

    /**
     * If the consent dialog cannot be shown, the handler skips to the notification step so startup
     * still advances.
     */
    private void showFirstRecoLoginDialog() {
        try {
            ConfirmDialog.create().show(getSupportFragmentManager(), "FirstRecoV2LoginDialogFragment");
        } catch (IllegalStateException ignore) {
            loginResultHandler.proceedToNotification();
        }
    }

    /**
     * Settings missing the CMS address, the ixraRa address or either version code count as a load
     * failure and show the retry dialog.
     */
    private void onSettingsLoaded(Settings settings) {
        TvgoLog.d(TAG, "settings loaded");

        if (settings == null || TextUtils.isEmpty(settings.cmsUrl)
                || TextUtils.isEmpty(settings.ixraRaUrl)
                || settings.currentClientVersionCode == null
                || settings.forceVersionCode == null) {
            showLoadErrorDialog();
        } else {
            OTTClientApplication.saveSettings(settings);
            OTTClientApplication.getCurrentSettings().ixraRaUrl =
                    OTTClientApplication.getCurrentSettings().ixraRaUrl.replace("hu/", "hu");
            // The older screens (moziarena base) read their addresses and crash report level from
            // the settings XML: loaded beside these, as the older splash did.
            AsyncTask.THREAD_POOL_EXECUTOR.execute(this::loadClassicSettings);

            // Posted to the view's message queue, so the pending-state and version check runs on
            // the main thread after the current callback returns.
            vid.post(new Runnable() {
                @Override
                public void run() {
                    checkPendingStateAndVersion();
                }
            });
        }
    }

    /**
     * After a successful login with a location callback set up, startup waits for a location;
     * otherwise login completes at once through onLocationFound with no location.
     */
    @Override
    protected void onLoginResult(boolean success) {
        super.onLoginResult(success);

        if (locationUpdater != null && success && locationUpdater.getLocationCallback() != null) {
            awaitingLocation = true;
            locationUpdater.requestLocation(this);
        } else {
            onLocationFound(null);
        }
    }

    /**
     * Tracks a login action, attaches the result observer once as showRecommendation does, sends
     * the stored username and password, and shows progress until the handler reports back.
     */
    private void autoLogin(UserPersisterHelper userPersisterHelper) {
        EventParams eventParams = EventParams.create().addParam(EventParam.LOGIN_TYPE, "Auto");
        AnalyticsManager.getInstance().trackEvent(EventNames.ActionEvent.LOGIN, eventParams);

        // A null result LiveData is skipped; the login request is still sent below.
        if (loginApi.getResult() != null && !loginApi.getResult().hasObservers()) {
            loginApi.getResult().observe(SplashActivity.this, new Observer<ApiResult<LoginResponseWrapper>>() {
                @Override
                public void onChanged(ApiResult<LoginResponseWrapper> result) {
                    loginResultHandler.handleResult(result);
                }
            });
        }

        loginApi.loginRemembered(userPersisterHelper.getUserName(), userPersisterHelper.getPassword());
        showProgress();
    }

    /** Stores the settings XML in the older screens' settings; their session starts with them. */
    private void loadClassicSettings() {
        // Runs on a background thread. Any download or parsing failure is only logged, and the
        // older screens' session is marked active only after their settings were saved.
        try {
            String xml = HttpConnector.executeGetAsString(this,
                    HttpUrl.parse(OTTClientApplication.getSettingsBaseUrl() + "/initxml/android_settings.xml"));
            hu.meldalio.moziarena.OTTClientApplication.saveSettings(
                    new Persister().read(hu.meldalio.moziarena.entity.Settings.class, xml, false));
            hu.meldalio.moziarena.OTTClientApplication.getInstance().setSessionActive(true);
        } catch (Exception e) {
            TvgoLog.e(TAG, "error on settings xml: ", e);
        }
    }

    /**
     * The settings result reaches onSettingsLoaded through the observer registered in onCreate;
     * the CAP file path is passed so the settings load can update that file.
     */
    private void loadSettings() {
        TvgoLog.d(TAG, "load settings");
        // The bundled CAP file is copied first; a cap_url in the settings downloads a newer one to
        // the same path.
        vid.getVisualOnPlayer().copyAssetToDataDir("visualon/cap.xml");
        settingsViewModel.observeSettings(vid.getVisualOnPlayer().getCapFilePath());
    }

    /**
     * Non-cancellable force update prompt: both close controls finish the activity, and Update
     * opens the store page before finishing.
     */
    public static class ForceUpdateDialogFragment extends BaseNotificationDialog {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = super.onCreateView(inflater, container, savedInstanceState);
            titleView.setText(R.string.new_force_update);
            setCancelable(false);
            messageView.setText(R.string.force_update_msg);
            closeButton.setText(R.string.exit);

            //register a click listener
            View.OnClickListener closeListener = new View.OnClickListener() {
                public void onClick(View v) {
                    FragmentActivity activity = getActivity();

                    // dismiss is skipped once the host saved its state, where it would throw; the
                    // activity finishes either way, but only when hosted by a
                    // BaseFragmentActivity.
                    if (activity != null && activity instanceof BaseFragmentActivity) {
                        if (!((BaseFragmentActivity) activity).isInstanceStateSaved()) {
                            dismiss();
                        }

                        getActivity().finish();
                    }
                }
            };

            closeIconView.setOnClickListener(closeListener);
            closeButton.setOnClickListener(closeListener);
            confirmButton.setText(R.string.update);
            confirmButton.setOnClickListener(view -> {
                openWebPage(OTTClientApplication.getCurrentSettings().storeUrl, getActivity());
                FragmentActivity activity = getActivity();

                if (activity != null) {
                    activity.finish();
                }
            });

            return v;
        }
    }

    /**
     * Optional update prompt: Not now and the close icon dismiss it and continue startup through
     * onAfterSettingsLoaded, while Update opens the store and finishes.
     */
    public static class OptionalUpdateDialogFragment extends BaseNotificationDialog {
        @Override
        public void onSaveInstanceState(Bundle outState) {
            // Adds one fixed entry so the saved state bundle is never empty.
            outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
            super.onSaveInstanceState(outState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = super.onCreateView(inflater, container, savedInstanceState);
            titleView.setText(R.string.new_opt_update);
            setCancelable(false);
            messageView.setText(R.string.opt_update_msg);
            closeButton.setText(R.string.not_now);

            View.OnClickListener closeListener = new View.OnClickListener() {
                public void onClick(View v) {
                    FragmentActivity activity = getActivity();

                    // The cast in this branch assumes the host is a SplashActivity.
                    if (activity != null && activity instanceof BaseFragmentActivity) {
                        if (!((BaseFragmentActivity) activity).isInstanceStateSaved()) {
                            dismiss();
                        }

                        ((SplashActivity) getActivity()).onAfterSettingsLoaded();
                    }
                }
            };

            closeButton.setOnClickListener(closeListener);
            closeIconView.setOnClickListener(closeListener);
            confirmButton.setText(R.string.update);
            confirmButton.setOnClickListener(view -> {
                openWebPage(OTTClientApplication.getCurrentSettings().storeUrl, getActivity());
                FragmentActivity activity = getActivity();

                if (activity != null) {
                    activity.finish();
                }
            });
            return v;
        }
    }

    /**
     * Shown when settings fail to load: Again shows progress and reloads settings, while Exit and
     * the close icon dismiss and finish.
     */
    public static class LoadErrorDialogFragment extends BaseNotificationDialog {
        @Override
        public void onSaveInstanceState(Bundle outState) {
            outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
            super.onSaveInstanceState(outState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = super.onCreateView(inflater, container, savedInstanceState);
            setCancelable(false);
            titleView.setText(R.string.alert_dialog_title);
            messageView.setText(R.string.settings_error);
            confirmButton.setText(R.string.again);
            confirmButton.setOnClickListener(view -> {
                FragmentActivity activity = getActivity();

                // The reload runs before dismiss, and only while the dialog is still attached to
                // an activity.
                if (activity != null) {
                    ((SplashActivity) activity).showProgress();
                    ((SplashActivity) activity).loadSettings();
                }

                dismiss();
            });
            closeButton.setText(R.string.exit);
            View.OnClickListener closeListener = view -> {
                dismiss();
                FragmentActivity activity = getActivity();

                if (activity != null) {
                    activity.finish();
                }
            };
            closeButton.setOnClickListener(closeListener);
            closeIconView.setOnClickListener(closeListener);

            return v;
        }
    }
}
