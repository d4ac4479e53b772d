/*
 * Supplies an OrderArchiveApi by passing the fragment and account API from two providers to
 * RentVodModule.provideRentVodOrderViewModel. Each get() resolves both providers again; because
 * the store keys instances by class, this OrderArchiveApi stays separate from the OrderVodApi
 * built for the same fragment.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.api.repository.OrderArchiveApi;

public final class RentVodOrderViewModelProvider implements Factory<OrderArchiveApi> {
  private Provider<Fragment> fragmentProvider;

  private Provider<TvgoAccountApi> apiServiceProvider;

  public RentVodOrderViewModelProvider(Provider<Fragment> fragmentProvider,
      Provider<TvgoAccountApi> apiServiceProvider) {
    this.fragmentProvider = fragmentProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static OrderArchiveApi provideRentVodOrderViewModel(Fragment fragment,
      TvgoAccountApi api) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(RentVodModule.provideRentVodOrderViewModel(fragment, api), "Cannot return null from a non-@Nullable @Provides method");
  }

  public OrderArchiveApi getRentVodOrderViewModel() {
    return provideRentVodOrderViewModel(fragmentProvider.get(), apiServiceProvider.get());
  }

  @Override
  public OrderArchiveApi get() {
    return getRentVodOrderViewModel();
  }
}
