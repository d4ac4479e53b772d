/*
 * Supplies a BookmarkListViewModel to the Dagger graph. get() reads the current fragment and
 * TvgoMemApi from their providers, passes them to MemApiViewModelModule, and rejects a null
 * result.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.memapi.TvgoMemApi;
import hu.meldalio.tvgo.memapi.query.BookmarkListViewModel;

import javax.inject.Provider;

public final class BookmarkListViewModelFactory
implements Factory<BookmarkListViewModel> {
    private Provider<Fragment> fragmentProvider;
    private Provider<TvgoMemApi> memApiProvider;

    public BookmarkListViewModelFactory(Provider<Fragment> fragmentProvider, Provider<TvgoMemApi> memApiProvider) {
        this.fragmentProvider = fragmentProvider;
        this.memApiProvider = memApiProvider;
    }

    /**
     * Generated code can call this static form without a factory instance. A null from the module
     * throws NullPointerException with this message.
     */
    public static BookmarkListViewModel provideBookmarkListViewModel(Fragment host, TvgoMemApi service) {
        return Preconditions.checkNotNull(MemApiViewModelModule.provideBookmarkListViewModel(host, service), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Both providers are queried again on each call, and nothing is cached in this factory.
     */
    public BookmarkListViewModel provideBookmarkListViewModel() {
        return BookmarkListViewModelFactory.provideBookmarkListViewModel(this.fragmentProvider.get(), this.memApiProvider.get());
    }

    @Override
    public BookmarkListViewModel get() {
        return this.provideBookmarkListViewModel();
    }
}
