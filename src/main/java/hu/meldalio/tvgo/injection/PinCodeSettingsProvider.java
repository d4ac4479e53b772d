package hu.meldalio.tvgo.injection;

import dagger.internal.Factory;

import hu.meldalio.tvgo.api.account.CheckPinCallback;

/**
 * This factory holds no state, and get() always returns null. Unlike the ViewModel factories, it
 * has no null check.
 */
public final class PinCodeSettingsProvider implements Factory<CheckPinCallback> {
  private static final PinCodeSettingsProvider INSTANCE = new PinCodeSettingsProvider();

  public static CheckPinCallback provideParentalSettings() {
    return PinCodeModule.provideParentalSettings();
  }

  public CheckPinCallback getParentalSettings() {
    return provideParentalSettings();
  }

  @Override
  public CheckPinCallback get() {
    return getParentalSettings();
  }
}
