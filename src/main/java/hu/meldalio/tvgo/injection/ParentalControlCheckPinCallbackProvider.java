package hu.meldalio.tvgo.injection;

import dagger.internal.Factory;

import hu.meldalio.tvgo.api.account.CheckPinCallback;

/**
 * This factory holds no state, and get() always yields null. No null check is applied, because the
 * module method returns null.
 */
public final class ParentalControlCheckPinCallbackProvider implements Factory<CheckPinCallback> {
  private static final ParentalControlCheckPinCallbackProvider INSTANCE = new ParentalControlCheckPinCallbackProvider();

  public static CheckPinCallback provideCheckPinCallback() {
    return ParentalControlModule.provideCheckPinCallback();
  }

  public CheckPinCallback getCheckPinCallback() {
    return provideCheckPinCallback();
  }

  @Override
  public CheckPinCallback get() {
    return getCheckPinCallback();
  }
}
