/*
 * Static setters that give ConfirmRegistrationFragment its registration callback and its API by
 * assigning its fields directly. This needs those fields to be visible within this package, and
 * each call replaces any earlier value.
 */
package hu.meldalio.tvgo.ui;

import hu.meldalio.tvgo.api.account.ConfirmRegistrationCallback;
import hu.meldalio.tvgo.api.repository.ConfirmRegistrationApi;

public final class ConfirmRegistrationFragmentInjector {
    public static void setRegistrationHandler(ConfirmRegistrationFragment confirmRegistrationFragment, ConfirmRegistrationCallback confirmRegistrationCallback) {
        confirmRegistrationFragment.registrationPresenter = confirmRegistrationCallback;
    }

    public static void setRegistrationSource(ConfirmRegistrationFragment confirmRegistrationFragment, ConfirmRegistrationApi confirmRegistrationApi) {
        confirmRegistrationFragment.registrationApi = confirmRegistrationApi;
    }
}
