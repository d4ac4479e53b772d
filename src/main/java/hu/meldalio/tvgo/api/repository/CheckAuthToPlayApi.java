/*
 * Asks whether playback of the given play type is allowed and republishes each emitted result
 * through this model's result.
 */
package hu.meldalio.tvgo.api.repository;

import androidx.lifecycle.Observer;

import hu.meldalio.tvgo.resource.ApiResult;

import ixraRa.swagger.client.model.CheckAuthToPlayRequest;
import ixraRa.swagger.client.model.CheckAuthToPlayResponse;

public class CheckAuthToPlayApi extends ApiViewModel<CheckAuthToPlayResponse> {

    public void checkAuthToPlay(CheckAuthToPlayRequest.PlayTypeEnum playType){
        result.addSource(api.checkAuthToPlay(playType),new Observer<ApiResult<CheckAuthToPlayResponse>>() {
            @Override
            public void onChanged(ApiResult<CheckAuthToPlayResponse> result) {
                // The outer class name is needed because the parameter named result hides the
                // result field.
                CheckAuthToPlayApi.this.result.setValue(result);
            }
        });
    }
}
