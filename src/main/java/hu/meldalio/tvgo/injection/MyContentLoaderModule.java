/*
 * Fetches the MyContentLoader ViewModel held by the host fragment and attaches the TvgoMemApi
 * service before returning it.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import hu.meldalio.tvgo.memapi.TvgoMemApi;
import hu.meldalio.tvgo.memapi.query.MyContentLoader;

public abstract class MyContentLoaderModule {
    static MyContentLoader provideMyContentLoader(Fragment host, TvgoMemApi service) {
        // The same fragment gives the same instance, so setService replaces any earlier service.
        MyContentLoader viewModel = ViewModelProviders.of(host).get(MyContentLoader.class);
        viewModel.setService(service);
        return viewModel;
    }
}
