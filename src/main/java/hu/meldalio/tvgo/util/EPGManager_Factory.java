/*
 * Dagger factory for EPGManager that shares one factory instance; get and newEPGManager each build
 * a new EPGManager.
 */
package hu.meldalio.tvgo.util;

import dagger.internal.Factory;

public final class EPGManager_Factory implements Factory<EPGManager> {
  private static final EPGManager_Factory INSTANCE = new EPGManager_Factory();

  public static EPGManager_Factory create() {
    return INSTANCE;
  }

  public static EPGManager newEPGManager() {
    return new EPGManager();
  }

  @Override
  public EPGManager get() {
    return new EPGManager();
  }
}
