/*
 * Supplies a MyContentLoader to Dagger. get() pulls the fragment and TvgoMemApi from their
 * providers and passes them to MyContentLoaderModule, which returns the fragment's ViewModel with
 * the service set.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.memapi.TvgoMemApi;
import hu.meldalio.tvgo.memapi.query.MyContentLoader;

import javax.inject.Provider;

public final class MyContentLoaderFactory
implements Factory<MyContentLoader> {
    private Provider<Fragment> fragmentProvider;
    private Provider<TvgoMemApi> memApiProvider;

    public MyContentLoaderFactory(Provider<Fragment> fragmentProvider, Provider<TvgoMemApi> memApiProvider) {
        this.fragmentProvider = fragmentProvider;
        this.memApiProvider = memApiProvider;
    }

    /**
     * A null from the module throws NullPointerException with this message.
     */
    public static MyContentLoader provideMyContentLoader(Fragment host, TvgoMemApi service) {
        return Preconditions.checkNotNull(MyContentLoaderModule.provideMyContentLoader(host, service), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each call re-reads both providers before delegating.
     */
    public MyContentLoader provideMyContentLoader() {
        return MyContentLoaderFactory.provideMyContentLoader(this.fragmentProvider.get(), this.memApiProvider.get());
    }

    @Override
    public MyContentLoader get() {
        return this.provideMyContentLoader();
    }
}
