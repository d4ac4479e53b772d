/*
 * Static setters for a PermissionsFragment that fill three fields: an UpdateCallback into
 * recommendationPresenter, a UserSettingsCallback into newsletterPresenter and a
 * UserSettingsViewModel into settingsManager. Each call is one unchecked field write, so they are
 * independent of one another and any order leaves the same result.
 */
package hu.meldalio.tvgo.ui.settings;

import hu.meldalio.tvgo.api.account.UpdateCallback;
import hu.meldalio.tvgo.api.account.UserSettingsCallback;
import hu.meldalio.tvgo.api.repository.UserSettingsViewModel;

public final class PermissionsFragmentInjector {
  /**
   * Injects dependencies into the fields annotated with
   * {@code @Inject}.
   */
  public static void injectPermissionsPresenter(PermissionsFragment instance,
      UpdateCallback recommendationPresenter) {
    instance.recommendationPresenter = recommendationPresenter;
  }

  /**
   * The setter name and the stored type do not line up with the field name; the assignment below
   * is what counts.
   */
  public static void injectPermissionsApi(PermissionsFragment instance,
      UserSettingsCallback newsletterPresenter) {
    instance.newsletterPresenter = newsletterPresenter;
  }

  public static void injectPermissionsRepository(PermissionsFragment instance,
      UserSettingsViewModel settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
