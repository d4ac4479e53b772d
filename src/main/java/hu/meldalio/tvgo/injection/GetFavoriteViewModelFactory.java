/*
 * Supplies a GetFavoriteViewModel on each get() by taking a Fragment and a TvgoMemApi from the two
 * providers and passing them to MemApiViewModelModule.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.memapi.TvgoMemApi;
import hu.meldalio.tvgo.memapi.query.GetFavoriteViewModel;

import javax.inject.Provider;

public final class GetFavoriteViewModelFactory implements Factory<GetFavoriteViewModel> {
  private Provider<Fragment> fragmentProvider;

  private Provider<TvgoMemApi> serviceProvider;

  public static GetFavoriteViewModel createGetFavoriteViewModel(final Fragment fragment,
      final TvgoMemApi service) {
    // If the module method returns null, this throws NullPointerException with the message below,
    // so callers never receive null.
    return Preconditions.checkNotNull(MemApiViewModelModule.provideGetFavoriteViewModel(fragment, service), "Cannot return null from a non-@Nullable @Provides method");
  }

  public GetFavoriteViewModel resolveGetFavoriteViewModel() {
    return createGetFavoriteViewModel(fragmentProvider.get(), serviceProvider.get());
  }

  @Override
  public GetFavoriteViewModel get() {
    // Nothing is cached here, so each call queries both providers and sets the service on the
    // ViewModel again.
    return resolveGetFavoriteViewModel();
  }
}
