package hu.meldalio.tvgo.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.analytics.AnalyticsManager;
import hu.meldalio.tvgo.dialog.MobileNetPlayWarnDialog;
import hu.meldalio.tvgo.dialog.MobileNetWarnDialog;
import hu.meldalio.tvgo.dialog.NotificationDialog;
import hu.meldalio.tvgo.navigation.Navigator;
import hu.meldalio.tvgo.settings.entity.Settings;
import hu.meldalio.tvgo.util.LogoutManager;
import hu.meldalio.tvgo.util.SessionHelper;
import hu.meldalio.tvgo.util.UserPersisterHelper;
import hu.meldalio.tvgo.util.Utils;

/**
 * Base of every activity: the older screens' base (hu.meldalio.moziarena.BaseFragmentActivity)
 * extends it. It holds the navigator, shows and hides the screen's progress bar, runs a task left
 * for after login once a fragment reports it is ready, and drives the analytics session.
 */
public abstract class BaseFragmentActivity extends AppCompatActivity implements MobileNetPlayWarnDialog.ConfirmCallback {

    protected Navigator navigator = new Navigator();

    private boolean instanceStateSaved;

    private static final int LATE_LOGIN_REQUEST = 1001;

    private Runnable pendingLoginTask;

    protected Bundle pendingExtras;

    /** A play start that waits for the user's answer to the mobile data warning. */
    private Runnable pendingPlay;

    /** Marks the focused view as selected, for moving about with a remote or keyboard. */
    public static class FocusListener implements View.OnFocusChangeListener {

        public FocusListener(Context context) {
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            v.setSelected(hasFocus);
        }
    }

