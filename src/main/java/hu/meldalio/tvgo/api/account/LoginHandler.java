/*
 * Processes the login response, then drives the after-login steps for one LoginListener.
 * handleLoginResponse validates the response, persists the session, VMX data and payment type,
 * updates analytics user properties and push channels, and keeps the wrapper in loginWrapper;
 * failures converge on reportError, where handleSpecificError maps three login codes to dedicated
 * callbacks. The step methods then read loginWrapper in a fixed chain: EU info popup,
 * reactivation, IP check, recommendation, notification. At each step the code either hands control
 * to the listener and stops, or moves straight on; the chain resumes only when a caller invokes
 * the matching proceed or start method.
 */
package hu.meldalio.tvgo.api.account;

import com.google.gson.Gson;

import hu.meldalio.push.PushManager;
import hu.meldalio.push.setup.Channel;
import hu.meldalio.push.setup.Setup;
import hu.meldalio.tvgo.analytics.AnalyticsManager;
import hu.meldalio.tvgo.analytics.DeviceInfo;
import hu.meldalio.tvgo.analytics.EventNames;
import hu.meldalio.tvgo.analytics.EventParam;
import hu.meldalio.tvgo.analytics.EventParams;
import hu.meldalio.tvgo.analytics.UserProperty;
import hu.meldalio.tvgo.api.entity.LoginResponseWrapper;
import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.base.OTTConstants;
import hu.meldalio.tvgo.memapi.entity.AuthenticateResp;
import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.MemoryApiError;
import hu.meldalio.tvgo.resource.ResultHandler.ErrorListener;
import hu.meldalio.tvgo.service.TvgoAnalyticsIntentService;
import hu.meldalio.tvgo.util.IpCheckManager;
import hu.meldalio.tvgo.util.UserPersisterHelper;

import java.util.ArrayList;
import java.util.List;

import ixraRa.swagger.client.model.LoginResponse;

/**
 * Extends the raw BaseApiCallback, so onSuccess receives an Object and must cast it.
 */
public class LoginHandler extends BaseApiCallback {

    /**
     * Receives every login outcome; most methods check it for null before calling it.
     */
    private final LoginListener listener;
    private IpCheckManager ipCheckManager;
    /**
     * Set by handleLoginResponse and read by every step method and by the credential retry in
     * handleSpecificError; until it is set, the step methods return without doing anything.
     */
    private LoginResponseWrapper loginWrapper;

    public interface LoginListener extends ErrorListener {

        /**
         * @param userName
         * @param passWord
         */
        void onCredentialsRetry(String userName, String passWord);

        void onLoginSuccess();

        /**
         * Az eszköz inaktívból aktívvá tétele szükséges.
         * @param resultCode
         */
        void onReactivationRequired(Integer resultCode);

        /**
         * EuInfo pop-up megjelenítése, ha ShowEuInfoPopup == true
         */
        void onEuInfoPopup(LoginResponse.PaymentModeEnum paymentMode);

        /**
         * 38024-es hibakód esetén
         * @param error
         */
        void onLoginError(ApiError error);

        /**
         * 38003-as hibakód esetén
         * @param error
         */
        void onDeviceReplaceError(ApiError error);

        /**
         * @param message
         * @param reactivation true ha 38025 vagy 38026
         */
        void showNotificationMessage(String message, boolean reactivation);

        void showNoNotification();

        void showRecommendation();

        void onFailure(ApiError error);
    }

    public LoginHandler(LoginListener listener, IpCheckManager ipCheckManager) {
        this.listener = listener;
        this.ipCheckManager = ipCheckManager;
    }

    @Override
    protected ErrorListener getErrorHandler() {
        return listener;
    }

    @Override
    protected void onSuccess(Object response) {
        // The response must be a LoginResponseWrapper, or the cast throws ClassCastException.
        dispatchLoginResult((LoginResponseWrapper)response);
    }

