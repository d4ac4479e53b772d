/*
 * Sets the two resend-registration-token dependencies on a ResendRegTokenFragment by writing its
 * fields directly, so the fragment can use them after injection.
 */
package hu.meldalio.tvgo.ui;

import hu.meldalio.tvgo.api.account.ReSendRegistrationTokenHandler;
import hu.meldalio.tvgo.api.repository.ResendRegistrationTokenApi;

/**
 * ResendRegTokenFragment dependencies injector.
 */

public final class ResendRegTokenFragmentInjector {

    /**
     * The handler is stored in resendTokenPresenter. The name of the field and the name of the
     * type differ, so go by this assignment.
     */
    public static void injectResendApi(ResendRegTokenFragment fragment,
                                       ReSendRegistrationTokenHandler api) {
        fragment.resendTokenPresenter = api;
    }

    /**
     * The ResendRegistrationTokenApi is stored in the field named resendTokenViewModel.
     */
    public static void injectResendRepository(ResendRegTokenFragment fragment,
                                              ResendRegistrationTokenApi repository) {
        fragment.resendTokenViewModel = repository;
    }

}
