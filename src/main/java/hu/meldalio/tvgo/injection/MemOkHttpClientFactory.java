/*
 * Dagger factory for the MEM OkHttp client. get takes a base client and the cookie store from its
 * providers and passes both to NetworkModule.provideMemOkHttpClient, which throws
 * NullPointerException on a null result. That method caches its client, so the arguments matter
 * only on the first call after startup or after resetClients.
 */
package hu.meldalio.tvgo.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.util.PersistentNetCookieStore;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class MemOkHttpClientFactory implements Factory<OkHttpClient> {
  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<PersistentNetCookieStore> cookieStoreProvider;

  @Override
  public OkHttpClient get() {
    return proxyProvideMemOkHttpClient(okHttpClientProvider.get(), cookieStoreProvider.get());
  }

  public static OkHttpClient proxyProvideMemOkHttpClient(OkHttpClient okHttpClient,
      PersistentNetCookieStore cookieStore) {
    return Preconditions.checkNotNull(NetworkModule.provideMemOkHttpClient(okHttpClient, cookieStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
