/*
 * Supplies a ConfirmRegistrationApi to Dagger. get() fetches the fragment and TvgoAccountApi from
 * their providers and hands them to ConfirmRegistrationApiModule, which returns the
 * fragment-scoped ViewModel with the service attached.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.api.repository.ConfirmRegistrationApi;

import javax.inject.Provider;

public final class ConfirmRegistrationApiFactory
implements Factory<ConfirmRegistrationApi> {
    private Provider<Fragment> fragmentProvider;
    private Provider<TvgoAccountApi> apiProvider;

    public ConfirmRegistrationApiFactory(Provider<Fragment> fragmentProvider, Provider<TvgoAccountApi> apiProvider) {
        this.fragmentProvider = fragmentProvider;
        this.apiProvider = apiProvider;
    }

    /**
     * Throws NullPointerException with this message if the module returns null. Generated code can
     * call this statically.
     */
    public static ConfirmRegistrationApi provideConfirmRegistrationApi(Fragment host, TvgoAccountApi service) {
        return Preconditions.checkNotNull(ConfirmRegistrationApiModule.provideConfirmRegistrationApi(host, service), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each call re-reads both providers before delegating.
     */
    public ConfirmRegistrationApi provideConfirmRegistrationApi() {
        return ConfirmRegistrationApiFactory.provideConfirmRegistrationApi(this.fragmentProvider.get(), this.apiProvider.get());
    }

    @Override
    public ConfirmRegistrationApi get() {
        return this.provideConfirmRegistrationApi();
    }
}
