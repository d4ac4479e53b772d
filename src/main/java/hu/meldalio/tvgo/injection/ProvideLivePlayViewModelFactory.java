/*
 * Supplies a LivePlayViewModel for injection. Unlike the channel list and favorite factories, it
 * takes the account API alongside the media API, so the model is built from four inputs: a
 * fragment, its activity, TvgoMemApi and TvgoAccountApi. Nothing is cached, so every request
 * builds from fresh provider results.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.memapi.TvgoMemApi;
import hu.meldalio.tvgo.memapi.query.LivePlayViewModel;

import javax.inject.Provider;

/**
 * Resolves all four providers on each get(), including the account API, and delegates to
 * MemApiModule.provideLivePlayViewModel. A null result fails checkNotNull.
 */
public final class ProvideLivePlayViewModelFactory implements Factory<LivePlayViewModel> {
  private Provider<Fragment> fragmentProvider;

  private Provider<FragmentActivity> fragmentActivityProvider;

  private Provider<TvgoMemApi> memApiProvider;

  private Provider<TvgoAccountApi> apiClientProvider;

  /**
   * The providers are stored as given and read only inside get(), so constructing the factory
   * resolves none of the four inputs.
   */
  public ProvideLivePlayViewModelFactory(Provider<Fragment> fragmentProvider, Provider<FragmentActivity> fragmentActivityProvider, Provider<TvgoMemApi> memApiProvider, Provider<TvgoAccountApi> apiClientProvider) {
    this.fragmentProvider = fragmentProvider;
    this.fragmentActivityProvider = fragmentActivityProvider;
    this.memApiProvider = memApiProvider;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public LivePlayViewModel get() {
    return proxyProvideLivePlayViewModel(fragmentProvider.get(), fragmentActivityProvider.get(), memApiProvider.get(), apiClientProvider.get());
  }

  /**
   * Static, so a caller already holding all four values skips the providers but keeps the null
   * check. The argument order matches the module method.
   */
  public static LivePlayViewModel proxyProvideLivePlayViewModel(Fragment fragment,
      FragmentActivity activity, TvgoMemApi tvgoMemApi, TvgoAccountApi tvgoAccountApi) {
    return Preconditions.checkNotNull(MemApiModule.provideLivePlayViewModel(fragment, activity, tvgoMemApi, tvgoAccountApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
