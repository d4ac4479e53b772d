/*
 * Supplies an OrderVodApi by passing the fragment and account API from two providers to
 * RentVodModule.provideRentVodViewModel, which reads the ViewModel from the fragment's store and
 * sets its API. No instance is cached here; each get() repeats the lookup.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.api.repository.OrderVodApi;

public final class RentVodViewModelProvider implements Factory<OrderVodApi> {
  private Provider<Fragment> fragmentProvider;

  private Provider<TvgoAccountApi> apiServiceProvider;

  public RentVodViewModelProvider(Provider<Fragment> fragmentProvider,
      Provider<TvgoAccountApi> apiServiceProvider) {
    this.fragmentProvider = fragmentProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static OrderVodApi provideRentVodViewModel(Fragment fragment, TvgoAccountApi api) {
    // A null result is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(RentVodModule.provideRentVodViewModel(fragment, api), "Cannot return null from a non-@Nullable @Provides method");
  }

  public OrderVodApi getRentVodViewModel() {
    return provideRentVodViewModel(fragmentProvider.get(), apiServiceProvider.get());
  }

  @Override
  public OrderVodApi get() {
    return getRentVodViewModel();
  }
}
