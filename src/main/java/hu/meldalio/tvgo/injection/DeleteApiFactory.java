/*
 * Supplies a DeleteApi to Dagger. get() reads the fragment and TvgoAccountApi from their providers
 * and passes them to DeleteApiModule, which returns the fragment's ViewModel with the service set.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.api.repository.DeleteApi;

import javax.inject.Provider;

public final class DeleteApiFactory
implements Factory<DeleteApi> {
    private Provider<Fragment> fragmentProvider;
    private Provider<TvgoAccountApi> apiProvider;

    public DeleteApiFactory(Provider<Fragment> fragmentProvider, Provider<TvgoAccountApi> apiProvider) {
        this.fragmentProvider = fragmentProvider;
        this.apiProvider = apiProvider;
    }

    /**
     * A null module result throws NullPointerException with this message.
     */
    public static DeleteApi provideDeleteApi(Fragment host, TvgoAccountApi service) {
        return Preconditions.checkNotNull(DeleteApiModule.provideDeleteApi(host, service), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each call queries both providers again before delegating.
     */
    public DeleteApi provideDeleteApi() {
        return DeleteApiFactory.provideDeleteApi(this.fragmentProvider.get(), this.apiProvider.get());
    }

    @Override
    public DeleteApi get() {
        return this.provideDeleteApi();
    }
}
