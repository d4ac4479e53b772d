/*
 * Runs the email and password login screen: it validates the form, sends the login command, and
 * routes the results and errors into dialogs and a login flow. Command results and errors arrive
 * in handleCommandResult and handleErrorResponse, keyed by the bundle's "command" string. A
 * successful login hands its response to LoginFlow, which calls back through the listener methods
 * here. A first-login error opens FirstLoginDialogFragment; its OK button requests a location, and
 * the location update then sends loginAndRegister with the dialog's checkbox choices.
 */
package hu.meldalio.tvgo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import hu.meldalio.moziarena.BaseFragmentActivity;
import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.OTTClientFragment;
import hu.meldalio.moziarena.command.LoginCommand;
import hu.meldalio.moziarena.dialog.AlertDialogFragment;
import hu.meldalio.moziarena.dialog.FirstRecoV2LoginDialogFragment;
import hu.meldalio.moziarena.dialog.InactiveUserDialog;
import hu.meldalio.moziarena.dialog.IpWarningDialog;
import hu.meldalio.moziarena.dialog.LoginDialogFragment;
import hu.meldalio.moziarena.dialog.OneTimeEuInfoDialog;
import hu.meldalio.moziarena.dialog.PendingUserLoginAlertDialogFragment;
import hu.meldalio.moziarena.dialog.RootedDeviceWarnDialogFragment;
import hu.meldalio.moziarena.dialog.SetRecoErrorDialogFragment;
import hu.meldalio.moziarena.dialog.SpaNotifyDialog;
import hu.meldalio.moziarena.regportal.command.RegPortalBaseCommand;
import hu.meldalio.moziarena.regportal.command.ResendEmailTokenCommand;
import hu.meldalio.moziarena.regportal.command.SetRecoSettingsCommand;
import hu.meldalio.moziarena.regportal.entity.LoginUserResponse;
import hu.meldalio.moziarena.regportal.entity.PaymentMode;
import hu.meldalio.moziarena.regportal.entity.ReSendEmailTokenResponse;
import hu.meldalio.moziarena.regportal.entity.SetRecoSettingsResponse;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.tvgo.analytics.AnalyticsEvents;
import hu.meldalio.tvgo.analytics.AnalyticsParams;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.player.EventLogger;
import hu.meldalio.tvgo.util.AccountActions;
import hu.meldalio.tvgo.util.ActivityRouter;
import hu.meldalio.tvgo.util.BackgroundHelper;
import hu.meldalio.tvgo.util.ClickListener;
import hu.meldalio.tvgo.util.LocationHelper;
import hu.meldalio.tvgo.util.LoginFlow;
import hu.meldalio.tvgo.widget.Header;
import hu.meldalio.visualon.VisualOnPlayerView;

/**
 * The login and register fragment. Displays the user login info and the login button.
 */
