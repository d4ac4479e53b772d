/*
 * Runs the app's startup sequence. It downloads the settings XML in the background, compares the
 * installed version code with the minimum and current codes from those settings, and then resumes
 * a stored user session, auto-logs in with saved credentials, or goes straight to the home screen.
 * Launching intents are parsed into pending navigation fields, which openHomeScreen forwards as
 * extras and then clears. Command results arrive through an OTTResultReceiver and go to a
 * LoginFlow, whose listener callbacks bring up dialogs here or continue to the location check.
 * After location resolves, analytics are sent, and in debug builds a splash video plays before the
 * home screen opens.
 */
package hu.meldalio.moziarena;

import http.UrlHelper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.visualon.OSMPPlayer.VOOSMPType;

import hu.meldalio.moziarena.command.AbstractLoginCommand;
import hu.meldalio.moziarena.command.LoginCommand;
import hu.meldalio.moziarena.command.LogoutCommand;
import hu.meldalio.moziarena.dialog.BaseDialog;
import hu.meldalio.moziarena.dialog.FirstRecoV2LoginDialogFragment;
import hu.meldalio.moziarena.dialog.InactiveUserDialog;
import hu.meldalio.moziarena.dialog.IpWarningDialog;
import hu.meldalio.moziarena.dialog.LoginDialogFragment;
import hu.meldalio.moziarena.dialog.OneTimeEuInfoDialog;
import hu.meldalio.moziarena.dialog.SetRecoErrorDialogFragment;
import hu.meldalio.moziarena.dialog.SpaNotifyDialog;
import hu.meldalio.moziarena.entity.Settings;
import hu.meldalio.moziarena.regportal.command.SetRecoSettingsCommand;
import hu.meldalio.moziarena.regportal.entity.LoginUserResponse;
import hu.meldalio.moziarena.regportal.entity.PaymentMode;
import hu.meldalio.moziarena.regportal.entity.SetRecoSettingsResponse;
import hu.meldalio.moziarena.service.CountlyIntentService;
import hu.meldalio.moziarena.util.HttpConnector;
import hu.meldalio.moziarena.util.OTTResultReceiver;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.tvgo.HomeScreenActivity;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.player.EventLogger;
import hu.meldalio.tvgo.analytics.AnalyticsCategory;
import hu.meldalio.tvgo.analytics.AnalyticsEvents;
import hu.meldalio.tvgo.analytics.AnalyticsParams;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.analytics.DeviceInfo;
import hu.meldalio.tvgo.notification.NotificationService;
import hu.meldalio.tvgo.util.AccountActions;
import hu.meldalio.tvgo.util.AnalyticsHelper;
import hu.meldalio.tvgo.util.EnumTransform;
import hu.meldalio.tvgo.util.LocationHelper;
import hu.meldalio.tvgo.util.LocationUpdater;
import hu.meldalio.tvgo.util.LoginFlow;
import hu.meldalio.visualon.VisualOnPlayerView;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.transform.Matcher;
import org.simpleframework.xml.transform.Transform;

public class SplashActivity extends BaseFragmentActivity implements FirstRecoV2LoginDialogFragment.RecoLoginListener, InactiveUserDialog.ReactListener, IpWarningDialog.Listener, OneTimeEuInfoDialog.Listener, SetRecoErrorDialogFragment.RecoErrorListener, SpaNotifyDialog.SpaNotifyListener, OTTResultReceiver.Receiver, AccountActions.AccountActionsListener, LocationHelper.LocationCallbacks, LoginFlow.LoginFlowListener {
  /**
   * Fetched only in checkSession when a valid user session exists; onDestroy uses it to cancel the
   * heartbeat intent, so it stays null for guest or auto-login starts.
   */
  private AlarmManager alarmManager;

  /**
   * Pending navigation target, filled by startLateLogin from the launching or new intent, copied
   * into the home screen intent by openHomeScreen, and reset afterwards.
   */
  private ContentType contentDetailType = null;
  private String contentDetailHref = null;
  private String movieStartTime;
  /**
   * Zero means no EPG target; openHomeScreen picks the EPG branch only when this is above zero and
   * movieStartTime is set.
   */
  private long channelId;
  private boolean openPaymentSettingsUps;
  private boolean upsConfirmed;
  private boolean openPaymentSettingsNotify;
  /**
   * Set when onNewIntent receives a "logout" action; forwarded once as the "logout" extra and then
   * cleared.
   */
  private boolean logoutRequested;
  private boolean registrationPending;
  private String registrationToken;
  private boolean resetPassPending;
  private String resetPassParams;
  /**
   * An AsyncTask instance can be executed only once, so onCreate keeps this reference and starts
   * it only when it is not already running.
   */
  private SettingsDownloadTask settingsTask;
  @BindView(R.id.splash_progress)
  ProgressBar progressBar;
  /**
   * Created lazily in checkSession and reused for the login, logout and recommendation-setting
   * commands, whose results come back to onReceiveCommandResult.
   */
  public OTTResultReceiver ottReceiver;
  private VisualOnPlayerView videoView;
  private LocationHelper startupManager;
  /**
   * True from the start of a location check until onLocationReady; onPause copies it into
   * rearmLocation so onResume can re-request a location that was cut off.
   */
  private boolean awaitingLocation;
  private boolean rearmLocation;
  /**
   * Drives the post-login checks and calls back into this activity through the LoginFlowListener
   * methods near the end of the class.
   */
  private LoginFlow sessionHandler;
  private ForceUpdateDialog forceUpdateDialog;
  private OptionalUpdateDialog optionalUpdateDialog;
  private boolean showFirstEuInfo;
  /**
   * Used only together with packageHref: openHomeScreen needs both to choose the package branch.
   */
  private String pendingAction;
  private String packageHref;
  private SettingsLoadErrorDialog settingsLoadErrorDialog;


