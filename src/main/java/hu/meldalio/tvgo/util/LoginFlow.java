package hu.meldalio.tvgo.util;

import android.content.Context;
import android.os.Bundle;

import hu.meldalio.moziarena.regportal.entity.LoginUserResponse;
import hu.meldalio.moziarena.regportal.entity.PaymentMode;
import hu.meldalio.tvgo.navigation.Navigator;

/**
 * The steps after a login answer, each of which may stop for the user: an IP check failure (the
 * flow ends there), a request to reactivate an inactive user, the one-time EU notice, the first
 * recommendation question. When no step stops it, playback is prepared and the flow finishes. A
 * screen that stopped the flow continues it (checkAccount, checkRecoSettings and their other
 * names) once the user answered.
 */
public class LoginFlow {

    /**
     * The screens that run the flow. Each step has two names, as the splash screen and the login
     * screen know it; the first hands on to the second.
     */
    public interface LoginFlowListener extends AccountActions.AccountActionsListener {
        default void showOneTimeEuInfo(PaymentMode mode) {
            showEuInfo(mode);
        }

        default void showEuInfo(PaymentMode mode) {
        }

        default void showInactiveUser(Integer status) {
        }

        default void showSpaNotify(String message, boolean requestLogin) {
        }

        default void onFirstRecoLoginRequested() {
            onRecoRequested();
        }

        default void onRecoRequested() {
        }

        default void startPlaybackFlow() {
            openAccountSettings();
        }

        default void openAccountSettings() {
        }

        default void onFlowFinished() {
        }

        default void onFlowCancelled() {
            onFlowFinished();
        }

        default void onAccountFlowRequested() {
            loadSettings();
        }

        /** The user answered the reactivation: go on (checkAccount). */
        default void loadSettings() {
            startAccountFlow();
        }

        default void startAccountFlow() {
        }

        /** The user answered the EU notice or the recommendation question: go on (checkRecoSettings). */
        default void loadRecoSettings() {
            startLoginWithContext();
        }

        default void startLoginWithContext() {
        }

        default void refreshSessionHandler() {
            finishLoginFlow();
        }

        default void finishLoginFlow() {
        }

        default void startLoginFlow() {
        }
    }

    private static final int IP_CHECK = 0;
    private static final int INACTIVE_USER = 1;
    private static final int EU_INFO = 2;
    private static final int RECOMMENDATION = 3;
    private static final int DONE = 4;

    private LoginUserResponse response;
    private int step = DONE;

    /** Opens a settings page (its index) with the given arguments. */
    public static void start(Context context, int page, Bundle args) {
        new Navigator().openSettingsDetails(context, page, args);
    }

    public void setResponse(LoginUserResponse response) {
        this.response = response;
        step = -1;
    }

    public void setLoginResponse(LoginUserResponse response) {
        setResponse(response);
    }

    /** Runs the steps of the answer set last: from the first, or past the one the user answered (the EU notice's close). */
    public void start(LoginFlowListener listener) {
        next(listener);
    }

    public void proceed(LoginFlowListener listener) {
        start(listener);
    }

    public void handleLoginResponse(LoginFlowListener listener) {
        start(listener);
    }

    /** Goes on after the step the user answered. */
    public void checkAccount(LoginFlowListener listener, Context context) {
        next(listener);
    }

    public void startAccountFlow(LoginFlowListener listener, Context context) {
        next(listener);
    }

    public void checkRecoSettings(LoginFlowListener listener, Context context) {
        next(listener);
    }

    public void startWithContext(LoginFlowListener listener, Context context) {
        next(listener);
    }

    /** Ends the flow; a later answer starts it again. */
    public void finish(LoginFlowListener listener) {
        response = null;
        step = DONE;
    }

    public void refresh(LoginFlowListener listener) {
        finish(listener);
    }

    private void next(LoginFlowListener listener) {
        if (response == null || step >= DONE) {
            return;
        }
        while (++step < DONE) {
            if (stopsAt(step, listener)) {
                return;
            }
        }
        listener.startPlaybackFlow();
        listener.onFlowFinished();
    }

    private boolean stopsAt(int current, LoginFlowListener listener) {
        switch (current) {
            case IP_CHECK:
                if (response.checkIpReturnCode != null && notifyIpError(response.checkIpReturnCode, listener)) {
                    step = DONE;
                    return true;
                }
                return false;
            case INACTIVE_USER:
                if (Boolean.TRUE.equals(response.changeInactiveToActive)) {
                    listener.showInactiveUser(response.reactivateResultCode);
                    return true;
                }
                return false;
            case EU_INFO:
                if (Boolean.TRUE.equals(response.showEuInfoPopup)) {
                    listener.showOneTimeEuInfo(response.paymentModeType);
                    return true;
                }
                return false;
            case RECOMMENDATION:
                if (Boolean.TRUE.equals(response.showRecommendationAtFirstLogin)) {
                    listener.onFirstRecoLoginRequested();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /** Tells the listener about an IP check code of IpCheckManager; false for other codes. */
    private static boolean notifyIpError(int code, AccountActions.AccountActionsListener listener) {
        switch (code) {
            case 10037:
                listener.showInvalidIpCountry();
                return true;
            case 55006:
                listener.showInvalidCountryError();
                return true;
            case 55007:
                listener.showEuNoneError();
                return true;
            case 55008:
                listener.showEuTimeoutError();
                return true;
            case 55000:
            case 55001:
            case 55002:
            case 55003:
            case 55004:
                listener.showVpnPlayError();
                return true;
            default:
                return false;
        }
    }
}
