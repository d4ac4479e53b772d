package hu.meldalio.tvgo.injection;

import dagger.internal.Factory;

import hu.meldalio.tvgo.api.account.CheckPinCallback;

/**
 * This factory holds no state, and get() always returns null. Unlike the ViewModel factories, it
 * has no null check.
 */
public final class PinCodeCheckPinCallbackProvider implements Factory<CheckPinCallback> {
  private static final PinCodeCheckPinCallbackProvider INSTANCE = new PinCodeCheckPinCallbackProvider();

  public static CheckPinCallback provideCheckPinCallback() {
    return PinCodeModule.provideCheckPinCallback();
  }

  public CheckPinCallback getCheckPinCallback() {
    return provideCheckPinCallback();
  }

  @Override
  public CheckPinCallback get() {
    return getCheckPinCallback();
  }
}