    /**
     * Feldolgozza a login válaszát; sikeres login esetén true.
     *
     * @param wrapper
     */
    public boolean handleLoginResponse(LoginResponseWrapper wrapper) {
        // save results for further processing later
        this.loginWrapper = wrapper;

        // Each failing branch below that assigns err falls through to one reportError call at the
        // end; the two branches that return false early report nothing.
        ApiError err;
        // A device replace error takes precedence over the login response, even when a login
        // response is also present.
        if (wrapper.getDeviceReplaceError() != null) {
            err = wrapper.getDeviceReplaceError();
        } else if (wrapper.getLoginResponse() == null) {
            return false;
        } else {
            LoginResponse loginResponse = wrapper.getLoginResponse();
            // Success needs result code 0 plus a non-null EPG HTTPS URL and both session IDs; if
            // any is missing, an error is built from the result code and message, so code 0 with
            // no EPG URL still yields an error carrying code 0.
            if (loginResponse.getResultCode() != null && loginResponse.getResultCode() == 0 && loginResponse.getEpgHttpsUrl() != null
                    && loginResponse.getHuaweiCSessionID() != null && loginResponse.getHuaweiSessionId() != null) {

                UserPersisterHelper userPersisterHelper = UserPersisterHelper.getInstance();

                if (loginResponse.getEpgAuthRespJson() != null) {
                    // The EPG authentication response arrives as a JSON string and is parsed with
                    // Gson; only its ca.verimatrix part is checked here.
                    AuthenticateResp authenticateResp = new Gson().fromJson(loginResponse.getEpgAuthRespJson(), AuthenticateResp.class);

                    if (authenticateResp.ca != null && authenticateResp.ca.verimatrix != null) {
                        // The session is activated only after storeVMXData succeeds; a failed
                        // store reports MemoryApiError 300001, while missing verimatrix data
                        // reports a plain ApiError with the same code.
                        if (userPersisterHelper.storeVMXData(authenticateResp.ca.verimatrix)) {

                            userPersisterHelper.activateSession(wrapper.getUser(), wrapper.getPass(), loginResponse.getHuaweiEmail(), wrapper.getLoginResponse().getHuaweiSessionId(),
                                    loginResponse.getHuaweiCSessionID(), loginResponse.getAuthID(), loginResponse.getEpgHttpsUrl());

                            // An absent payment mode defaults to NONE, and the stored value is the
                            // enum name, e.g. "NONE"; this runs before updatePushChannels, which
                            // picks its channel value from the helper's isOtt and isNoPayment.
                            LoginResponse.PaymentModeEnum paymentMode = LoginResponse.PaymentModeEnum.NONE;
                            if (loginResponse.getPaymentMode() != null) {
                                paymentMode = loginResponse.getPaymentMode();
                            }
                            userPersisterHelper.storePaymentType(paymentMode.name());

                            userPersisterHelper.enableIntentServices(0, 3);

                            OTTClientApplication.applyUserSettings(wrapper, true);
                            AnalyticsManager.getInstance().setUserProperty(UserProperty.VON_DEVICE_ID, userPersisterHelper.getUid());
                            // The user name and MTID pass through DeviceInfo.hashSha256 before
                            // becoming analytics properties; loginWrapper is the same wrapper
                            // stored at the top of this method.
                            AnalyticsManager.getInstance().setUserProperty(UserProperty.EMAIL_ID, DeviceInfo.hashSha256(loginWrapper.getUser()));
                            AnalyticsManager.getInstance().setUserProperty(UserProperty.MTID, DeviceInfo.hashSha256(loginWrapper.getLoginResponse().getMtid()));

                            updatePushChannels(loginWrapper.getUser());

                            // Analytics requests of all types start only on the success path,
                            // after the session, payment type and user settings are in place.
                            TvgoAnalyticsIntentService.start(OTTClientApplication.getInstance(), TvgoAnalyticsIntentService.AnalyticsRequestType.ALL);

                            return true;
                        } else {
                            err = new MemoryApiError(300001);
                        }
                    } else {
                        err = new ApiError(300001);
                    }
                } else {
                    return false;
                }
            } else {
                // invalid parameters or non-zero result code
                err = createError(loginResponse.getResultCode(), loginResponse.getResultMessage());
            }
        }
        reportError(err);
        return false;
    }

    /**
     * A login specifikus hibakódjait kezeli; true, ha a hiba kezelve lett.
     *
     * @param error
     * @return
     */
    @Override
    protected boolean handleSpecificError(ApiError error) {

        // Every error reaching this method is logged as a LOGIN_ERRORS analytics event with its
        // code, its user message and type "server", whether or not a case below handles it.
        EventParams parameters = EventParams.create()
                .addParam(EventParam.ERROR_CODE, error.getCode()).addParam(EventParam.TEXT, error.getUserMessage()).addParam(EventParam.TYPE, "server");

        AnalyticsManager.getInstance().trackEvent(EventNames.DataEvent.LOGIN_ERRORS, parameters);

        switch (error.getIntCode()) {

            // Hands the user name and password saved in loginWrapper back to the listener for a
            // retry.
            case 38002:

                if (listener != null) {
                    listener.onCredentialsRetry(loginWrapper.getUser(), loginWrapper.getPass());
                }

                return true;

            case 38024:

                if (listener != null) {
                    listener.onLoginError(error);
                }
                break;
            case 38003:
                if (listener != null) {
                    listener.onDeviceReplaceError(error);
                }
                break;
            // Any other code returns false, so the error is not counted as handled here; the three
            // listed codes return true even when listener is null.
            default:
                return false;
        }
        return true;
    }