  private static final String TAG = "SplashActivity";

  /**
   * Builds the HomeScreenActivity intent from the pending fields. The action starts as the detail
   * action and is replaced by the first matching branch in this order: EPG slot, package action,
   * registration, password reset. For example, movieStartTime "20:00" with channelId 0 skips the
   * EPG branch and falls through to the packageHref check. The fields are reset after
   * startActivity, so a later call does not replay the same target.
   */
  private void openHomeScreen() {
    // Stops the splash video so it does not keep playing behind the home screen.
    if (videoView != null) {
      videoView.stopPlayback();
    }

    Intent i = new Intent(this, HomeScreenActivity.class);
    i.putExtra("hu.meldalio.tvgo.INTENT_CONTENT_DETAIL_TYPE", contentDetailType);
    i.putExtra("hu.meldalio.tvgo.INTENT_CONTENT_DETAIL_HREF", contentDetailHref);
    i.putExtra("hu.meldalio.tvgo.INTENT_OPEN_PAYMENT_SETTINGS_UPS", openPaymentSettingsUps);
    i.putExtra("hu.meldalio.tvgo.INTENT_UPS_CONFIRMED", upsConfirmed);
    i.putExtra("hu.meldalio.tvgo.INTENT_OPEN_PAYMENT_SETTINGS_NOTIFY", openPaymentSettingsNotify);
    i.setAction("hu.meldalio.tvgo.INTENT_ACTION_DETAIL");

    if (movieStartTime != null && channelId > 0) {
      i.setAction("hu.meldalio.tvgo.INTENT_ACTION_EPG");
      i.putExtra("huaweiChannelID", channelId);
      i.putExtra("movieStartTime", movieStartTime);
    } else if (packageHref != null && pendingAction != null) {
      i.setAction(pendingAction);
      i.putExtra("packageHref", packageHref);
    } else if (registrationPending) {
      i.setAction("hu.meldalio.tvgo.INTENT_CONTINUE_REGISTRATION");
      i.putExtra("registrationToken", registrationToken);
    } else if (resetPassPending) {
      i.setAction("hu.meldalio.tvgo.INTENT_RESET_PASS");
      i.putExtra("resetPassParams", resetPassParams);
    }

    i.putExtra("logout", logoutRequested);
    i.putExtra("showFirstEuInfo", showFirstEuInfo);

    // Both flags are one-shot: they are already copied into the intent, so they are cleared before
    // it starts.
    showFirstEuInfo = false;
    logoutRequested = false;

    startActivity(i);

    channelId = 0;
    movieStartTime = null;
    contentDetailHref = null;
    contentDetailType = null;
    packageHref = null;
    pendingAction = null;
    registrationToken = null;
    registrationPending = false;
    resetPassPending = false;
    resetPassParams = null;
  }

  private boolean isLoggedIn() {
    return OTTClientApplication.getInstance().isSessionActive();
  }

  /**
   * Chooses the entry path. A valid stored user session enables the intent services with the
   * values 2000 and 2500 and starts the location check. Stored credentials alone trigger
   * autoLogin, whose result returns through onReceiveCommandResult. Otherwise the home screen
   * opens without a login.
   */
  private void checkSession() {
    // Made once and reused; new Handler() binds to the calling thread's looper, which is the main
    // thread for these lifecycle and callback paths.
    if (ottReceiver == null) {
      ottReceiver = new OTTResultReceiver(new Handler());
      ottReceiver.setReceiver(this);
    }
    UserPersisterHelper up = UserPersisterHelper.getInstance();

    // an invalid payment state invalidates the session
    try {
      // The return value is ignored; the call is made only to see whether the stored payment state
      // throws.
      up.isPostpayment();
    } catch (IllegalArgumentException e) {
      up.invalidateSession();
    }

    if (up.hasValidSession() && up.isUserSession()) {
      alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
      up.enableIntentServices(this, alarmManager, 2000, 2500);
      awaitingLocation = true;
      startupManager.checkLocation(this);
    } else if (up.hasUserCredentials()) {
      autoLogin(up);
    } else {
      openHomeScreen();
    }
  }

