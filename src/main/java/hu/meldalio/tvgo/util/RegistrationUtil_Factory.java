/*
 * Dagger factory for RegistrationUtil: create() returns one shared factory, and both get() and
 * newRegistrationUtil() build a fresh instance with the no-argument constructor.
 */
package hu.meldalio.tvgo.util;

import dagger.internal.Factory;

public final class RegistrationUtil_Factory implements Factory<RegistrationUtil> {
  private static final RegistrationUtil_Factory INSTANCE = new RegistrationUtil_Factory();

  public static RegistrationUtil_Factory create() {
    return INSTANCE;
  }

  @Override
  public RegistrationUtil get() {
    return new RegistrationUtil();
  }

  public static RegistrationUtil newRegistrationUtil() {
    return new RegistrationUtil();
  }
}
