/*
 * Gets the DeleteApi ViewModel held by the host fragment and sets the account API on it.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.api.repository.DeleteApi;

public abstract class DeleteApiModule {
    static DeleteApi provideDeleteApi(Fragment host, TvgoAccountApi service) {
        // The same fragment yields the same instance each time, so setApi overwrites any earlier
        // service.
        DeleteApi viewModel = ViewModelProviders.of(host).get(DeleteApi.class);
        viewModel.setApi(service);
        return viewModel;
    }
}
