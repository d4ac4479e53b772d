/*
 * Static setters that write the two package-private dependencies of BankCardRedirectFragment from
 * outside the class. Values are stored as given, with no null check, so they must be filled before
 * startBankCardRedirect uses them.
 */
package hu.meldalio.tvgo.ui.settings;

import hu.meldalio.tvgo.api.account.UpsRegistrationUrlCallback;
import hu.meldalio.tvgo.api.repository.UpsRegistrationUrlViewModel;

public final class BankCardRedirectFragmentInjector {
    public static void setRedirectHandler(BankCardRedirectFragment instance,
                                          UpsRegistrationUrlCallback redirectHandler) {
        instance.redirectHandler = redirectHandler;
    }

    public static void setPaymentPresenter(BankCardRedirectFragment instance,
                                           UpsRegistrationUrlViewModel paymentPresenter) {
        instance.paymentPresenter = paymentPresenter;
    }
}
