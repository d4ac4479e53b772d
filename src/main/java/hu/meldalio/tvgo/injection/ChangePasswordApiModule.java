/*
 * Fetches the ChangePasswordApi ViewModel held by the fragment's ViewModelStore and gives it the
 * TvgoAccountApi.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.api.repository.ChangePasswordApi;

public abstract class ChangePasswordApiModule {

    static ChangePasswordApi provideChangePasswordApi(Fragment fragment, TvgoAccountApi service) {
        ChangePasswordApi changePasswordApi =
                ViewModelProviders.of(fragment).get(ChangePasswordApi.class);
        // Set on every call, so an instance reused from the store takes the newest api.
        changePasswordApi.setApi(service);
        return changePasswordApi;
    }
}
