/*
 * Supplies the PricesLoader for a fragment by passing the fragment and the TvgoMemApi from two
 * providers to RentVodModule.provideRentVodMemViewModel. The result comes from the fragment's
 * ViewModel store, so each get() for the same fragment yields one loader whose service is set
 * again.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import hu.meldalio.tvgo.memapi.TvgoMemApi;
import hu.meldalio.tvgo.memapi.query.PricesLoader;

public final class RentVodMemViewModelProvider implements Factory<PricesLoader> {
  private Provider<Fragment> fragmentProvider;

  private Provider<TvgoMemApi> memApiServiceProvider;

  public RentVodMemViewModelProvider(Provider<Fragment> fragmentProvider,
      Provider<TvgoMemApi> memApiServiceProvider) {
    this.fragmentProvider = fragmentProvider;
    this.memApiServiceProvider = memApiServiceProvider;
  }

  public static PricesLoader provideRentVodMemViewModel(Fragment fragment, TvgoMemApi memApi) {
    // A null loader makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(RentVodModule.provideRentVodMemViewModel(fragment, memApi), "Cannot return null from a non-@Nullable @Provides method");
  }

  public PricesLoader getRentVodMemViewModel() {
    return provideRentVodMemViewModel(fragmentProvider.get(), memApiServiceProvider.get());
  }

  @Override
  public PricesLoader get() {
    return getRentVodMemViewModel();
  }
}
