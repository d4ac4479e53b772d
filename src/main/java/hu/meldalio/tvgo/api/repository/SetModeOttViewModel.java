/*
 * Runs the set-mode-OTT call and copies every result it emits into the inherited result mediator.
 */
package hu.meldalio.tvgo.api.repository;

import androidx.lifecycle.Observer;

import hu.meldalio.tvgo.resource.ApiResult;

import ixraRa.swagger.client.model.SetModeOttResponse;

public class SetModeOttViewModel extends ApiViewModel<SetModeOttResponse> {

    public void loadSetModeOtt() {
        // Needs setApi and getResult first; otherwise api or result is null and this throws
        // NullPointerException.
        result.addSource(api.setModeOtt(), new Observer<ApiResult<SetModeOttResponse>>() {
            @Override
            public void onChanged(ApiResult<SetModeOttResponse> setModeOttResponse) {
                postResult(setModeOttResponse);
            }

            public void postResult(ApiResult<SetModeOttResponse> setModeOttResponse) {
                result.setValue(setModeOttResponse);
            }
        });
    }

}
