/*
 * Asks for the registration token to be sent again for the given email and forwards each emitted
 * result into this model's result.
 */
package hu.meldalio.tvgo.api.repository;

import androidx.lifecycle.Observer;

import hu.meldalio.tvgo.resource.ApiResult;

import ixraRa.swagger.client.model.ReSendRegistrationTokenResponse;

public class ResendRegistrationTokenApi extends ApiViewModel<ReSendRegistrationTokenResponse> {

    public void resendRegistrationToken(String email){
        // The email is passed unchanged; no format check is made here.
        result.addSource(api.resendRegistrationToken(email),new Observer<ApiResult<ReSendRegistrationTokenResponse>>() {
            @Override
            public void onChanged(ApiResult<ReSendRegistrationTokenResponse> result) {
                ResendRegistrationTokenApi.this.result.setValue(result);
            }
        });
    }
}
