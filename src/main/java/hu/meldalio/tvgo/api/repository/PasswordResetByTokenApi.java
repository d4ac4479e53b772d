package hu.meldalio.tvgo.api.repository;

import androidx.lifecycle.Observer;

import hu.meldalio.tvgo.resource.ApiResult;

import ixraRa.swagger.client.model.PasswordResetByTokenResponse;

public class PasswordResetByTokenApi extends ApiViewModel<PasswordResetByTokenResponse> {

    /**
     * Both arguments go to the reset call unchanged; neither the token nor newPassword is checked
     * for null or empty here.
     */
    public void resetPasswordByToken(String token, String newPassword){
        result.addSource(api.resetPasswordByToken(token,newPassword),new Observer<ApiResult<PasswordResetByTokenResponse>>() {
            @Override
            public void onChanged(ApiResult<PasswordResetByTokenResponse> result) {
                PasswordResetByTokenApi.this.result.setValue(result);
            }
        });
    }
}
