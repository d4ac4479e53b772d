/*
 * Supplies a PasswordResetApi to Dagger. get() reads the fragment and TvgoAccountApi from their
 * providers and passes them to PasswordResetApiModule, which returns the fragment's ViewModel with
 * the service set.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.api.repository.PasswordResetApi;

import javax.inject.Provider;

public final class PasswordResetApiFactory
implements Factory<PasswordResetApi> {
    private Provider<Fragment> fragmentProvider;
    private Provider<TvgoAccountApi> apiProvider;

    public PasswordResetApiFactory(Provider<Fragment> fragmentProvider, Provider<TvgoAccountApi> apiProvider) {
        this.fragmentProvider = fragmentProvider;
        this.apiProvider = apiProvider;
    }

    /**
     * A null module result throws NullPointerException with this message.
     */
    public static PasswordResetApi providePasswordResetApi(Fragment host, TvgoAccountApi service) {
        return Preconditions.checkNotNull(PasswordResetApiModule.providePasswordResetApi(host, service), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each call queries both providers again before delegating.
     */
    public PasswordResetApi providePasswordResetApi() {
        return PasswordResetApiFactory.providePasswordResetApi(this.fragmentProvider.get(), this.apiProvider.get());
    }

    @Override
    public PasswordResetApi get() {
        return this.providePasswordResetApi();
    }
}
