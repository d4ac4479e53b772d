/*
 * Starts account deletion, with no arguments, and forwards each emitted result into this model's
 * result.
 */
package hu.meldalio.tvgo.api.repository;

import hu.meldalio.tvgo.resource.ApiResult;

import ixraRa.swagger.client.model.DeleteResponse;

public class DeleteApi extends ApiViewModel<DeleteResponse> {

    private void onResult(ApiResult<DeleteResponse> result){
        this.result.setValue(result);
    }

    public void deleteAccount(){
        result.addSource(api.delete(),this::onResult);
    }
}
