/*
 * Supplies a MinimumPriceViewModel to Dagger. get() reads the fragment and TvgoMemApi from their
 * providers, hands them to MemApiViewModelModule, and throws if the result is null.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.memapi.TvgoMemApi;
import hu.meldalio.tvgo.memapi.query.MinimumPriceViewModel;

import javax.inject.Provider;

public final class MinimumPriceViewModelFactory
implements Factory<MinimumPriceViewModel> {
    private Provider<Fragment> fragmentProvider;
    private Provider<TvgoMemApi> memApiProvider;

    public MinimumPriceViewModelFactory(Provider<Fragment> fragmentProvider, Provider<TvgoMemApi> memApiProvider) {
        this.fragmentProvider = fragmentProvider;
        this.memApiProvider = memApiProvider;
    }

    /**
     * The static entry point for generated code. A null module result throws NullPointerException
     * with this message.
     */
    public static MinimumPriceViewModel provideMinimumPriceViewModel(Fragment host, TvgoMemApi service) {
        return Preconditions.checkNotNull(MemApiViewModelModule.provideMinimumPriceViewModel(host, service), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Both providers are queried afresh on each call, and nothing is stored here.
     */
    public MinimumPriceViewModel provideMinimumPriceViewModel() {
        return MinimumPriceViewModelFactory.provideMinimumPriceViewModel(this.fragmentProvider.get(), this.memApiProvider.get());
    }

    @Override
    public MinimumPriceViewModel get() {
        return this.provideMinimumPriceViewModel();
    }
}
