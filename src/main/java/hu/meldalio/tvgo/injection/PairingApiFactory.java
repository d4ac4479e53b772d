/*
 * Dagger factory that, on each get(), pulls a fragment and a TvgoAccountApi from its providers and
 * returns the fragment-scoped PairingApi view model from PairingApiModule with the API set;
 * Preconditions turns a null result into a NullPointerException.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.api.repository.PairingApi;

import javax.inject.Provider;

public final class PairingApiFactory implements Factory<PairingApi> {
    private Provider<Fragment> fragmentProvider;
    private Provider<TvgoAccountApi> apiProvider;

    public static PairingApi providePairingApi(Fragment fragment, TvgoAccountApi api) {
        return Preconditions.checkNotNull(PairingApiModule.providePairingApi(fragment, api), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PairingApi get() {
        return providePairingApi(this.fragmentProvider.get(), this.apiProvider.get());
    }
}