public class LoginRegisterFragment extends DynamicClientFragment implements FirstRecoV2LoginDialogFragment.RecoLoginListener,
    InactiveUserDialog.ReactListener, IpWarningDialog.Listener, OneTimeEuInfoDialog.Listener,
    RootedDeviceWarnDialogFragment.WarnListener, SetRecoErrorDialogFragment.RecoErrorListener,
    SpaNotifyDialog.SpaNotifyListener, AccountActions.AccountActionsListener, LocationHelper.LocationCallbacks,
    LoginFlow.LoginFlowListener {

  /**
   * These fields are bound by ButterKnife.bind in onCreateView and stay null until then.
   */
  @BindView(R.id.loginRegPassBox)
  EditText password;
  @BindView(R.id.loginRegEmailBox)
  EditText username;
  @BindView(R.id.loginRegPassBoxError)
  TextView passwordError;
  @BindView(R.id.loginRegEmailBoxError)
  TextView usernameError;
  @BindView(R.id.loginRegHeader)
  Header header;

  /**
   * This is an optional binding: it stays null when the layout lacks login_video_view, and it is
   * only set up when OTTClientApplication.isDebug is on.
   */
  @BindView(R.id.login_video_view)
  VisualOnPlayerView vid;

  /**
   * The hosting activity, cast to DialogOkListener in onCreateView; it swaps in the register and
   * forgotten-password fragments.
   */
  private DialogOkListener navigator;
  /**
   * Singleton fetched in onCreateView. onStart reads the saved user name from it, and
   * onLocationUpdate asks it whether a user session exists.
   */
  private UserPersisterHelper userPersister;
  /**
   * Created anew in each onCreateView. Every login-flow step (start, proceed, account flow,
   * finish) is delegated to it.
   */
  private LoginFlow loginFlow;

  /**
   * LoginCallbacks to handle events
   */
  private LoginCallbacks callbacks;
  /**
   * The dialog last shown by showFirstLoginDialog or confirmed through its OK button.
   * onLocationUpdate reads its checkboxes, so it must be set before a location arrives when no
   * session exists.
   */
  private FirstLoginDialogFragment firstLoginDialog;

  /**
   * This click listener validates the form and initiates the login request
   */
  private final View.OnClickListener loginClickListener = new ClickListener() {
    @Override
    public void onViewClick(View v) {
      // The attempt is tracked as a manual login before any validation, so rejected forms are
      // counted too.
      AnalyticsParams params = AnalyticsParams.create().put(AnalyticsParams.ParamKey.LOGIN_TYPE, "Manual");
      AnalyticsTracker.track(AnalyticsEvents.ActionEvent.LOGIN, params);
      // Reset errors.
      BackgroundHelper.clearError(username, usernameError);
      BackgroundHelper.clearError(password, passwordError);

      // cancel is true only for a valid form: it becomes true once the email check passes and
      // drops back to false if the password check then fails. For example, a good email with a bad
      // password tracks one local error and sends nothing.
      boolean cancel = false;
      // Check for a valid email address.
      if (!BackgroundHelper.validateEmail(getActivity(), username, usernameError, true)) {
        params = AnalyticsParams.create().put(AnalyticsParams.ParamKey.ERROR_CODE, "-").put(AnalyticsParams.ParamKey.TYPE, "local").put(AnalyticsParams.ParamKey.TEXT, usernameError.getText().toString());
        AnalyticsTracker.track(AnalyticsEvents.ErrorEventType.LOGIN_ERRORS, params);
      } else {
        cancel = true;
      }

      // Check for a valid password.
      if (cancel && !BackgroundHelper.validatePassword(getActivity(), password, passwordError)) {
        params = AnalyticsParams.create().put(AnalyticsParams.ParamKey.ERROR_CODE, "-").put(AnalyticsParams.ParamKey.TYPE, "local").put(AnalyticsParams.ParamKey.TEXT, passwordError.getText().toString());
        AnalyticsTracker.track(AnalyticsEvents.ErrorEventType.LOGIN_ERRORS, params);
        cancel = false;
      }

      // The progress dialog opens right after the command is queued; handleErrorResponse hides it
      // if the login fails.
      if (cancel) {
        LoginCommand.login(username.getText().toString(), password.getText().toString(), receiver, getActivity());
        showProgressDialog();
      }
    }
  };

  /**
   * Implemented by the host to learn that the login succeeded or that the intro video should be
   * skipped. If none is set, the activity is cast to this type on first use.
   */
  public static interface LoginCallbacks {

    void onFallbackRequested();

    void onLoginSucceeded();
  }

  /**
   * Asks a first-time user to accept the EULA and to choose the newsletter and recommendation
   * options. Its target fragment must be a LoginRegisterFragment, because the OK button casts it
   * to one.
   */
  public static class FirstLoginDialogFragment extends androidx.fragment.app.DialogFragment {

    @BindView(R.id.first_login_eula_checkbox)
    CheckBox eulaCheckBox;
    @BindView(R.id.first_login_newsletter_checkbox)
    CheckBox newsLetterCheckBox;
    @BindView(R.id.first_login_hasreco_checkbox)
    CheckBox hasRecoCheckBox;
    @BindView(R.id.first_login_accept_eula_text)
    TextView acceptEULA;
    @BindView(R.id.first_login_accept_eula_error)
    TextView acceptEulaError;
    @BindView(R.id.first_login_hasreco_container)
    View recoContainer;
    @BindView(R.id.first_login_info)
    TextView info;

    /**
     * Both colors are read in onCreateView; the EULA text switches between them as the error is
     * shown or hidden.
     */
    private int normalTextColor;
    private int errorTextColor;

    public void showEulaError() {
      acceptEulaError.setVisibility(View.VISIBLE);
      acceptEULA.setTextColor(errorTextColor);

    }

    public void hideEulaError() {
      acceptEulaError.setVisibility(View.GONE);
      acceptEULA.setTextColor(normalTextColor);
    }

    /**
     * Returns "-" while the info view is not bound yet, so analytics always receives some text.
     */
    public String getInfoText() {
      if (info != null) {
        return info.getText().toString();
      }
      return "-";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.first_login_dialog, container);
      // Window features must be requested before the dialog's content is set, which happens only
      // after this method returns.
      getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

      ButterKnife.bind(this, view);
      normalTextColor = ContextCompat.getColor(getContext(), R.color.text_white);
      errorTextColor = ContextCompat.getColor(getContext(), R.color.input_error);

      // Ticking the EULA box clears a shown error at once. Unticking it does not bring the error
      // back until OK is pressed again.
      eulaCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
          if (isChecked) hideEulaError();
        }
      });
      // The recommendation option is made visible every time, whatever the layout's default is.
      recoContainer.setVisibility(View.VISIBLE);
      view.findViewById(R.id.first_login_ok_button).setOnClickListener(new ClickListener() {
        @Override
        public void onViewClick(View view) {
          // With the EULA accepted, the target fragment keeps this dialog for its checkbox values
          // and starts a location request, and the dialog is then dismissed. Without it, the error
          // is shown and the dialog stays open.
          if (eulaCheckBox.isChecked()) {
            hideEulaError();
            ((LoginRegisterFragment) getTargetFragment()).proceedAfterFirstLogin(FirstLoginDialogFragment.this);
            FirstLoginDialogFragment.this.dismiss();
          } else {
            showEulaError();
          }
        }
      });
      view.findViewById(R.id.first_login_cancel_button).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          FirstLoginDialogFragment.this.dismiss();
        }
      });
      // The registration event is tracked each time the dialog's view is created, recreations
      // included.
      AnalyticsTracker.track(AnalyticsEvents.ActionEvent.SSO_REGISTRATION);
      return view;
    }

    @Override
    public void onResume() {
      super.onResume();
      // Links in the EULA text are set up again on every resume and tagged with the login screen
      // as their source.
      AnalyticsParams params = AnalyticsParams.create().put(AnalyticsParams.ParamKey.FROM_LOCATION, "LoginAndRegistration");
      ActivityRouter.setupLinks(getActivity(), acceptEULA, params);
    }
  }

  /**
   * Uses whatever email is currently typed in the username box. The result comes back through
   * handleCommandResult as ResendEmailTokenCommand.
   */
  public void resendEmailToken() {
    ResendEmailTokenCommand.resendToken(receiver, getContext(), username.getText().toString());
  }

  @Override
  public String getFragmentName() {
    return "LoginRegisterFragment";
  }

  @Override
  public void handleErrorResponse(int id, Bundle resultData) {
    AnalyticsParams params;
    // Errors are routed by the bundle's "command" string, and unknown commands go to the parent
    // handler.
    String command = resultData.getString("command");
    if ("LoginCommand".equals(command)) {
      String result = (String)resultData.get("errorcode");
      params = AnalyticsParams.create().put(AnalyticsParams.ParamKey.ERROR_CODE, result).put(AnalyticsParams.ParamKey.TYPE, "server");
      // Error codes are matched by substring. For example, a code containing "979" opens the
      // first-login dialog, and "1201" or "1202" shows the pending-user dialog. Freeze codes go to
      // the parent handler, and any other code shows the login error dialog.
      if (result.contains("979")) {
        showFirstLoginDialog();
        if (firstLoginDialog != null) {
          // getInfoText falls back to "-" if the new dialog's view does not exist yet.
          params.put(AnalyticsParams.ParamKey.TEXT, firstLoginDialog.getInfoText());
        }
      }else if (result.contains("1201") || result.contains("1202")) {
        resultData.putString("msg", getActivity().getString(R.string.pending_user_dialog_warn_text));
        String error = buildErrorMessage(getActivity(), id, resultData);
        PendingUserLoginAlertDialogFragment frag = PendingUserLoginAlertDialogFragment.newInstance(error, null, true);
        frag.setTargetFragment(this, 1);
        frag.show(getFragmentManager(), "pendingdialog");
        params.put(AnalyticsParams.ParamKey.TEXT, error);
      }else if (RegPortalBaseCommand.checkFreezeRetCode(result)) {
        super.handleErrorResponse(id, resultData);
      } else {
        String error = buildErrorMessage(getActivity(), id, resultData);
        showLoginDialog(id, resultData, false);
        params.put(AnalyticsParams.ParamKey.TEXT, error);
      }
      // One LOGIN_ERRORS event is sent per login failure, tagged as a server error.
      AnalyticsTracker.track(AnalyticsEvents.ErrorEventType.LOGIN_ERRORS, params);
    } else if ("ResendEmailTokenCommand".equals(command)) {
      Toast.makeText(getActivity(), R.string.confirm_email_resend_failed, Toast.LENGTH_SHORT).show();
    } else if ("SetRecoSettingsCommand".equals(command)) {
      showRecoSettingsError(id, resultData);
    } else {
      super.handleErrorResponse(id, resultData);
    }
    // The progress dialog is hidden after every error, whichever branch handled it.
    hideProgressDialog();
  }

  @Override
  public void handleCommandResult(int id, Bundle resultData) {
    String command = resultData.getString("command");
    if ("LoginCommand".equals(command)) {
      // For a non-null response, the host learns of the success first; then LoginFlow receives the
      // response and continues with this fragment as its listener.
      LoginUserResponse response = (LoginUserResponse) resultData.getParcelable("result");
      if (response != null) {
        notifyLoginSucceeded();
        loginFlow.setResponse(response);
        loginFlow.proceed(this);
      }
    } else if ("ResendEmailTokenCommand".equals(command)) {
      hideProgressDialog();
      ReSendEmailTokenResponse response = (ReSendEmailTokenResponse) resultData.getParcelable("result");
      if (response != null && response.resultCode.intValue() == 0) {
        Toast.makeText(getActivity(), R.string.confirm_reg_email_sent_success, Toast.LENGTH_SHORT).show();
      }
      // Close the pending user dialog if it is still shown
      Fragment pendingDialog = getFragmentManager().findFragmentByTag("pendingdialog");
      if (pendingDialog instanceof AlertDialogFragment) {
        AlertDialogFragment alertDialog = (AlertDialogFragment) pendingDialog;
        if (alertDialog.isVisible()) {
          alertDialog.dismiss();
        }
      }
    } else if ("SetRecoSettingsCommand".equals(command)) {
      SetRecoSettingsResponse response = (SetRecoSettingsResponse) resultData.getParcelable("result");
      // A successful save restarts the login with context. A failure instead arrives in
      // handleErrorResponse and shows the recommendation error dialog.
      if (response != null && response.resultCode.intValue() == 0) {
        startLoginWithContext();
      }
    } else {
      hideProgressDialog();
      super.handleCommandResult(id, resultData);
    }
  }

  public void showLoginDialog(int errorCode, Bundle resultData, boolean authrequired) {
    // errorCode is passed to buildErrorMessage as the command id.
    androidx.fragment.app.DialogFragment newFragment = LoginDialogFragment.newInstance(buildErrorMessage(getActivity(), errorCode, resultData), authrequired);
    newFragment.show(getFragmentManager(), "LoginDialogFragment");
  }

  private void showRecoSettingsError(int id, Bundle resultData) {
    // The dialog targets this fragment, so confirming it calls onRecoErrorConfirmed, which asks
    // for the settings again.
    SetRecoErrorDialogFragment.newInstanceForTarget(OTTClientFragment.buildErrorMessage(getActivity(), id, resultData), this)
        .show(getFragmentManager(), "AlertDialogFragment");
  }

  @Override
  public void onLocationUpdate(Location location) {
    super.onLocationUpdate(location);
    // With a stored session, a location fix only starts the video or its fallback. Without one,
    // the location is saved and, if the first-login dialog was confirmed, login-and-register is
    // sent with its newsletter and recommendation choices.
    if (userPersister.isUserSession()) {
      playVideoOrFallback();
    } else {
      LocationHelper.saveLocation(location, getContext());
      if (firstLoginDialog != null) {
        LoginCommand.loginAndRegister(username.getText().toString(), password.getText().toString(), receiver, getActivity(), firstLoginDialog.newsLetterCheckBox.isChecked(), firstLoginDialog.hasRecoCheckBox.isChecked());
      }
    }
  }

  public void setCallbacks(LoginCallbacks callbacks) {
    this.callbacks = callbacks;
  }

  @Override
  public void onClose() {
    handleVideoFallback();
  }

  public void requestFallback() {
    // The activity is cached as the callbacks; the cast throws if the activity does not implement
    // LoginCallbacks.
    if (callbacks == null) {
      callbacks = (LoginCallbacks)getActivity();
    }
    if (callbacks != null) {
      callbacks.onFallbackRequested();
    }
  }

  public void notifyLoginSucceeded() {
    if (callbacks == null) {
      callbacks = (LoginCallbacks)getActivity();
    }
    if (callbacks != null) {
      callbacks.onLoginSucceeded();
    }
  }

  protected void handleVideoFallback() {
    requestFallback();
  }

  public void playVideoOrFallback() {
    // The intro video plays only when isDebug is on and the video view exists. With isDebug off,
    // this always goes straight to requestFallback.
    if(vid == null || !OTTClientApplication.isDebug) {
      handleVideoFallback();
    } else {
      // The DRM address is read from the persisted user before each play.
      vid.setDrmAddress(UserPersisterHelper.getInstance().getVCASAddress());
      vid.play();
    }
  }

  public void showFirstLoginDialog() {
    // Any earlier first-login dialog is removed in the same transaction, so only one is shown. The
    // transaction is added to the back stack, so Back pops the dialog.
    FragmentTransaction ft = getFragmentManager().beginTransaction();
    Fragment prev = getFragmentManager().findFragmentByTag("FirstLoginDialogFragment");
    if (prev != null) {
      ft.remove(prev);
    }
    ft.addToBackStack(null);

    // Create and show the dialog.
    firstLoginDialog = new FirstLoginDialogFragment();
    // Targeting this fragment lets the dialog's OK button reach proceedAfterFirstLogin.
    firstLoginDialog.setTargetFragment(this, 0);
    firstLoginDialog.show(ft, "FirstLoginDialogFragment");
  }

  private void showRecoDialog(){
    FirstRecoV2LoginDialogFragment recodialog = FirstRecoV2LoginDialogFragment.newInstanceWithTarget(this);
    recodialog.show(getFragmentManager(), "FirstRecoV2LoginDialogFragment");
  }

  private void proceedAfterFirstLogin(FirstLoginDialogFragment dialog) {
    // The confirmed dialog is stored before the location request, because onLocationUpdate reads
    // its checkboxes.
    firstLoginDialog = dialog;
    LocationRequester.request(this);
    showProgressDialog();
  }

  @Override
  public void onCloseRequested() {
    startLoginFlow();
  }

  @Override
  public void onYesClicked() {
    // The recommendation choice is sent as a command, and its result returns through
    // handleCommandResult.
    SetRecoSettingsCommand.setRecoSettings(receiver, getContext(), true);
  }

  @Override
  public void onNoClicked() {
    SetRecoSettingsCommand.setRecoSettings(receiver, getContext(), false);
  }

  @Override
  public void onDetails() {
    String href = OTTClientApplication.getSettings().euArticleHref;
    BaseFragmentActivity.ContentType contentType = BaseFragmentActivity.ContentType.fromHref(href);
    // When there is no activity, no EU article link, or the link maps to no content type, the
    // login flow starts instead. Otherwise the article opens and this activity finishes.
    if(getActivity() == null || href == null || contentType == null) {
      onCloseRequested();
    } else {
      ((BaseFragmentActivity)getActivity()).openContent(contentType, href, "EU Info");
      getActivity().finish();
    }
  }

  /** The EU info dialog's details: the same EU article as the IP warning's details. */
  @Override
  public void onDetailsRequested() {
    onDetails();
  }

  /** The rooted-device warning was accepted: the login goes on without the video. */
  @Override
  public void onConfirmed() {
    handleVideoFallback();
  }

  /** The recommendation settings failed and were acknowledged: they are asked for again. */
  @Override
  public void onRecoErrorConfirmed() {
    loadRecoSettings();
  }

  @Override
  public void onReact() {
    // Reacting to the inactive-user dialog restarts the login with context.
    startLoginWithContext();
  }

  @Override
  public void onInvalidCountry() {
    // Each IP callback only chooses the message string; all of them show the same warning dialog.
    showIpWarning(getString(R.string.ip_error_invalid_country));
  }

  @Override
  public void onEuTimeout() {
    showIpWarning(getString(R.string.ip_error_eu_timeout_login));
  }

  @Override
  public void onEuNone() {
    showIpWarning(getString(R.string.ip_error_eu_none_login));
  }

  @Override
  public void onInvalidCountryLogin() {
    showIpWarning(getString(R.string.invalid_ip_country));
  }

  @Override
  public void onVpnDetected() {
    showIpWarning(getString(R.string.ip_error_vpn_play));
  }

  @Override
  public void onPaymentSettingsClicked() {
    openAccountSettings();
  }

  @Override
  public void onCloseClicked() {
    // Replaces this screen with the pop-up activity, passing fragmentToLoad 8. Nothing happens
    // when the fragment has no activity.
    Intent intent = new Intent(getActivity(), ActivityRouter.getPopUpActivityClass());
    intent.putExtra("fragmentToLoad", 8);
    if (getActivity() != null) {
      getActivity().startActivity(intent);
      getActivity().finish();
    }
  }

  @Override
  public void setProgressVisible(boolean visible) {
    // Opens a new progress dialog with the login text; Back can cancel it, but a touch outside
    // cannot.
    progressDialog2 = ProgressDialog.show(this.getActivity(), "", getActivity().getString(R.string.login_progress));
    progressDialog2.setCancelable(true);
    progressDialog2.setCanceledOnTouchOutside(false);
    progressShowing = true;
  }

  @Override
  public void showInactiveUser(Integer paymentMode) {
    InactiveUserDialog.displayWithTarget(getString(R.string.change_inactive_to_active_msg), getFragmentManager(), this, paymentMode);
  }

  public void showIpWarning(String warnMessage) {
    IpWarningDialog.showWarningWithTarget(warnMessage, getFragmentManager(), this);
  }

  @Override
  public String getPageName() {
    return null;
  }

  @Override
  public void showEuInfo(PaymentMode paymentMode) {
    OneTimeEuInfoDialog.showForModeWithTarget(paymentMode, getFragmentManager(), this);
  }

  @Override
  public Header getHeader() {
    return header;
  }

  @Override
  public void showSpaNotify(String url, boolean canOpenLink) {
    SpaNotifyDialog.showNotifyWithTarget(url, getFragmentManager(), this, canOpenLink);
  }

  @Override
  public void onFlowFinished() {
    finishLoginFlow();
  }

  @Override
  public void onFlowCancelled() {
    // Cancelling the flow ends it exactly as finishing does.
    onFlowFinished();
  }

  @Override
  public void onAccountFlowRequested() {
    startAccountFlow();
  }

  @Override
  public void startAccountFlow() {
    loginFlow.startAccountFlow(this, getActivity());
  }

  @Override
  public void finishLoginFlow() {
    loginFlow.finish(this);
  }

  @Override
  public void startLoginWithContext() {
    loginFlow.startWithContext(this, getContext());
  }

  @Override
  public void startLoginFlow() {
    loginFlow.start(this);
  }

  @Override
  public void openAccountSettings() {
    // Only requests a location; onLocationUpdate then decides whether to play the video or to
    // register.
    LocationRequester.request(this);
  }

  @Override
  public void onRecoRequested() {
    showRecoDialog();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Layouts flagged portrait-only show the left header button; all others show the right one.
    if (this.getResources().getBoolean(R.bool.portrait_only)) {
      header.setLeftButtonVisible(true);
      header.setRightButtonVisible(false);
    } else {
      header.setLeftButtonVisible(false);
      header.setRightButtonVisible(true);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.login_reg_fragment, null);
    // The views must be bound before the header and vid are used below.
    ButterKnife.bind(this, view);

    // A new LoginFlow is made per view creation, so flow state does not survive the view being
    // recreated.
    loginFlow = new LoginFlow();

    this.rootView = view;

    header.setTitle(R.string.tvgo_account);

    // In debug mode, player errors close the progress dialog, a loading change also stops the
    // player, and the end of playback triggers the fallback.
    if (OTTClientApplication.isDebug) {
      vid.setEventListener(new EventLogger(getActivity()) {
        @Override
        public void onError(String msg, int code) {
          super.onError(msg, code);
          hideProgressDialog();
        }

        @Override
        public void onLoadingChanged(boolean playWhenReady) {
          super.onLoadingChanged(playWhenReady);
          hideProgressDialog();
          if (vid != null) {
            vid.stopPlayer();
          }
        }

        @Override
        protected void reportDeviceRooted() {
          super.reportDeviceRooted();
          // A rooted-device report shows a warning that targets this fragment; confirming it calls
          // onConfirmed, which falls back.
          RootedDeviceWarnDialogFragment rootedWarnDialog = RootedDeviceWarnDialogFragment.newInstance(getString(R.string.warning), getString(R.string.player_security_exception));
          rootedWarnDialog.setTargetFragment(LoginRegisterFragment.this, 0);
          rootedWarnDialog.show(getFragmentManager(), "RootedDeviceWarnDialogFragment");
        }

        @Override
        public void onPlaybackEnded() {
          super.onPlaybackEnded();
          handleVideoFallback();
        }
      });

      vid.setDebug(false);
      vid.setVideoPath(OTTClientApplication.videoPath);
    }

    // Buttons
    Button loginButton = (Button) view.findViewById(R.id.loginRegLoginButton);
    loginButton.setOnClickListener(loginClickListener);

    Button registerButton = (Button) view.findViewById(R.id.loginRegRegisterButton);
    registerButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AnalyticsTracker.track(AnalyticsEvents.NavigationEvent.REGISTRATION_START);
        navigator.showFragment(new RegisterFragment());
      }
    });

    // Forgot password
    TextView forgotPassLink = (TextView) view.findViewById(R.id.loginRegForgotPass);
    forgotPassLink.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ForgottenPasswordFragment f = new ForgottenPasswordFragment();
        // Pre-fills the forgotten-password screen with the typed email when there is one.
        if (!TextUtils.isEmpty(username.getText())) {
          Bundle args = new Bundle();
          args.putString("email", username.getText().toString());
          f.setArguments(args);
        }
        navigator.showFragment(f);
      }
    });

    // The activity must implement DialogOkListener, or this cast throws.
    navigator = (DialogOkListener) getActivity();

    userPersister = UserPersisterHelper.getInstance();

    return view;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onStart() {
    super.onStart();
    // Init data
    String userName = userPersister.getUserName();
    if (userName != null) {
      username.setText(userName);
    }
  }
}
