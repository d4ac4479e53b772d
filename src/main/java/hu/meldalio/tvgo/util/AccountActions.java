package hu.meldalio.tvgo.util;

import android.content.Context;

import hu.meldalio.tvgo.R;

/**
 * The account servers' IP check answers (the codes of IpCheckManager) as the messages the older
 * screens show, and the screens' hooks for each of them.
 */
public final class AccountActions {

    /** Each answer under the two names the screens use; the first hands on to the second. */
    public interface AccountActionsListener {
        default void showInvalidCountryError() {
            onInvalidCountry();
        }

        default void onInvalidCountry() {
        }

        default void showEuTimeoutError() {
            onEuTimeout();
        }

        default void onEuTimeout() {
        }

        default void showEuNoneError() {
            onEuNone();
        }

        default void onEuNone() {
        }

        default void showInvalidIpCountry() {
            onInvalidCountryLogin();
        }

        default void onInvalidCountryLogin() {
        }

        default void showVpnPlayError() {
            onVpnDetected();
        }

        default void onVpnDetected() {
        }
    }

    private AccountActions() {}

    /** The message for an IP check code, null for other codes. */
    public static String getErrorMessage(int code, Context context) {
        int message;
        switch (code) {
            case 10037:
                message = R.string.invalid_ip_country;
                break;
            case 55006:
                message = R.string.ip_error_invalid_country;
                break;
            case 55007:
                message = R.string.ip_error_eu_none_login;
                break;
            case 55008:
                message = R.string.ip_error_eu_timeout_login;
                break;
            case 55000:
            case 55001:
            case 55002:
            case 55003:
            case 55004:
                message = R.string.ip_error_vpn_play;
                break;
            default:
                return null;
        }
        return context.getString(message);
    }

    public static String getMessageForRetCode(int code, Context context) {
        return getErrorMessage(code, context);
    }

    /** The EU payment-mode answers, whose warning offers the payment settings. */
    public static boolean isExtraWarningCode(int code) {
        return IpCheckManager.needExtraDetailsInfoOnException(code);
    }
}
