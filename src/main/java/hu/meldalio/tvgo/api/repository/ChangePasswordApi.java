/*
 * Starts a password change and copies every result emitted by the API's LiveData into this model's
 * result.
 */
package hu.meldalio.tvgo.api.repository;

import hu.meldalio.tvgo.resource.ApiResult;

import ixraRa.swagger.client.model.ChangePasswordResponse;

public class ChangePasswordApi extends ApiViewModel<ChangePasswordResponse>{

    private void onResult(ApiResult<ChangePasswordResponse> result){
        this.result.setValue(result);
    }

    public void changePassword(String oldPassw, String newPassw){
        result.addSource(api.changePassword(oldPassw,newPassw),this::onResult);
    }

}
