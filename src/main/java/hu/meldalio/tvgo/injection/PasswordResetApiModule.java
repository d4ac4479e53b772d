/*
 * Fetches the PasswordResetApi ViewModel held by the host fragment and attaches the account API
 * before returning it.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.api.repository.PasswordResetApi;

public abstract class PasswordResetApiModule {
    static PasswordResetApi providePasswordResetApi(Fragment host, TvgoAccountApi service) {
        // Repeat calls for one fragment reuse this instance, so setApi overwrites the earlier
        // service.
        PasswordResetApi viewModel = ViewModelProviders.of(host).get(PasswordResetApi.class);
        viewModel.setApi(service);
        return viewModel;
    }
}
