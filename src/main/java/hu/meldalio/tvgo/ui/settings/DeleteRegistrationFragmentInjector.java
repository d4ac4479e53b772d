/*
 * Static setters for a DeleteRegistrationFragment: a DeleteCallback goes into resultPresenter and
 * a DeleteApi into deleteRegistrationPresenter; each is one unchecked field write, independent of
 * the other.
 */
package hu.meldalio.tvgo.ui.settings;

import hu.meldalio.tvgo.api.account.DeleteCallback;
import hu.meldalio.tvgo.api.repository.DeleteApi;

public final class DeleteRegistrationFragmentInjector {
  /**
   * Injects dependencies into the fields annotated with
   * {@code @Inject}.
   */
  public static void injectDeleteRegistrationApi(DeleteRegistrationFragment instance,
      DeleteCallback resultPresenter) {
    instance.resultPresenter = resultPresenter;
  }

  /**
   * The field name differs from the method name; only the assignment below decides which field is
   * set.
   */
  public static void injectDeleteRegistrationRepository(DeleteRegistrationFragment instance,
      DeleteApi deleteRegistrationPresenter) {
    instance.deleteRegistrationPresenter = deleteRegistrationPresenter;
  }
}
