package hu.meldalio.tvgo.injection;

import dagger.internal.Factory;

import hu.meldalio.tvgo.api.account.ForgottenPinTokenCallback;

/**
 * This factory holds no state. get() always passes on the module's null unchecked, so consumers
 * must cope with a null callback.
 */
public final class ParentalOptionsProvider implements Factory<ForgottenPinTokenCallback> {
  private static final ParentalOptionsProvider INSTANCE = new ParentalOptionsProvider();

  public static ForgottenPinTokenCallback provideParentalOptions() {
    return ParentalControlModule.provideParentalOptions();
  }

  public ForgottenPinTokenCallback getParentalOptions() {
    return provideParentalOptions();
  }

  @Override
  public ForgottenPinTokenCallback get() {
    return getParentalOptions();
  }
}
