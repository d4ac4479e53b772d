/*
 * Dagger factory for the shared base OkHttp client, taken from NetworkModule.provideOkHttpClient.
 * That method builds the client once and then returns the same instance.
 */
package hu.meldalio.tvgo.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private static final OkHttpClientFactory INSTANCE = new OkHttpClientFactory();

  @Override
  public OkHttpClient get() {
    return proxyProvideOkHttpClient();
  }

  public static OkHttpClient proxyProvideOkHttpClient() {
    return Preconditions.checkNotNull(NetworkModule.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
