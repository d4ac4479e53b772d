/*
 * Dagger factory for TvgoMemApi. The constructor stores providers for the operations service and
 * the session executor. Each get call resolves both providers and passes their values to
 * MemApiModule.provideMemApi, which creates a new wrapper every time. A null result throws
 * NullPointerException.
 */
package hu.meldalio.tvgo.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.memapi.TvgoMemApi;
import hu.meldalio.tvgo.memapi.api.TvgoOperations;
import hu.meldalio.tvgo.util.SessionExecutor;

import javax.inject.Provider;

public final class ProvideMemApiFactory implements Factory<TvgoMemApi> {
  private Provider<TvgoOperations> operationsProvider;

  private Provider<SessionExecutor> sessionExecutorProvider;

  public ProvideMemApiFactory(Provider<TvgoOperations> operationsProvider, Provider<SessionExecutor> sessionExecutorProvider) {
    this.operationsProvider = operationsProvider;
    this.sessionExecutorProvider = sessionExecutorProvider;
  }

  @Override
  public TvgoMemApi get() {
    // The providers are called on every get, not in the constructor, so each new TvgoMemApi uses
    // their current values.
    return proxyProvideMemApi(operationsProvider.get(), sessionExecutorProvider.get());
  }

  public static TvgoMemApi proxyProvideMemApi(TvgoOperations operations,
      SessionExecutor sessionExecutor) {
    return Preconditions.checkNotNull(MemApiModule.provideMemApi(operations, sessionExecutor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
