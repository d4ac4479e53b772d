/*
 * Dagger factory for LocationUpdater: get() asks the provider for a listener on each call and
 * builds a new updater with it, so every call yields a separate instance, while newLocationUpdater
 * builds one from a listener given directly.
 */
package hu.meldalio.tvgo.util;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationUpdater_Factory implements Factory<LocationUpdater> {
  private final Provider<LocationUpdater.LocationUpdaterListener> pListenerProvider;

  public LocationUpdater_Factory(Provider<LocationUpdater.LocationUpdaterListener> pListenerProvider) {
    this.pListenerProvider = pListenerProvider;
  }

  @Override
  public LocationUpdater get() {
    return new LocationUpdater(pListenerProvider.get());
  }

  public static LocationUpdater_Factory create(Provider<LocationUpdater.LocationUpdaterListener> pListenerProvider) {
    return new LocationUpdater_Factory(pListenerProvider);
  }

  /** Proxies {@link LocationUpdater#LocationUpdater(LocationUpdater.LocationUpdaterListener)}. */
  public static LocationUpdater newLocationUpdater(LocationUpdater.LocationUpdaterListener pListener) {
    return new LocationUpdater(pListener);
  }
}
