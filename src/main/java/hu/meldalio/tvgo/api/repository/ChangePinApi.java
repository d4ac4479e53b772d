/*
 * Starts a PIN change checked against the old PIN and republishes each result through this model's
 * result; the new PIN is passed before the old one.
 */
package hu.meldalio.tvgo.api.repository;

import hu.meldalio.tvgo.resource.ApiResult;

import ixraRa.swagger.client.model.ChangePinWithOldPinResponse;

public class ChangePinApi extends ApiViewModel<ChangePinWithOldPinResponse> {

    private void onResult(ApiResult<ChangePinWithOldPinResponse> result){
        this.result.setValue(result);
    }

    public void changePin(String newPin, String oldPin){
        result.addSource(api.changePinWithOldPin(newPin,oldPin),this::onResult);
    }
}
