package hu.meldalio.tvgo.ui;

import hu.meldalio.tvgo.api.account.CheckPinCallback;
import hu.meldalio.tvgo.api.account.ForgottenPinTokenCallback;
import hu.meldalio.tvgo.api.repository.CheckPinApi;
import hu.meldalio.tvgo.api.repository.ForgottenPinTokenApi;

/**
 * Fills ParentalControlFragment2's package-private fields. pinPresenter and newPinPresenter are
 * used without null checks, so they must be set before any PIN request.
 */
public final class ParentalControlFragmentInjector {
    public static void setForgottenPinListener(ParentalControlFragment2 parentalControlFragment2, ForgottenPinTokenCallback forgottenPinTokenCallback) {
        parentalControlFragment2.forgottenPinListener = forgottenPinTokenCallback;
    }

    public static void setParentalPinHandler(ParentalControlFragment2 parentalControlFragment2, CheckPinApi checkPinApi) {
        parentalControlFragment2.pinPresenter = checkPinApi;
    }

    public static void setPinCheckListener(ParentalControlFragment2 parentalControlFragment2, CheckPinCallback checkPinCallback) {
        parentalControlFragment2.checkPinListener = checkPinCallback;
    }

    public static void setNewPinPresenter(ParentalControlFragment2 parentalControlFragment2, ForgottenPinTokenApi forgottenPinTokenApi) {
        parentalControlFragment2.newPinPresenter = forgottenPinTokenApi;
    }
}
