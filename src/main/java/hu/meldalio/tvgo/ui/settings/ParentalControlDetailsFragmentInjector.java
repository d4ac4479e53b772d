/*
 * Static setters for a ParentalControlDetailsFragment that store an UpdateCallback in
 * resultPresenter and a UserSettingsViewModel in presenter; each call is one unchecked field write
 * and the two may run in either order.
 */
package hu.meldalio.tvgo.ui.settings;

import hu.meldalio.tvgo.api.account.UpdateCallback;
import hu.meldalio.tvgo.api.repository.UserSettingsViewModel;

public final class ParentalControlDetailsFragmentInjector {
  /**
   * Injects dependencies into the fields annotated with
   * {@code @Inject}.
   */
  public static void injectParentalControlDetailsApi(ParentalControlDetailsFragment instance,
      UpdateCallback resultPresenter) {
    instance.resultPresenter = resultPresenter;
  }

  public static void injectParentalControlDetailsRepository(ParentalControlDetailsFragment instance,
      UserSettingsViewModel presenter) {
    instance.presenter = presenter;
  }
}
