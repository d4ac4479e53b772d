/*
 * Starts a logout and forwards each emitted result into this model's result through an observer
 * that names the outer class, since its parameter hides the field.
 */
package hu.meldalio.tvgo.api.repository;

import androidx.lifecycle.Observer;

import hu.meldalio.tvgo.resource.ApiResult;

import ixraRa.swagger.client.model.LogoutResponse;

public class LogoutApi  extends ApiViewModel<LogoutResponse> {

    public void logout(){
        result.addSource(api.logout(),new Observer<ApiResult<LogoutResponse>>() {
            @Override
            public void onChanged(ApiResult<LogoutResponse> result) {
                LogoutApi.this.result.setValue(result);
            }
        });
    }
}
