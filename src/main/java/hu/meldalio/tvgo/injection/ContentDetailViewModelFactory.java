/*
 * Supplies a ContentDetailViewModel to Dagger. get() pulls the current fragment and TvgoMemApi
 * from their providers, hands them to MemApiViewModelModule, and turns a null result into an
 * exception.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.memapi.TvgoMemApi;
import hu.meldalio.tvgo.memapi.query.ContentDetailViewModel;

import javax.inject.Provider;

public final class ContentDetailViewModelFactory
implements Factory<ContentDetailViewModel> {
    private Provider<Fragment> fragmentProvider;
    private Provider<TvgoMemApi> memApiProvider;

    public ContentDetailViewModelFactory(Provider<Fragment> fragmentProvider, Provider<TvgoMemApi> memApiProvider) {
        this.fragmentProvider = fragmentProvider;
        this.memApiProvider = memApiProvider;
    }

    /**
     * This static form lets generated code build the value directly. A null from the module raises
     * NullPointerException with this message.
     */
    public static ContentDetailViewModel provideContentDetailViewModel(Fragment host, TvgoMemApi service) {
        return Preconditions.checkNotNull(MemApiViewModelModule.provideContentDetailViewModel(host, service), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Both providers are read anew on every call, so no instance is kept here.
     */
    public ContentDetailViewModel provideContentDetailViewModel() {
        return ContentDetailViewModelFactory.provideContentDetailViewModel(this.fragmentProvider.get(), this.memApiProvider.get());
    }

    @Override
    public ContentDetailViewModel get() {
        return this.provideContentDetailViewModel();
    }
}
