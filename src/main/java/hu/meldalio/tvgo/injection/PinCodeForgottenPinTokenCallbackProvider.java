package hu.meldalio.tvgo.injection;

import dagger.internal.Factory;

import hu.meldalio.tvgo.api.account.ForgottenPinTokenCallback;

/**
 * This factory holds no state. get() always returns null from PinCodeModule, unchecked, so
 * consumers receive a null callback.
 */
public final class PinCodeForgottenPinTokenCallbackProvider implements Factory<ForgottenPinTokenCallback> {
  private static final PinCodeForgottenPinTokenCallbackProvider INSTANCE = new PinCodeForgottenPinTokenCallbackProvider();

  public static ForgottenPinTokenCallback provideForgottenPinTokenCallback() {
    return PinCodeModule.provideForgottenPinTokenCallback();
  }

  public ForgottenPinTokenCallback getForgottenPinTokenCallback() {
    return provideForgottenPinTokenCallback();
  }

  @Override
  public ForgottenPinTokenCallback get() {
    return getForgottenPinTokenCallback();
  }
}
