/*
 * Fetches the PairingApi view model held by the fragment's ViewModelStore, creating it the first
 * time, and sets the given API on it on every call.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.api.repository.PairingApi;

public abstract class PairingApiModule {
    static PairingApi providePairingApi(Fragment fragment, TvgoAccountApi api) {
        PairingApi viewModel = ViewModelProviders.of(fragment).get(PairingApi.class);
        viewModel.setApi(api);
        return viewModel;
    }
}
