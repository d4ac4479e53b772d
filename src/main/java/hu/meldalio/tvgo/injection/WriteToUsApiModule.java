/*
 * Returns the WriteToUsApi view model held for the given fragment, created once per fragment and
 * then reused, after setting the TvgoAccountApi on it.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.api.repository.WriteToUsApi;

public abstract class WriteToUsApiModule {
    static WriteToUsApi provideWriteToUsApi(Fragment fragment, TvgoAccountApi service) {
        WriteToUsApi viewModel = ViewModelProviders.of(fragment).get(WriteToUsApi.class);
        viewModel.setApi(service);
        return viewModel;
    }
}
