/*
 * Sends the given payment data for pairing and forwards each emitted result into this model's
 * result; the data object is passed as is.
 */
package hu.meldalio.tvgo.api.repository;

import androidx.lifecycle.Observer;

import hu.meldalio.tvgo.resource.ApiResult;

import ixraRa.swagger.client.model.PairingResponse;
import ixraRa.swagger.client.model.PostPaymentData;

public class PairingApi extends ApiViewModel<PairingResponse> {

    public void pair(PostPaymentData data){
        result.addSource(api.pairing(data),new Observer<ApiResult<PairingResponse>>() {
            @Override
            public void onChanged(ApiResult<PairingResponse> result) {
                PairingApi.this.result.setValue(result);
            }
        });
    }
}