    /** Gives the listener to every focusable view in the tree. */
    public static void setFocusListener(View view, View.OnFocusChangeListener listener) {
        if (view.isFocusable()) {
            view.setOnFocusChangeListener(listener);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setFocusListener(group.getChildAt(i), listener);
            }
        }
    }

    /** The screen's progress bar, if it has one. */
    protected ProgressBar getProgressBar() {
        return null;
    }

    public void showProgress() {
        ProgressBar progressBar = getProgressBar();
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /** The progress bar, shown over the page so that it can't be used while loading. */
    public void showBlockingOverlay() {
        ProgressBar progressBar = getProgressBar();
        if (progressBar != null) {
            progressBar.setClickable(true);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgress() {
        ProgressBar progressBar = getProgressBar();
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /** Starts the app again from the splash as the only screen of the task (after a logout, a deleted registration). */
    public void startLoginFlow() {
        SessionHelper.restartApp(this);
    }

    /** A task to run when the next fragment is ready, e.g. after the login screen closed. */
    public void setPendingLoginTask(Runnable task) {
        pendingLoginTask = task;
    }

    public void postPendingLoginTask() {
        if (pendingLoginTask != null) {
            new Handler().post(pendingLoginTask);
            pendingLoginTask = null;
        }
    }

    /**
     * Opens the login screen; after a successful login the action runs when the next fragment is
     * ready (postPendingLoginTask), after a cancelled one it is dropped.
     */
    public void launchLateLoginWithTag(Runnable action, String fromLoc) {
        pendingLoginTask = action;
        Intent intent = navigator.createFragmentIntent(this, 0, null);
        intent.putExtra("islate", true);
        intent.putExtra("latelogin_from", fromLoc);
        startActivityForResult(intent, LATE_LOGIN_REQUEST);
    }

    /** Plays a stream from the position given in seconds. */
    public void playStream(final String url, final int streamType, final String title, final int bookmarkTime, final String contentId,
            final String category, final String href, final String omwType) {
        playWithMobileNetCheck(() -> navigator.openVisualOnPlayer(url, streamType, title, bookmarkTime, contentId, null,
                UserPersisterHelper.getInstance(), null, 0, category, href, omwType, this));
    }

    /** Plays a channel's stream from the given start time. */
    public void playChannelStream(final String url, final int streamType, final String title, final String contentId, final String channelPosition,
            final Integer omwChannelId, final long startTime) {
        playWithMobileNetCheck(() -> navigator.openVisualOnPlayer(url, streamType, title, 0, contentId, channelPosition,
                UserPersisterHelper.getInstance(), omwChannelId, startTime, null, null, null, this));
    }

    /**
     * The user's mobile data setting (the rule of moziarena.BaseFragmentActivity.startVideoWithMobileNetCheck): allowed, or
     * not on mobile data, plays at once; warn asks first and plays on confirm; denied tells so and plays nothing.
     */
    private void playWithMobileNetCheck(Runnable play) {
        int useMobileNet = UserPersisterHelper.getInstance().getUseMobileNet();
        if (useMobileNet == UserPersisterHelper.MOBILE_NET_ALLOWED || !Utils.isMobileInternetConnected(this)) {
            play.run();
        } else if (useMobileNet == UserPersisterHelper.MOBILE_NET_WARN) {
            pendingPlay = play;
            MobileNetPlayWarnDialog.newInstance().show(getSupportFragmentManager(), "MobileNetPlayWarnDialog");
        } else {
            pendingPlay = null;
            MobileNetWarnDialog.newInstance().show(getSupportFragmentManager(), "MobileNetWarnDialog");
        }
    }

    @Override
    public void onConfirmed() {
        if (pendingPlay != null) {
            pendingPlay.run();
            pendingPlay = null;
        }
    }

    @Override
    public void onCancelled() {
        pendingPlay = null;
    }

    public void setPendingExtras(Bundle extras) {
        pendingExtras = extras;
    }

    public boolean isInstanceStateSaved() {
        return instanceStateSaved;
    }

    protected void checkAppVersion() {
    }

    /**
     * Compares the app's version code with the settings: below force_versioncode the app must be
     * updated, below current_client_versioncode an update is offered.
     */
    protected void checkAppVersionCode() throws PackageManager.NameNotFoundException {
        int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        Settings settings = OTTClientApplication.getCurrentSettings();
        if (settings.forceVersionCode != null && versionCode < settings.forceVersionCode) {
            onForceUpdate();
        } else if (settings.currentClientVersionCode != null && versionCode < settings.currentClientVersionCode) {
            onSoftUpdate();
        } else {
            onVersionOk();
        }
    }

    protected void onVersionOk() {
    }

    protected void onSoftUpdate() {
    }

    protected void onForceUpdate() {
    }

    /** Whether the settings say that the service is not open yet. */
    protected boolean isTvgoPending() throws PackageManager.NameNotFoundException {
        return Boolean.TRUE.equals(OTTClientApplication.getCurrentSettings().tvgoPending);
    }

    /** Tells that the service is not open yet; OK closes the screen. */
    protected void showTvgoPendingDialog() {
        NotificationDialog.newInstance(getString(R.string.tvgo_pending_text), true)
                .show(getSupportFragmentManager(), "TvgoPendingDialog");
    }

    protected void showPendingDialogIfNeeded() {
    }

    /** Called when a login started by this screen ended. */
    protected void onLoginResult(boolean success) {
    }

    /** Starts the app again from its first screen. */
    protected void restartApp() {
        LogoutManager.restartApp(this);
    }

    /** The drawer and toolbar setup of the screens that have them. */
    protected void setupNavigation() {
    }

    /**
     * Clears the local session when the last screen of the app closes. The server logout is asked
     * for first: its request carries the session's ids, which the local clearing removes.
     */
    protected void clearSessionIfRoot() {
        if (isTaskRoot()) {
            onSessionCleared();
            LogoutManager.clearUserData();
        }
    }

    /** Called when clearSessionIfRoot clears the session, e.g. to log out on the server. */
    protected void onSessionCleared() {
    }

    /** Opens the payment settings (settings details position 2), handing on the extras. */
    public void startPaymentFlow(Bundle extras) {
        navigator.openSettingsDetails(this, 2, extras);
    }

    public void openPaymentSettings(Bundle extras) {
        startPaymentFlow(extras);
    }

    protected void checkSessionValidity() {
    }

    protected void checkGooglePlayServices() {
    }

    protected void onPageLoadFailed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instanceStateSaved = false;
        AnalyticsManager.getInstance().init(getApplicationContext());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == LATE_LOGIN_REQUEST && resultCode != RESULT_OK) {
            pendingLoginTask = null;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsManager.getInstance().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        instanceStateSaved = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        instanceStateSaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        AnalyticsManager.getInstance().onStop(this);
        super.onStop();
    }
}
