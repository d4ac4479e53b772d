/*
 * Static setters for a PinCodeFragment that store a ChangePinWithOldPinCallback in
 * parentalPinPresenter and a ChangePinApi in pinManager; each is one unchecked field write with no
 * ordering between them.
 */
package hu.meldalio.tvgo.ui.settings;

import hu.meldalio.tvgo.api.account.ChangePinWithOldPinCallback;
import hu.meldalio.tvgo.api.repository.ChangePinApi;

public final class PinCodeFragmentInjector {
  /**
   * Injects dependencies into the fields annotated with
   * {@code @Inject}.
   */
  public static void injectPinCodeApi(PinCodeFragment instance,
      ChangePinWithOldPinCallback parentalPinPresenter) {
    instance.parentalPinPresenter = parentalPinPresenter;
  }

  public static void injectPinCodeRepository(PinCodeFragment instance, ChangePinApi pinManager) {
    instance.pinManager = pinManager;
  }
}
