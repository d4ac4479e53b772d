package hu.meldalio.tvgo.injection;

import dagger.internal.Factory;

import hu.meldalio.tvgo.api.account.ForgottenPinTokenCallback;

/**
 * This factory holds no state. get() always passes on the module's null unchecked, so consumers
 * must cope with a null callback.
 */
public final class ParentalControlForgottenPinTokenCallbackProvider implements Factory<ForgottenPinTokenCallback> {
  private static final ParentalControlForgottenPinTokenCallbackProvider INSTANCE = new ParentalControlForgottenPinTokenCallbackProvider();

  public static ForgottenPinTokenCallback provideForgottenPinTokenCallback() {
    return ParentalControlModule.provideForgottenPinTokenCallback();
  }

  public ForgottenPinTokenCallback getForgottenPinTokenCallback() {
    return provideForgottenPinTokenCallback();
  }

  @Override
  public ForgottenPinTokenCallback get() {
    return getForgottenPinTokenCallback();
  }
}