  /**
   * Needs the downloaded settings, so it is reached from SettingsDownloadTask.onPostExecute or
   * from onNewIntent. Example: with a minimum of 40 and a current code of 45, an installed 39 gets
   * the forced update, 42 the optional one, and 45 continues to checkSession. If the package
   * lookup fails, only the stack trace is printed and no further step runs.
   */
  private void checkAppVersion() {
    try {
      PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
      int min = OTTClientApplication.getSettings().minimumVersionCode;
      int rec = OTTClientApplication.getSettings().currentVersionCode;
      if (pi.versionCode < min) {
        showForceUpdate();
      } else if (pi.versionCode < rec) {
        showOptionalUpdate();
      } else {
        checkSession();
      }
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
  }

  /**
   * Removes any earlier dialog with the same tag in the same transaction before showing a new one;
   * if show throws, for example after the state is saved, the activity finishes instead.
   */
  private void showForceUpdate() {
    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    // drop an instance that is already shown
    Fragment current = getSupportFragmentManager().findFragmentByTag("ForceUpdateDialog");
    if (current != null) {
      ft.a(current);
    }
    forceUpdateDialog = new ForceUpdateDialog();
    try {
      forceUpdateDialog.show(ft, "ForceUpdateDialog");
    } catch (Exception e) {
      finish();
    }
  }

  /**
   * Same pattern as showForceUpdate; the dialog offers a retry of the settings download or exit.
   */
  private void showSettingsLoadError() {
    // drop an instance that is already shown
    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    Fragment current = getSupportFragmentManager().findFragmentByTag("LoadErrorDialog");
    if (current != null) {
      ft.a(current);
    }
    settingsLoadErrorDialog = new SettingsLoadErrorDialog();
    try {
      settingsLoadErrorDialog.show(ft, "LoadErrorDialog");
    } catch (Exception e) {
      finish();
    }
  }

  /**
   * Same remove-then-show pattern; choosing "not now" in this dialog continues to checkSession.
   */
  private void showOptionalUpdate() {
    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    Fragment current = getSupportFragmentManager().findFragmentByTag("OptionalUpdateDialog");
    if (current != null) {
      ft.a(current);
    }
    optionalUpdateDialog = new OptionalUpdateDialog();
    try {
      optionalUpdateDialog.show(ft, "OptionalUpdateDialog");
    } catch (Exception e) {
      finish();
    }
  }

  /**
   * If the dialog cannot be shown, the question is skipped and the flow continues with
   * loadRecoSettings, so startup does not stall.
   */
  private void showFirstRecoLogin() {
    try {
      FirstRecoV2LoginDialogFragment dialog = FirstRecoV2LoginDialogFragment.newInstance();
      dialog.show(getSupportFragmentManager(), "FirstRecoV2LoginDialogFragment");
    } catch (IllegalStateException e) {
      loadRecoSettings();
    }
  }


  /**
   * Runs on the settings task's background thread. It downloads CAP text from the settings capUrl
   * and writes it as UTF-8 over the player's CAP file path. An empty URL, a failed download or a
   * failed write all fall back to the bundled asset. Returns true only when the remote copy was
   * written; without a player view nothing happens and false is returned.
   */
  private boolean loadCapFile() {
    boolean capLoaded = false;
    if (videoView != null) {
      String remoteCAPURL = OTTClientApplication.getSettings().capUrl;
      if (!TextUtils.isEmpty(remoteCAPURL)) {
        String remoteCAPContent;
        try {
          remoteCAPContent = HttpConnector.executeGetAsString(this, UrlHelper.parseUrl(remoteCAPURL));
        } catch (Exception e) {
          Log.e("VisualOnPlayerView", "Remote CAP download failed.", e);
          remoteCAPContent = null;
        }
        if (remoteCAPContent != null) {
          BufferedWriter bw = null;
          try {
            bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(videoView.getVisualOnPlayer().getCapFilePath()), Charset.forName("UTF-8")));
            bw.write(remoteCAPContent);
            bw.close();
            capLoaded = true;
            Log.i("VisualOnPlayerView", "Remote CAP copy sucessful.");
          } catch (IOException e) {
            Log.e("VisualOnPlayerView", "Remote CAP copy failed.", e);
          } finally {
            if (bw != null) {
              try {
                bw.close();
              } catch (IOException e) {
                e.printStackTrace();
              }
            }
          }
        }
      }
      // fall back to the bundled CAP file
      if (!capLoaded) {
        videoView.getVisualOnPlayer().loadCapFromAssets("visualon/cap.xml");
      }
      // Debug builds also point the SDK player at its CAP file, whichever copy was loaded.
      if (OTTClientApplication.isDebug) {
        videoView.setSdkPlayerCapFile();
      }
    }
    return capLoaded;
  }

  /**
   * Records an "Auto" login event and sends the LoginCommand with the stored name and password;
   * the result arrives asynchronously in onReceiveCommandResult, case 1 or 2.
   */
  private void autoLogin(UserPersisterHelper up) {
    final AnalyticsParams params = AnalyticsParams.create().put(AnalyticsParams.ParamKey.LOGIN_TYPE, "Auto");
    AnalyticsTracker.trackEvent(AnalyticsEvents.ActionEvent.LOGIN, params);
    LoginCommand.login(up.getUserName(), up.getPassword(), ottReceiver, this);
    try {
      // Keeps a progress bar for the duration of the login; the catch path looks the view up again
      // and makes it visible.
      if (progressBar == null) {
        progressBar = (ProgressBar) findViewById(R.id.splash_progress);
      } else {
        if (progressBar.getVisibility() != View.VISIBLE) {
          progressBar.setVisibility(View.VISIBLE);
        }
      }
    } catch (Exception e) {
      progressBar = (ProgressBar) findViewById(R.id.splash_progress);
      if (progressBar.getVisibility() != View.VISIBLE) {
        progressBar.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Builds the message from the command's result code and data bundle; if the dialog cannot be
   * shown, the error is dropped silently.
   */
  private void showSetRecoError(int resultCode, Bundle data) {
    try {
      final String msg = OTTClientFragment.buildErrorMessage(this, resultCode, data);
      SetRecoErrorDialogFragment aDialog = SetRecoErrorDialogFragment.newInstance(msg);
      aDialog.show(getSupportFragmentManager(), "AlertDialogFragment");
    } catch (IllegalStateException e) {
    }
  }

  /**
   * Static so the nested dialogs can open the store URL through their host activity; it uses a
   * plain ACTION_VIEW intent.
   */
  private static void openExternalUrl(String url, Context ctx) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(url));
    ctx.startActivity(intent);
  }

  /**
   * The comparison ignores case, so "Logout" or "LOGOUT" also counts as a logout request.
   */
  private boolean isLogoutIntent(Intent i) {
    return "logout".equalsIgnoreCase(i.getAction());
  }

  /**
   * Closing the one-time EU info restarts the login flow from its beginning.
   */
  @Override
  public void onCloseRequested() {
    startLoginFlow();
  }

  /**
   * Each of these IP and country callbacks only picks its message and hands it to isListHref,
   * which shows the IP warning dialog.
   */
  @Override
  public void showInvalidCountryError() {
    String errMsg = getString(R.string.ip_error_invalid_country);
    isListHref(errMsg);
  }

  @Override
  public void showEuTimeoutError() {
    String errMsg = getString(R.string.ip_error_eu_timeout_login);
    isListHref(errMsg);
  }

  @Override
  public void showEuNoneError() {
    String errMsg = getString(R.string.ip_error_eu_none_login);
    isListHref(errMsg);
  }

  @Override
  public void showInvalidIpCountry() {
    String errMsg = getString(R.string.invalid_ip_country);
    isListHref(errMsg);
  }

  @Override
  public void showVpnPlayError() {
    String errMsg = getString(R.string.ip_error_vpn_play);
    isListHref(errMsg);
  }

  /**
   * Ends the session and closes the activity. It tracks an exit event labelled user or guest,
   * sends a logout when the session is valid (its result is handled in onReceiveCommandResult),
   * stops the heartbeat and keep-alive, finishes, and marks the application session inactive. It
   * is reached when a session is already active at start or new intent, and from onPause.
   */
  public void checkPlayServices() {
    final UserPersisterHelper up = UserPersisterHelper.getInstance();
    AnalyticsHelper.trackEvent("USER", "Exit app", up.isUserSession() ? " as User" : "as Guest", null, this);
    if (up.hasValidSession()) {
      LogoutCommand.logout(ottReceiver, this);
    }
    up.shutDownHeartBeat();
    up.shutDownKeepAlive();
    finish();
    OTTClientApplication.getInstance().setSessionActive(false);
  }

  /**
   * Both buttons continue to the location check; the payment button also makes the home screen
   * open payment settings.
   */
  @Override
  public void onCloseClicked() {
    startPlaybackFlow();
  }

  @Override
  public void onPaymentSettingsClicked() {
    openPaymentSettingsNotify = true;
    startPlaybackFlow();
  }

  /**
   * Shows the login dialog built with both flags set to true, carrying the error message; an
   * IllegalStateException while showing is swallowed.
   */
  public void showLoginDialog(int resultCode, Bundle data) {
    try {
      final String msg = OTTClientFragment.buildErrorMessage(this, resultCode, data);
      LoginDialogFragment loginF = LoginDialogFragment.newInstanceFinishOnOk(msg, true, true);
      loginF.show(getSupportFragmentManager(), "LoginDialogFragment");
    } catch (IllegalStateException e) {
    }
  }

  @Override
  public void onLocationReady(Location location) {
    awaitingLocation = false;
    initCrashReporting();
  }

  @Override
  public void showOneTimeEuInfo(PaymentMode mode) {
    try {
      OneTimeEuInfoDialog.showForMode(mode, getSupportFragmentManager());
    } catch (IllegalStateException e) {
    }
  }

  @Override
  public void showInactiveUser(Integer userStatus) {
    try {
      String msg = getString(R.string.change_inactive_to_active_msg);
      InactiveUserDialog.display(msg, getSupportFragmentManager(), userStatus);
    } catch (IllegalStateException e) {
    }
  }

  /**
   * Unlike the neighbouring show methods, this one does not catch IllegalStateException.
   */
  @Override
  public void showSpaNotify(String msg, boolean requestLogin) {
    SpaNotifyDialog.showNotify(msg, getSupportFragmentManager(), requestLogin);
  }

  /**
   * Parses an intent into the pending fields. The three in-app actions store the action and
   * packageHref. The external VOD action stores an href and its content type, the EPG action
   * stores the start time and channel, and the start action clears those targets. For external
   * actions an active session returns before the referrer is tracked. Any other intent reads the
   * detail extras and matches its data URI against the payment-return, email-verification and
   * password-reset links.
   */
  public void startLateLogin(Intent intent) {
    if (intent != null) {
      final String action = intent.getAction();
      if (action != null && (action.equals("hu.meldalio.tvgo.INTENT_OPEN_LIVETV_PKG") || action.equals("hu.meldalio.tvgo.INTENT_OPEN_SVOD_PKG") || action.equals("hu.meldalio.tvgo.INTENT_OPEN_PAGE"))) {
        pendingAction = action;
        packageHref = intent.getStringExtra("packageHref");
      } else if (action != null && action.equals("tmobile.hu.android.epgmiab.tvgo.VOD_MOVIE_WATCH_ON_TVGO")) {
        contentDetailHref = intent.getStringExtra("movieHref");
        contentDetailType = ContentType.fromHref(contentDetailHref);
        if (isLoggedIn()) {
          return;
        }
        AnalyticsHelper.setReferrer("EXT_EPG_OPEN_VOD");
        AnalyticsHelper.trackEvent(AnalyticsHelper.getReferrer(), "Start_app", null, this);
      } else if (action != null && action.equals("tmobile.hu.android.epgmiab.tvgo.EPG_WATCH_ON_TVGO")) {
        movieStartTime = intent.getStringExtra("movieStartTime");
        channelId = intent.getLongExtra("huaweiChannelID", 0);
        if (isLoggedIn()) {
          return;
        }
        AnalyticsHelper.setReferrer("EXT_EPG_OPEN_LIVETV");
        AnalyticsHelper.trackEvent(AnalyticsHelper.getReferrer(), "Start_app", null, this);
      } else if (action != null && action.equals("tmobile.hu.android.epgmiab.tvgo.EPG_START_TVGO")) {
        contentDetailHref = null;
        contentDetailType = null;
        movieStartTime = null;
        channelId = 0;
        if (isLoggedIn()) {
          return;
        }
        AnalyticsHelper.setReferrer("EXT_EPG_START_APP");
        AnalyticsHelper.trackEvent(AnalyticsHelper.getReferrer(), "Start_app", null, this);
        // The start-app referrer is cleared right after tracking; the VOD and EPG branches keep
        // theirs set.
        AnalyticsHelper.clearReferrer();
      } else {
        contentDetailType = (ContentType) intent.getSerializableExtra("hu.meldalio.tvgo.INTENT_CONTENT_DETAIL_TYPE");
        contentDetailHref = intent.getStringExtra("hu.meldalio.tvgo.INTENT_CONTENT_DETAIL_HREF");
        Uri uri = intent.getData();
        // Reset on each generic intent so an earlier deep link is not replayed; resetPassPending
        // and resetPassParams are not reset here.
        openPaymentSettingsUps = false;
        upsConfirmed = false;
        registrationPending = false;
        registrationToken = null;
        if (uri != null) {
          if (uri.toString().contains(getString(R.string.tgyf_back_url))) {
            openPaymentSettingsUps = true;
            String confirmed = uri.getQueryParameter("confirmed");
            if (!TextUtils.isEmpty(confirmed)) {
              // Any value containing "true" counts as confirmed; a missing or empty parameter
              // leaves upsConfirmed false.
              if (confirmed.contains("true")) {
                upsConfirmed = true;
              } else {
                upsConfirmed = false;
              }
            }
          } else if (uri.toString().contains("videoportal.example/emailhitelesites")) {
            registrationPending = true;
            String token = uri.getQueryParameter("token");
            registrationToken = token;
          } else if (uri.toString().contains("videoportal.example/elfelejtettjelszo")) {
            resetPassPending = true;
            // The whole raw query string is passed on unparsed for the home screen to handle.
            resetPassParams = uri.getQuery();
          }
        }
      }
    }
  }

  @Override
  protected void onCallbackResult(boolean provider) {
    super.onCallbackResult(provider);
    rearmLocation = false;

    if (startupManager != null && provider && startupManager.getLocationClient() != null) {
      startupManager.requestLocation(this);
    } else {
      onLocationReady(null);
    }
  }

  /**
   * Despite its name, it shows the IP warning dialog with the given message; if the state is
   * already saved the IllegalStateException is swallowed.
   */
  public void isListHref(String errMsg) {
    try {
      IpWarningDialog.showWarning(errMsg, getSupportFragmentManager());
    } catch (IllegalStateException e) {
    }
  }

  @Override
  public void onClose() {
    refreshSessionHandler();
  }

  @Override
  public void onDetails() {
    onClose();
  }

  @Override
  public void onNoClicked() {
    SetRecoSettingsCommand.setRecoSettings(ottReceiver, this, false);
  }

  /**
   * Hides the progress bar and, when analytics is enabled, sends login statistics and starts the
   * analytics intent service. In a debug build with a player view it plays the splash video, whose
   * onFinished later opens the home screen; otherwise the home screen opens at once.
   */
  public void initCrashReporting() {
    if (progressBar != null) {
      progressBar.setVisibility(View.GONE);
    }
    if (AnalyticsTracker.isEnabled()) {
      final AnalyticsParams params = AnalyticsParams.create()
              .put(AnalyticsParams.ParamKey.LOGIN_TYPE, "Auto")
              .put(AnalyticsParams.ParamKey.DEVICE_TYPE, DeviceInfo.getDeviceType(this))
              .put(AnalyticsParams.ParamKey.CONNECTION_TYPE, DeviceInfo.getConnectionType(this));
      AnalyticsTracker.trackEvent(AnalyticsEvents.DataEvent.LOGIN_STATISTICS, params);
      CountlyIntentService.startRequest(this, CountlyIntentService.RequestType.ALL);
    }
    if (videoView != null && OTTClientApplication.isDebug) {
      if (progressBar != null) {
        progressBar.setVisibility(View.VISIBLE);
      }
      videoView.setVcasAddress(UserPersisterHelper.getInstance().getVCASAddress());
      videoView.startPlayback();
    } else {
      setupUpdateChecks();
    }
  }

  /**
   * Only opens the home screen; it is called from initCrashReporting and from the end of the
   * splash video.
   */
  public void setupUpdateChecks() {
    openHomeScreen();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    logoutRequested = false;
    // requestWindowFeature must be called before setContentView, or the platform throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    super.onCreate(savedInstanceState);

    setContentView(R.layout.splash);
    HttpConnector.reset();
    sessionHandler = new LoginFlow();
    startupManager = new LocationHelper(this);
    ButterKnife.bind(this);

    AnalyticsTracker.trackEvent(AnalyticsEvents.ActionEvent.OPEN);

    // Parsed before anything can reach openHomeScreen, so the pending target is in place for the
    // first navigation.
    startLateLogin(getIntent());

    videoView = (VisualOnPlayerView) findViewById(R.id.splash_video_view);
    videoView.setWaitForExternalCAPLoader(true);
    // On a playback error only the progress bar is hidden. On finish, playback stops and the home
    // screen opens through setupUpdateChecks.
    videoView.setEventListener(new EventLogger(this) {
      @Override
      public void onError(String e, int code) {
        super.onError(e, code);
        if (progressBar != null) {
          progressBar.setVisibility(View.GONE);
        }
      }

      @Override
      public void onFinished(boolean timeout) {
        super.onFinished(timeout);
        if (videoView != null) {
          videoView.stopPlayback();
        }
        if (progressBar != null) {
          progressBar.setVisibility(View.GONE);
        }
        setupUpdateChecks();
      }
    });
    videoView.setDebug(false);
    videoView.setVideoPath(OTTClientApplication.unusedKey);

    // On success, the player's DRM unique identifier is stored for the login commands and set as
    // an analytics property. On failure, the return code name, or "null", is reported as an error
    // event.
    VOOSMPType.VO_OSMP_RETURN_CODE ret = videoView.initPlayer();
    if (ret == VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE) {
      String drmUniqueIdentifier = videoView.getDRMUniqueIdentifier();
      AbstractLoginCommand.setPlayerDrmIdentifier(this, drmUniqueIdentifier);
      AnalyticsTracker.setProperty(AnalyticsCategory.VON_DEVICE_ID, drmUniqueIdentifier);
    } else {
      Log.i(TAG, "Failed to obtain deviceId!");
      final AnalyticsParams params = AnalyticsParams.create().put(AnalyticsParams.ParamKey.ERROR_CODE, ret == null ? "null" : ret.name());
      AnalyticsTracker.trackEvent(AnalyticsEvents.DataEvent.VO_DEVICE_ERROR, params);
    }

    // An already active session is ended, and the activity finishes through checkPlayServices;
    // otherwise the settings download starts the startup chain.
    if (OTTClientApplication.getInstance().isSessionActive()) {
      checkPlayServices();
    } else {
      if (settingsTask == null) {
        settingsTask = new SettingsDownloadTask();
      }
      if (settingsTask.getStatus() != AsyncTask.Status.RUNNING) {
        settingsTask.execute("https://api.videoportal.example/initxml/android_settings.xml");
      }
    }
  }

  /**
   * The background step fetches the settings XML, parses it, stores the settings, optionally loads
   * the CAP file, and resolves the IP address. It returns false only when the fetch or the parse
   * fails. onPostExecute runs on the main thread and either continues to the version check or
   * shows the retry dialog.
   */
  private class SettingsDownloadTask extends AsyncTask<String, Void, Boolean> {
    protected Boolean doInBackground(String... urlS) {
      String settingsXml;
      try {
        settingsXml = HttpConnector.executeGetAsString(SplashActivity.this, UrlHelper.parseUrl(urlS[0]));
      } catch (Exception e) {
        Log.e(TAG, "error on http call: ", e);
        return false;
      }
      Settings settings;
      // The matcher supplies an EnumTransform for enum types and returns null for all others,
      // which leaves the Simple XML default conversion in place.
      Persister persister = new Persister(new Matcher() {

        @Override
        public Transform match(Class type) throws Exception {
          if (type.isEnum()) {
            return new EnumTransform(type);
          } else {
            return null;
          }
        }
      });
      try {
        // Non-strict reading lets XML elements with no matching field be ignored instead of
        // failing the parse.
        settings = persister.read(Settings.class, settingsXml, false);
        OTTClientApplication.saveSettings(settings);
        // The CAP load runs only when the resource flag allows it; its boolean result is not used,
        // so a fallback to the bundled file does not fail the task.
        if (getResources().getBoolean(R.bool.vopv_use_cap_file)) {
          loadCapFile();
        }
      } catch (Exception e) {
        Log.e(TAG, "error on settings xml parse: ", e);
        return false;
      }
      // An IP resolution failure is only logged; the settings are still counted as loaded.
      try {
        OTTClientApplication.resolveIpAddress(SplashActivity.this, true, TAG);
      } catch (Exception e) {
        Log.e(TAG, "error on settings xml parse: ", e);
      }
      return true;
    }

    protected void onPostExecute(Boolean result) {
      if (result) {
        AnalyticsHelper.trackEvent("USER", "SettingsDownloaded", null, null, SplashActivity.this);
        checkAppVersion();
      } else {
        // The progress bar is hidden before the retry or exit dialog appears.
        progressBar.setVisibility(View.GONE);
        showSettingsLoadError();
      }
    }

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      if (progressBar != null) {
        progressBar.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  protected void onDestroy() {
    if (progressBar != null) {
      progressBar.setVisibility(View.GONE);
    }
    if (alarmManager != null) {
      PendingIntent hIntent = OTTClientApplication.createHeartBeatIntent();
      alarmManager.cancel(hIntent);
    }
    if (NotificationService.running) {
      Intent nsi = new Intent(this, NotificationService.class);
      stopService(nsi);
    }
    if (videoView != null) {
      videoView.stopPlayback();
    }
    super.onDestroy();
  }

  @Override
  protected void onNewIntent(Intent i) {
    super.onNewIntent(i);
    startLateLogin(i);
    if (progressBar != null) {
      progressBar.setVisibility(View.GONE);
    }
    if (i != null && i.getAction() != null && isLogoutIntent(i)) {
      logoutRequested = true;
    } else {
      if (OTTClientApplication.getInstance().isSessionActive()) {
        checkPlayServices();
        return;
      }
    }
    checkAppVersion();
  }

  @Override
  protected void onPause() {
    if (startupManager != null) {
      startupManager.stopUpdates();
      rearmLocation = awaitingLocation;
    }
    if (videoView != null) {
      if (OTTClientApplication.isDebug) {
        videoView.pausePlayback();
      } else {
        videoView.stopPlayback();
      }
    }
    Fragment f = getSupportFragmentManager().findFragmentByTag("FirstRecoV2LoginDialogFragment");
    if (f != null && f.isVisible()) {
      checkPlayServices();
    }
    super.onPause();
  }

  @Override
  public void onReceiveCommandResult(int resultCode, Bundle data) {
    if (data != null) {
      if ("LogoutCommand".equals(data.getString("command"))) {
        UserPersisterHelper up = UserPersisterHelper.getInstance();
        up.exitApp();
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        PendingIntent hIntent = OTTClientApplication.createHeartBeatIntent();
        alarmManager.cancel(hIntent);
        if (NotificationService.running) {
          Intent nsi = new Intent(this, NotificationService.class);
          stopService(nsi);
        }
        if (progressBar == null) {
          return;
        }
        progressBar.setVisibility(View.GONE);
      } else
        switch (resultCode) {
          case 1:
            Parcelable r = data.getParcelable("result");
            if (r != null && r instanceof LoginUserResponse) {
              LoginUserResponse userResponse = (LoginUserResponse) r;
              sessionHandler.setLoginResponse(userResponse);
              sessionHandler.handleLoginResponse(this);
              return;
            } else if (r != null && r instanceof SetRecoSettingsResponse) {
              SetRecoSettingsResponse setRecoResponse = (SetRecoSettingsResponse) r;
              if (setRecoResponse.resultCode.intValue() == 0) {
                OTTClientApplication.recommendationEnabled = setRecoResponse.hasRecommendation;
              }
              loadRecoSettings();
              return;
            }
            if (progressBar == null) {
              return;
            }
            progressBar.setVisibility(View.GONE);
            break;
          case 2:
            if ("LoginCommand".equals(data.getString("command"))) {
              showLoginDialog(resultCode, data);
            } else if ("SetRecoSettingsCommand".equals(data.getString("command"))) {
              showSetRecoError(resultCode, data);
            }
            if (progressBar == null) {
              return;
            }
            progressBar.setVisibility(View.GONE);
            break;

          default:
            break;
        }
    }
  }

  @Override
  public void onRequestPermissionsResult(int i, String[] permissions, int[] grantResults) {
    switch (i) {
      case LocationUpdater.REQUEST_LOCATION_PERMISSION:
        if (startupManager != null) {
          rearmLocation = false;
          startupManager.requestLocation(this);
        }
        break;
    }
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    if (OTTClientApplication.getInstance().isSessionActive()) {
      onNewIntent(getIntent());
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (rearmLocation && awaitingLocation && startupManager != null) {
      rearmLocation = false;
      startupManager.requestLocation(this);
    }
    if (videoView != null) {
      videoView.resumePlayback();
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onYesClicked() {
    SetRecoSettingsCommand.setRecoSettings(ottReceiver, this, true);
  }

  /**
   * After the error dialog is confirmed, the flow continues with the recommendation settings check
   * as if the request had completed.
   */
  @Override
  public void onRecoErrorConfirmed() {
    loadRecoSettings();
  }

  @Override
  public void onDetailsRequested() {
    String href = OTTClientApplication.getSettings().euArticleHref;
    ContentType type = ContentType.fromHref(href);
    if (href != null && type != null) {
      showFirstEuInfo = true;
      initCrashReporting();
    } else {
      onCloseRequested();
    }
  }

  @Override
  public void onFirstRecoLoginRequested() {
    showFirstRecoLogin();
  }

  @Override
  public void loadSettings() {
    sessionHandler.checkAccount(this, this);
  }

  @Override
  public void refreshSessionHandler() {
    sessionHandler.refresh(this);
  }

  @Override
  public void loadRecoSettings() {
    sessionHandler.checkRecoSettings(this, this);
  }

  @Override
  public void startLoginFlow() {
    sessionHandler.start(this);
  }

  @Override
  public void startPlaybackFlow() {
    awaitingLocation = true;
    startupManager.checkLocation(this);
  }

  @Override
  public void onReact() {
    loadSettings();
  }

  /**
   * Non-cancelable dialog for a version below the minimum. "Exit" finishes the host activity, and
   * "update" opens the settings' store URL and then finishes. dismiss is skipped once the host's
   * state is saved, because committing the removal after that point throws.
   */
  public static class ForceUpdateDialog extends BaseDialog {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
      View v = super.onCreateView(inflater, container, savedInstanceState);
      titleView.setText(R.string.new_force_update);
      setCancelable(false);

      infoView.setText(R.string.force_update_msg);
      cancelButton.setText(R.string.exit);
      cancelButton.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          FragmentActivity act = getActivity();
          if (act != null && act instanceof BaseFragmentActivity) {
            if (!((BaseFragmentActivity) act).isStateSaved()) {
              dismiss();
            }
            ForceUpdateDialog.this.getActivity().finish();
          }
        }
      });

      okButton.setText(R.string.update);
      okButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          String url = OTTClientApplication.getSettings().playUrl;
          openExternalUrl(url, ForceUpdateDialog.this.getActivity());
          FragmentActivity act = ForceUpdateDialog.this.getActivity();
          if (act != null) {
            act.finish();
          }
        }
      });
      return v;
    }
  }

  /**
   * Non-cancelable dialog for a version below the current one. "Not now" dismisses it, when the
   * state allows, and continues the startup with checkSession; "update" opens the store URL and
   * finishes the host.
   */
  public static class OptionalUpdateDialog extends BaseDialog {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
      View v = super.onCreateView(inflater, container, savedInstanceState);
      titleView.setText(R.string.new_opt_update);
      setCancelable(false);

      infoView.setText(R.string.opt_update_msg);
      cancelButton.setText(R.string.not_now);
      cancelButton.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          FragmentActivity act = getActivity();
          if (act != null && act instanceof BaseFragmentActivity) {
            if (!((BaseFragmentActivity) act).isStateSaved()) {
              dismiss();
            }
            ((SplashActivity) getActivity()).checkSession();

          }
        }
      });

      okButton.setText(R.string.update);
      okButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          String url = OTTClientApplication.getSettings().playUrl;
          openExternalUrl(url, OptionalUpdateDialog.this.getActivity());
          FragmentActivity act = OptionalUpdateDialog.this.getActivity();
          if (act != null) {
            act.finish();
          }
        }
      });
      return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
      outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
      super.onSaveInstanceState(outState);
    }
  }

  /**
   * Shown when the settings download or parse fails. "Again" shows the progress bar and runs a new
   * SettingsDownloadTask, because a finished AsyncTask cannot be executed again; this task is
   * separate from the activity's settingsTask field. "Exit" dismisses the dialog and finishes the
   * host.
   */
  public static class SettingsLoadErrorDialog extends BaseDialog {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
      View v = super.onCreateView(inflater, container, savedInstanceState);
      setCancelable(false);
      titleView.setText(R.string.alert_dialog_title);
      infoView.setText(R.string.settings_error);
      okButton.setText(R.string.again);
      okButton.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          ((SplashActivity) SettingsLoadErrorDialog.this.getActivity()).progressBar.setVisibility(View.VISIBLE);
          ((SplashActivity) SettingsLoadErrorDialog.this.getActivity()).new SettingsDownloadTask().execute("https://api.videoportal.example/initxml/android_settings.xml");
          dismiss();
        }
      });
      cancelButton.setText(R.string.exit);
      cancelButton.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          dismiss();
          FragmentActivity act = SettingsLoadErrorDialog.this.getActivity();
          if (act != null) {
            act.finish();
          }
        }
      });
      return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
      outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
      super.onSaveInstanceState(outState);
    }
  }
}
