/*
 * Static setters for ForgottenPassFragment. The password-reset handler goes into
 * passwordResetPresenter, and the password-reset API goes into the field named presenter.
 */
package hu.meldalio.tvgo.ui;

import hu.meldalio.tvgo.api.account.PasswordResetHandler;
import hu.meldalio.tvgo.api.repository.PasswordResetApi;

public final class ForgottenPassFragmentInjector {
    public static void setForgottenPassPresenter(ForgottenPassFragment forgottenPassFragment, PasswordResetHandler passwordResetHandler) {
        forgottenPassFragment.passwordResetPresenter = passwordResetHandler;
    }

    public static void setForgottenPassSource(ForgottenPassFragment forgottenPassFragment, PasswordResetApi passwordResetApi) {
        forgottenPassFragment.presenter = passwordResetApi;
    }
}
