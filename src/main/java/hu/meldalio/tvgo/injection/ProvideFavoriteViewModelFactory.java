/*
 * Supplies a FavoriteViewModel by handing a fragment and the TvgoMemApi, taken from providers, to
 * MemApiModule.provideFavoriteViewModel. Unlike the channel list factory, it needs no activity.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.memapi.TvgoMemApi;
import hu.meldalio.tvgo.memapi.query.FavoriteViewModel;

import javax.inject.Provider;

/**
 * Resolves both providers on each get(). A null view model throws NullPointerException via
 * checkNotNull.
 */
public final class ProvideFavoriteViewModelFactory implements Factory<FavoriteViewModel> {
  private Provider<Fragment> fragmentProvider;

  private Provider<TvgoMemApi> memApiProvider;

  @Override
  public FavoriteViewModel get() {
    return proxyProvideFavoriteViewModel(fragmentProvider.get(), memApiProvider.get());
  }

  /**
   * This is the static path that get() uses. A caller holding both values can call it directly and
   * still gets the null check.
   */
  public static FavoriteViewModel proxyProvideFavoriteViewModel(Fragment fragment,
      TvgoMemApi tvgoMemApi) {
    return Preconditions.checkNotNull(MemApiModule.provideFavoriteViewModel(fragment, tvgoMemApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
