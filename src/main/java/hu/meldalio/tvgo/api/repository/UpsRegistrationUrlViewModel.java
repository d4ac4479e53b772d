package hu.meldalio.tvgo.api.repository;

import androidx.lifecycle.Observer;

import hu.meldalio.tvgo.resource.ApiResult;

import ixraRa.swagger.client.model.UpsRegistrationUrlResponse;

public class UpsRegistrationUrlViewModel extends ApiViewModel<UpsRegistrationUrlResponse> {

    /**
     * The redirectUrl goes to getUpsRegistrationUrl unchanged. Needs setApi and getResult first. Every
     * call adds one more source to result, and none is ever removed.
     */
    public void loadUpsRegistrationUrl(String redirectUrl) {
        result.addSource(api.getUpsRegistrationUrl(redirectUrl), new Observer<ApiResult<UpsRegistrationUrlResponse>>() {
            @Override
            public void onChanged(ApiResult<UpsRegistrationUrlResponse> upsRegistrationUrlResponse) {
                postResult(upsRegistrationUrlResponse);
            }

            public void postResult(ApiResult<UpsRegistrationUrlResponse> upsRegistrationUrlResponse) {
                result.setValue(upsRegistrationUrlResponse);
            }
        });
    }

}
