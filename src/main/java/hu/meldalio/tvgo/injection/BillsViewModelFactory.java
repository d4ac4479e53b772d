/*
 * Supplies a BillViewModel on each get() by taking a BillsFragment and a TvgoMemApi from the two
 * providers and passing them to BillsViewModelModule.
 */
package hu.meldalio.tvgo.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.memapi.TvgoMemApi;
import hu.meldalio.tvgo.memapi.query.BillViewModel;
import hu.meldalio.tvgo.ui.settings.BillsFragment;

import javax.inject.Provider;

public final class BillsViewModelFactory implements Factory<BillViewModel> {
  private Provider<BillsFragment> fragmentProvider;

  private Provider<TvgoMemApi> serviceProvider;

  public static BillViewModel createBillsViewModel(final BillsFragment fragment,
      final TvgoMemApi service) {
    // If the module method returns null, this throws NullPointerException with the message below,
    // so callers never receive null.
    return Preconditions.checkNotNull(BillsViewModelModule.provideBillsViewModel(fragment, service), "Cannot return null from a non-@Nullable @Provides method");
  }

  public BillViewModel resolveBillsViewModel() {
    return createBillsViewModel(fragmentProvider.get(), serviceProvider.get());
  }

  @Override
  public BillViewModel get() {
    // Nothing is cached here, so each call queries both providers again.
    return resolveBillsViewModel();
  }
}
