/*
 * Dagger factory that, on each get(), takes a fragment and a TvgoAccountApi from its providers and
 * returns the PackagesViewModel from SubscriptionsModule, scoped to that fragment and carrying the
 * API; Preconditions turns a null result into a NullPointerException with the message shown.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.api.repository.PackagesViewModel;

import javax.inject.Provider;

public final class SubscriptionsViewModelFactory implements Factory<PackagesViewModel> {
    private Provider<Fragment> fragmentProvider;
    private Provider<TvgoAccountApi> apiProvider;

    public static PackagesViewModel provideViewModel(Fragment fragment, TvgoAccountApi api) {
        return Preconditions.checkNotNull(SubscriptionsModule.provideSubscriptionsViewModel(fragment, api), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PackagesViewModel get() {
        return provideViewModel(this.fragmentProvider.get(), this.apiProvider.get());
    }
}
