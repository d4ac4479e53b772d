/*
 * Fetches TvgoMemApi-backed ViewModels from a fragment's ViewModelStore, using the same steps in
 * each method: look up the class, set the service, and return it.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import hu.meldalio.tvgo.memapi.TvgoMemApi;
import hu.meldalio.tvgo.memapi.query.BookmarkListViewModel;
import hu.meldalio.tvgo.memapi.query.ContentDetailViewModel;
import hu.meldalio.tvgo.memapi.query.GetFavoriteViewModel;
import hu.meldalio.tvgo.memapi.query.MinimumPriceViewModel;

public abstract class MemApiViewModelModule {

    /**
     * The store keeps one instance per class, so repeated calls for the same fragment return the
     * same GetFavoriteViewModel with its service reset.
     */
    static GetFavoriteViewModel provideGetFavoriteViewModel(Fragment fragment, TvgoMemApi service) {
        GetFavoriteViewModel memApiViewModel =
                ViewModelProviders.of(fragment).get(GetFavoriteViewModel.class);
        memApiViewModel.setService(service);
        return memApiViewModel;
    }

    /**
     * Has its own store slot, so for the same fragment it is a different object from the other
     * three ViewModels.
     */
    static ContentDetailViewModel provideContentDetailViewModel(Fragment host, TvgoMemApi service) {
        ContentDetailViewModel viewModel = ViewModelProviders.of(host).get(ContentDetailViewModel.class);
        viewModel.setService(service);
        return viewModel;
    }

    /**
     * The service is set on every call, including when the store returns an existing instance.
     */
    static MinimumPriceViewModel provideMinimumPriceViewModel(Fragment host, TvgoMemApi service) {
        MinimumPriceViewModel viewModel = ViewModelProviders.of(host).get(MinimumPriceViewModel.class);
        viewModel.setService(service);
        return viewModel;
    }

    /**
     * Same steps as the methods above, applied to BookmarkListViewModel.
     */
    static BookmarkListViewModel provideBookmarkListViewModel(Fragment host, TvgoMemApi service) {
        BookmarkListViewModel viewModel = ViewModelProviders.of(host).get(BookmarkListViewModel.class);
        viewModel.setService(service);
        return viewModel;
    }
}
