package hu.meldalio.tvgo.injection;

import dagger.internal.Factory;

import hu.meldalio.tvgo.api.account.ForgottenPinTokenCallback;

/**
 * This factory holds no state. get() always returns null from PinCodeModule, unchecked, so
 * consumers receive a null callback.
 */
public final class PinCodeOptionsProvider implements Factory<ForgottenPinTokenCallback> {
  private static final PinCodeOptionsProvider INSTANCE = new PinCodeOptionsProvider();

  public static ForgottenPinTokenCallback provideParentalOptions() {
    return PinCodeModule.provideParentalOptions();
  }

  public ForgottenPinTokenCallback getParentalOptions() {
    return provideParentalOptions();
  }

  @Override
  public ForgottenPinTokenCallback get() {
    return getParentalOptions();
  }
}