    /**
     * Reconciles the push user's channels with the current payment type and API host override, and
     * writes them back only when something changed. The default PaymentType channel is set before
     * pushManager.login, and the user setup is read after it.
     */
    private void updatePushChannels(String user) {
        PushManager pushManager = PushManager.getInstance();
        String paymentType = "MT";
        UserPersisterHelper userPersisterHelper = UserPersisterHelper.getInstance();
        // The payment type is OTT when the stored account is OTT or has no payment, and MT
        // otherwise.
        if (userPersisterHelper.isOtt() || userPersisterHelper.isNoPayment()) {
            paymentType = "OTT";
        }

        List<Channel> defaultChannels = new ArrayList<>();
        defaultChannels.add(new Channel("PaymentType", paymentType));

        pushManager.setDefaultChannels(defaultChannels);

        pushManager.login(user);

        Setup setup = pushManager.getUserSetup();
        List<Channel> channels = null;
        if (setup != null) {
            channels = setup.getChannels();
        }

        // ha nincs setup vagy channel lista, üres listából indulunk
        if (channels == null) {
            channels = new ArrayList<>();
        }

        boolean changed = false;
        Channel paymentTypeChannel = null;
        Channel fut2019 = null;
        if (!channels.isEmpty()) {
            for (Channel c : channels) {
                // Names match case-insensitively. A PaymentType channel is reset to a single value
                // when its first value differs or it holds extra values, e.g. [MT, OTT] with
                // paymentType MT becomes [MT]; a null or empty value list is left untouched and
                // not marked changed.
                if (c.getName().equalsIgnoreCase("PaymentType")) {
                    paymentTypeChannel = c;
                    List<?> values = c.getValue();
                    if (values != null && !values.isEmpty()) {
                        // ha az első érték eltér, vagy több érték van, újra kell állítani
                        if (!values.get(0).equals(paymentType) || values.size() > 1) {
                            c.getValue().clear();
                            c.getValue().add(paymentType);
                            changed = true;
                        }
                    }
                } else if (c.getName().equalsIgnoreCase("fut_redesign_2019")) {
                    fut2019 = c;
                }
            }
        }

        // When no PaymentType channel was found, one is added, so afterwards the list holds at
        // least one.
        if (paymentTypeChannel == null) {
            channels.add(new Channel("PaymentType", paymentType));
            changed = true;
        }

        // The fut_redesign_2019 channel mirrors OTTConstants.apiHostOverride. While the override
        // is non-null, the channel is added or overwritten, which marks a change even for an equal
        // value; when the override is null, the channel is removed. Removal happens after the
        // loop, so the list is not modified while it is being iterated.
        if (OTTConstants.apiHostOverride != null) {
            if (fut2019 == null) {
                channels.add(new Channel("fut_redesign_2019", OTTConstants.apiHostOverride));
                changed = true;
            } else {
                fut2019.getValue().clear();
                fut2019.getValue().add(OTTConstants.apiHostOverride);
                changed = true;
            }
        } else if (fut2019 != null) {
            channels.remove(fut2019);
            changed = true;
        }

        // setChannels is skipped when the stored channels already match.
        if (changed) {
            pushManager.setChannels(channels);
        }
    }

    /***
     * Login eredményének feldolgozása, siker esetén a listener értesítése
     */
    protected void dispatchLoginResult(LoginResponseWrapper wrapper) {
        // A false result needs no action here, because any failure was already passed to
        // reportError.
        if (handleLoginResponse(wrapper)) {
            if (listener != null) {
                listener.onLoginSuccess();
            }
        }
    }

    @Override
    protected void notifyErrorListener(ApiError error) {
        // Errors go to onFailure; the inherited notifyErrorListener runs only when listener is
        // null.
        if (listener != null) {
            listener.onFailure(error);
        } else {
            super.notifyErrorListener(error);
        }
    }

    /**
     * Elindítja az Ip ellenőrzést, a login utáni lépések első elemét
     */
    public void startIpCheck() {
        checkIpAtLogin();
    }

