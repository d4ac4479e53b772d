package hu.meldalio.tvgo.api.repository;

import androidx.lifecycle.Observer;

import hu.meldalio.tvgo.util.LocationUpdater;

import hu.meldalio.tvgo.resource.ApiResult;

import ixraRa.swagger.client.model.RegistrationResponse;

public class RegistrationViewModel extends ApiViewModel<RegistrationResponse> {

    /**
     * Email, password, both consent flags and location go to the call unchanged. A false
     * newsletterSubscription or a null location is not rejected here.
     */
    public void register(String email, String password, boolean hasRecommendation, boolean newsletterSubscription, LocationUpdater.TvgoLocation location) {
        result.addSource(api.register(email,password,hasRecommendation,newsletterSubscription,location),new Observer<ApiResult<RegistrationResponse>>() {
            @Override
            public void onChanged(ApiResult<RegistrationResponse> result) {
                RegistrationViewModel.this.result.setValue(result);
            }
        });
    }
}
