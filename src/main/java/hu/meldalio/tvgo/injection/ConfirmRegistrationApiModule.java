/*
 * Fetches the ConfirmRegistrationApi ViewModel from the host fragment's store and attaches the
 * account API.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.api.repository.ConfirmRegistrationApi;

public abstract class ConfirmRegistrationApiModule {
    static ConfirmRegistrationApi provideConfirmRegistrationApi(Fragment host, TvgoAccountApi service) {
        // Repeat calls for one fragment reuse the same instance, so setApi replaces the earlier
        // service.
        ConfirmRegistrationApi viewModel = ViewModelProviders.of(host).get(ConfirmRegistrationApi.class);
        viewModel.setApi(service);
        return viewModel;
    }
}
