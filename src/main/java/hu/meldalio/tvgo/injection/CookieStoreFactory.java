/*
 * Dagger factory that returns the cookie store from NetworkModule.provideCookieStore. A null
 * result throws NullPointerException with the message shown.
 */
package hu.meldalio.tvgo.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.util.PersistentNetCookieStore;

public final class CookieStoreFactory implements Factory<PersistentNetCookieStore> {
  private static final CookieStoreFactory INSTANCE = new CookieStoreFactory();

  @Override
  public PersistentNetCookieStore get() {
    return proxyProvideCookieStore();
  }

  public static PersistentNetCookieStore proxyProvideCookieStore() {
    // NetworkModule caches the store, so repeated calls give the same instance until resetClients
    // drops it.
    return Preconditions.checkNotNull(NetworkModule.provideCookieStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
