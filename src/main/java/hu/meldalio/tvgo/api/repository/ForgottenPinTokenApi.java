/*
 * Requests a forgotten-PIN token with no arguments and copies each emitted result into this
 * model's result; the observer names the outer class because its parameter hides the field.
 */
package hu.meldalio.tvgo.api.repository;

import androidx.lifecycle.Observer;

import hu.meldalio.tvgo.resource.ApiResult;

import ixraRa.swagger.client.model.ForgottenPinTokenResponse;

public class ForgottenPinTokenApi extends ApiViewModel<ForgottenPinTokenResponse> {

    public void requestForgottenPinToken(){
        result.addSource(api.getForgottenPinToken(),new Observer<ApiResult<ForgottenPinTokenResponse>>() {
            @Override
            public void onChanged(ApiResult<ForgottenPinTokenResponse> result) {
                ForgottenPinTokenApi.this.result.setValue(result);
            }
        });
    }
}
