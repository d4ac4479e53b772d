/*
 * Confirms a registration with the given token and forwards each emitted result into this model's
 * result.
 */
package hu.meldalio.tvgo.api.repository;

import androidx.lifecycle.Observer;

import hu.meldalio.tvgo.resource.ApiResult;

import ixraRa.swagger.client.model.ConfirmRegistrationResponse;

public class ConfirmRegistrationApi extends ApiViewModel<ConfirmRegistrationResponse> {

    public void confirmRegistration(String registrationToken){
        // The token is passed unchanged; null or empty is not rejected here.
        result.addSource(api.confirmRegistration(registrationToken),new Observer<ApiResult<ConfirmRegistrationResponse>>() {
            @Override
            public void onChanged(ApiResult<ConfirmRegistrationResponse> result) {
                ConfirmRegistrationApi.this.result.setValue(result);
            }
        });
    }
}
