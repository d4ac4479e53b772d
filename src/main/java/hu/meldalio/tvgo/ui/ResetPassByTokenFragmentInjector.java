/*
 * Writes the four password-reset-by-token dependencies into a ResetPassByTokenFragment's fields,
 * one static setter per field. Each setter only assigns the value it is given, so the fields stay
 * unset until their setter runs. They can be called in any order.
 */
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
     * Stores the callback in validateTokenCallback. The value is not checked, so passing null
     * leaves the field null.
     */
    public static void injectValidateTokenCallback(ResetPassByTokenFragment fragment,
                                                   ValidatePassResetTokenCallback callback) {
        fragment.validateTokenCallback = callback;
    }

    /**
     * The handler goes into resetPassHandler, as assigned below.
     */
    public static void injectResetPassHandler(ResetPassByTokenFragment fragment,
                                              PasswordResetByTokenHandler handler) {
        fragment.resetPassHandler = handler;
    }

    /**
     * The service goes into resetPassApi.
     */
    public static void injectResetPassApi(ResetPassByTokenFragment fragment,
                                          PasswordResetByTokenApi service) {
        fragment.resetPassApi = service;
    }

    /**
     * The view model goes into validateTokenViewModel.
     */
    public static void injectValidateTokenViewModel(ResetPassByTokenFragment fragment,
                                                    ValidatePassResetTokenViewModel viewModel) {
        fragment.validateTokenViewModel = viewModel;
    }

}
