/*
 * Dagger factory that resolves the Retrofit from its provider and asks
 * MemApiModule.provideTvgoOperations for the TvgoOperations proxy. A null result throws
 * NullPointerException. Each get creates a fresh proxy over whichever Retrofit the provider
 * returns.
 */
package hu.meldalio.tvgo.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.memapi.api.TvgoOperations;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProvideTvgoOperationsFactory implements Factory<TvgoOperations> {
  private Provider<Retrofit> retrofitProvider;

  @Override
  public TvgoOperations get() {
    return proxyProvideTvgoOperations(retrofitProvider.get());
  }

  public static TvgoOperations proxyProvideTvgoOperations(Retrofit retrofit) {
    return Preconditions.checkNotNull(MemApiModule.provideTvgoOperations(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