    /**
     * IpCheck: ha az IpCheckManager kezeli a visszakapott kódot, a lépéssor megáll
     */
    public void checkIpAtLogin() {
        // Like every step method, this does nothing until handleLoginResponse has stored a wrapper
        // with a login response and a listener exists.
        if (loginWrapper == null || listener == null || loginWrapper.getLoginResponse() == null) {
            return;
        }
        // When IpCheckManager reports that it handled the returned code, the chain stops here; a
        // null return code or an unhandled one moves on to the recommendation step.
        if (loginWrapper.getLoginResponse().getCheckIpReturnCode() != null &&
                (ipCheckManager.checkIpReturnCodeAtLogin(loginWrapper.getLoginResponse().getCheckIpReturnCode(), loginWrapper.getLoginResponse().getCheckIpReturnMessage()))) {
            // a lépéssor itt megáll
        } else {
            proceedToRecommendation();
        }
    }

    /**
     * folytatódnak a lépések
     */
    public void proceedToRecommendation() {
        checkRecommendation();
    }

    /**
     * recommendációs beállítás mentése, recommendáció megjelenítése első loginnál
     */
    public void checkRecommendation() {
        if (loginWrapper == null || listener == null
                || loginWrapper.getLoginResponse() == null) {
            return;
        }
        // recommendationsEnabled keeps its previous value when the response carries no flag.
        if (loginWrapper.getLoginResponse().isHasRecommendation() != null) {
            OTTClientApplication.recommendationsEnabled = loginWrapper.getLoginResponse().isHasRecommendation();
        }

        // After showRecommendation, the chain continues only when proceedToNotification is called.
        if (loginWrapper.getLoginResponse().isShowRecommendationAtFirstLogin() != null && loginWrapper.getLoginResponse().isShowRecommendationAtFirstLogin()) {
            listener.showRecommendation();
        } else {
            proceedToNotification();
        }
    }

    /**
     * folytatódnak a lépések;
     */
    public void proceedToNotification() {
        showNotification();
    }


    /**
     * EuInfoPopUp ellenőrzése: ShowEuInfoPopup == true esetén
     */
    public void checkEuInfoPopup() {
        if (loginWrapper == null || listener == null || loginWrapper.getLoginResponse() == null) {
            return;
        }
        // A null flag counts as false and skips to the reactivation check; the popup receives the
        // payment mode exactly as sent, without the NONE default applied at login.
        if (loginWrapper.getLoginResponse().isShowEuInfoPopup() != null
                && loginWrapper.getLoginResponse().isShowEuInfoPopup()) {
            listener.onEuInfoPopup(this.loginWrapper.getLoginResponse().getPaymentMode());
        } else {
            proceedToReactivation();
        }
    }

    /**
     * folytatódnak a lépések; reactivation ellenőrzése
     */
    public void proceedToReactivation() {
        checkReactivation();
    }

    /**
     * ha az eszközt inaktívból aktívvá kell tenni, a listener értesítése, különben Ip ellenőrzés
     */
    public void checkReactivation() {
        if (loginWrapper == null || listener == null || loginWrapper.getLoginResponse() == null) {
            return;
        }
        // Reactivation receives the reactivate result code from the response; otherwise the chain
        // goes on to the IP check.
        if (loginWrapper.getLoginResponse().isChangeInactiveToActive() != null && loginWrapper.getLoginResponse().isChangeInactiveToActive()) {
            listener.onReactivationRequired(loginWrapper.getLoginResponse().getReactivateResultCode());
        } else {
            startIpCheck();
        }
    }


    /**
     * notify üzenet megjelenítése a hibakóddal, ha van
     */
    public void showNotification() {
        if (loginWrapper == null || listener == null
                || loginWrapper.getLoginResponse() == null) {
            return;
        }
        String notifyMessage = loginWrapper.getLoginResponse().getNotifyReturnMessage();

        // The notify return code is appended in parentheses, e.g. message Hello with code 38025
        // becomes "Hello (38025)" with reactivation true; a null message leads to
        // showNoNotification, the last step of the chain.
        if (loginWrapper.getLoginResponse().getNotifyReturnMessage() != null) {

            boolean reactivateRequired = isReactivateErrorCode(loginWrapper.getLoginResponse().getNotifyReturnCode());
            listener.showNotificationMessage(notifyMessage + " ("+loginWrapper.getLoginResponse().getNotifyReturnCode()+")", reactivateRequired);
        } else {
            listener.showNoNotification();
        }
    }

    /**
     * Only 38025 and 38026 count as reactivation codes; null gives false.
     */
    private boolean isReactivateErrorCode(Integer resultCode) {
        if (resultCode == null || resultCode == null) {
            return false;
        }
        switch(resultCode) {
            case 38025:
            case 38026:
                return true;
        }
        return false;
    }
}
