/*
 * Static setters that each write one package-private field of a ParentalControlBaseFragment: the
 * listeners for PIN-check answers and forgotten-PIN-token answers, and the two APIs that send
 * those requests. Each call overwrites its field, so a later call replaces an earlier value, and
 * nothing here checks the argument for null.
 */
package hu.meldalio.tvgo.ui;

import hu.meldalio.tvgo.api.account.CheckPinCallback;
import hu.meldalio.tvgo.api.account.ForgottenPinTokenCallback;
import hu.meldalio.tvgo.api.repository.CheckPinApi;
import hu.meldalio.tvgo.api.repository.ForgottenPinTokenApi;

/**
 * Fills ParentalControlBaseFragment's package-private fields. pinPresenter and newPinPresenter are
 * used without null checks, so they must be set before any PIN request.
 */
public final class ParentalControlBaseFragmentInjector {
    public static void setForgottenPinListener(ParentalControlBaseFragment parentalControlBaseFragment, ForgottenPinTokenCallback forgottenPinTokenCallback) {
        parentalControlBaseFragment.forgottenPinListener = forgottenPinTokenCallback;
    }

    public static void setParentalPinHandler(ParentalControlBaseFragment parentalControlBaseFragment, CheckPinApi checkPinApi) {
        parentalControlBaseFragment.pinPresenter = checkPinApi;
    }

    public static void setPinCheckListener(ParentalControlBaseFragment parentalControlBaseFragment, CheckPinCallback checkPinCallback) {
        parentalControlBaseFragment.checkPinListener = checkPinCallback;
    }

    public static void setNewPinPresenter(ParentalControlBaseFragment parentalControlBaseFragment, ForgottenPinTokenApi forgottenPinTokenApi) {
        // The forgotten-PIN-token API is stored as newPinPresenter, while setParentalPinHandler
        // fills pinPresenter.
        parentalControlBaseFragment.newPinPresenter = forgottenPinTokenApi;
    }
}
