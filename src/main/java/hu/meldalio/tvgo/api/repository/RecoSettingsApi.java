/*
 * Sends the enabled flag through the API's getRecoSettings call and forwards each emitted result
 * into this model's result; a null Boolean is passed on unchanged.
 */
package hu.meldalio.tvgo.api.repository;

import androidx.lifecycle.Observer;

import hu.meldalio.tvgo.resource.ApiResult;

import ixraRa.swagger.client.model.RecoSettingsResponse;

public class RecoSettingsApi extends ApiViewModel<RecoSettingsResponse> {

    public void setRecoSettings(Boolean enabled){
        result.addSource(api.getRecoSettings(enabled),new Observer<ApiResult<RecoSettingsResponse>>() {
            @Override
            public void onChanged(ApiResult<RecoSettingsResponse> result) {
                RecoSettingsApi.this.result.setValue(result);
            }
        });
    }
}
