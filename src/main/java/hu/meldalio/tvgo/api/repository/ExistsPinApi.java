/*
 * Asks whether a PIN exists, using the TvgoAccountApi stored by setApi rather than the inherited
 * api field, and publishes each result through this model's result.
 */
package hu.meldalio.tvgo.api.repository;

import androidx.lifecycle.LiveData;

import hu.meldalio.tvgo.resource.ApiResult;

import ixraRa.swagger.client.model.ExistsPinResponse;
import hu.meldalio.tvgo.api.TvgoAccountApi;

public class ExistsPinApi extends ApiViewModel<ExistsPinResponse>{

    TvgoAccountApi accountApi;

    private void onResult(ApiResult<ExistsPinResponse> result){
        this.result.setValue(result);
    }

    /**
     * Stores the api only in accountApi, which checkExistsPin uses. setApi must run before
     * checkExistsPin.
     */
    @Override
    public void setApi(TvgoAccountApi api) {
        accountApi = api;
    }

    public void checkExistsPin(){
        result.addSource(accountApi.getExistsPin(),this::onResult);
    }

    /**
     * Returns the same LiveData as getResult, under a name for this query.
     */
    public LiveData<ApiResult<ExistsPinResponse>> getExistsPin(){
        return super.getResult();
    }
}
