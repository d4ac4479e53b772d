/*
 * Static setters for a ParentalControlFragment that store an ExistsPinCallback in resultPresenter
 * and an ExistsPinApi in presenter; each is one unchecked field write, so calling either again
 * replaces the earlier value.
 */
package hu.meldalio.tvgo.ui.settings;

import hu.meldalio.tvgo.api.account.ExistsPinCallback;
import hu.meldalio.tvgo.api.repository.ExistsPinApi;

public final class ParentalControlFragmentInjector {
  /**
   * Injects dependencies into the fields annotated with
   * {@code @Inject}.
   */
  public static void injectParentalControlApi(ParentalControlFragment instance,
      ExistsPinCallback resultPresenter) {
    instance.resultPresenter = resultPresenter;
  }

  public static void injectParentalControlRepository(ParentalControlFragment instance,
      ExistsPinApi presenter) {
    instance.presenter = presenter;
  }
}
