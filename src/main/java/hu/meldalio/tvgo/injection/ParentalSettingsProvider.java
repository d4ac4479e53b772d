package hu.meldalio.tvgo.injection;

import dagger.internal.Factory;

import hu.meldalio.tvgo.api.account.CheckPinCallback;

/**
 * This factory holds no state, and get() always yields null. No null check is applied, because the
 * module method returns null.
 */
public final class ParentalSettingsProvider implements Factory<CheckPinCallback> {
  private static final ParentalSettingsProvider INSTANCE = new ParentalSettingsProvider();

  public static CheckPinCallback provideParentalSettings() {
    return ParentalControlModule.provideParentalSettings();
  }

  public CheckPinCallback getParentalSettings() {
    return provideParentalSettings();
  }

  @Override
  public CheckPinCallback get() {
    return getParentalSettings();
  }
}
