/*
 * Dagger factory that passes its provider's OkHttp client to MemApiModule.provideRetrofit. That
 * method caches the Retrofit, so the client matters only on the first call after startup or after
 * resetMemRetrofit.
 */
package hu.meldalio.tvgo.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class ProvideRetrofitFactory implements Factory<Retrofit> {
  private Provider<OkHttpClient> okHttpClientProvider;

  @Override
  public Retrofit get() {
    return proxyProvideRetrofit(okHttpClientProvider.get());
  }

  public static Retrofit proxyProvideRetrofit(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(MemApiModule.provideRetrofit(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
