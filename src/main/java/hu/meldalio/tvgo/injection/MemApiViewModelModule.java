package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import hu.meldalio.tvgo.memapi.TvgoMemApi;
import hu.meldalio.tvgo.memapi.query.GetFavoriteViewModel;

public abstract class MemApiViewModelModule {

    /**
     * The model is scoped to the fragment, so repeated calls reuse one GetFavoriteViewModel.
     */
    static GetFavoriteViewModel provideMemApiViewModel(Fragment fragment, TvgoMemApi service) {
        GetFavoriteViewModel memApiViewModel =
                ViewModelProviders.of(fragment).get(GetFavoriteViewModel.class);
        // The service is set on every call, including on a reused model.
        memApiViewModel.setService(service);
        return memApiViewModel;
    }

}
