/*
 * Checks a PIN with the API and copies each emitted result into this model's result, through an
 * observer whose parameter hides the field.
 */
package hu.meldalio.tvgo.api.repository;

import androidx.lifecycle.Observer;

import hu.meldalio.tvgo.resource.ApiResult;

import ixraRa.swagger.client.model.CheckPinResponse;

public class CheckPinApi extends ApiViewModel<CheckPinResponse> {

    public void checkPin(String pin){
        result.addSource(api.checkPin(pin),new Observer<ApiResult<CheckPinResponse>>() {
            @Override
            public void onChanged(ApiResult<CheckPinResponse> result) {
                CheckPinApi.this.result.setValue(result);
            }
        });
    }
}
