/*
 * Requests a password reset for the given email and copies each emitted result into this model's
 * result; the email is not checked here.
 */
package hu.meldalio.tvgo.api.repository;

import androidx.lifecycle.Observer;

import hu.meldalio.tvgo.resource.ApiResult;

import ixraRa.swagger.client.model.PasswordResetResponse;

public class PasswordResetApi extends ApiViewModel<PasswordResetResponse> {

    public void resetPassword(String email){
        result.addSource(api.requestPasswordReset(email),new Observer<ApiResult<PasswordResetResponse>>() {
            @Override
            public void onChanged(ApiResult<PasswordResetResponse> result) {
                PasswordResetApi.this.result.setValue(result);
            }
        });
    }
}
