/*
 * Dagger factory for EPGTimeSegmentHandler. The factory is a single shared instance, but each get
 * or newEPGTimeSegmentHandler call creates a separate handler.
 */
package hu.meldalio.tvgo.util;

import dagger.internal.Factory;

public final class EPGTimeSegmentHandler_Factory implements Factory<EPGTimeSegmentHandler> {
  private static final EPGTimeSegmentHandler_Factory INSTANCE = new EPGTimeSegmentHandler_Factory();

  public static EPGTimeSegmentHandler_Factory create() {
    return INSTANCE;
  }

  public static EPGTimeSegmentHandler newEPGTimeSegmentHandler() {
    return new EPGTimeSegmentHandler();
  }

  @Override
  public EPGTimeSegmentHandler get() {
    // Each handler has its own dayIndex, so handlers created here never share state.
    return new EPGTimeSegmentHandler();
  }
}
