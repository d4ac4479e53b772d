package hu.meldalio.tvgo.ui;

import hu.meldalio.tvgo.api.account.PasswordResetByTokenHandler;
import hu.meldalio.tvgo.api.account.ValidatePassResetTokenCallback;
import hu.meldalio.tvgo.api.repository.PasswordResetByTokenApi;
import hu.meldalio.tvgo.api.repository.ValidatePassResetTokenViewModel;

/**
 * ResetPassByTokenFragment dependencies injector.
 */

public final class ResetPassByTokenFragmentInjector {

    /**
     * Each method here sets one fragment field directly and does no checking. Each injector method
     * must run before the fragment reads its field.
     */
    public static void injectResetPassApi(ResetPassByTokenFragment fragment,
                                          ValidatePassResetTokenCallback api) {
        fragment.errorPresenter = api;
    }

    /**
     * The handler goes into validationHelper, as assigned below.
     */
    public static void injectResetPassRepository(ResetPassByTokenFragment fragment,
                                                 PasswordResetByTokenHandler repository) {
        fragment.validationHelper = repository;
    }

    /**
     * The service goes into resetPassPresenter.
     */
    public static void injectResetPassService(ResetPassByTokenFragment fragment,
                                              PasswordResetByTokenApi service) {
        fragment.resetPassPresenter = service;
    }

    /**
     * The view model goes into tokenHandler. The field names do not follow the parameter types, so
     * match on the assignment, not on the method name.
     */
    public static void injectResetPassConfig(ResetPassByTokenFragment fragment,
                                             ValidatePassResetTokenViewModel config) {
        fragment.tokenHandler = config;
    }

}
