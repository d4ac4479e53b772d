/*
 * Static setters that place a ChangePasswordHandler in resultPresenter and a ChangePasswordApi in
 * changePasswordPresenter on a ChangePasswordFragment; each is a single unchecked field write, so
 * either order works and repeated calls simply overwrite.
 */
package hu.meldalio.tvgo.ui.settings;

import hu.meldalio.tvgo.api.account.ChangePasswordHandler;
import hu.meldalio.tvgo.api.repository.ChangePasswordApi;

public final class ChangePasswordFragmentInjector {
  /**
   * Injects dependencies into the fields annotated with
   * {@code @Inject}.
   */
  public static void injectChangePasswordHandler(ChangePasswordFragment instance, ChangePasswordHandler resultPresenter) {
    instance.resultPresenter = resultPresenter;
  }

  public static void injectChangePasswordApi(ChangePasswordFragment instance, ChangePasswordApi changePasswordPresenter) {
    instance.changePasswordPresenter = changePasswordPresenter;
  }
}
