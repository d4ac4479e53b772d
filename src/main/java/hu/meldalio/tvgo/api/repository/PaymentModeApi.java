/*
 * Fetches the payment mode, with no arguments, and copies each emitted result into this model's
 * result through an observer whose parameter hides the field.
 */
package hu.meldalio.tvgo.api.repository;

import androidx.lifecycle.Observer;

import hu.meldalio.tvgo.resource.ApiResult;

import ixraRa.swagger.client.model.PaymentModeResponse;

public class PaymentModeApi extends ApiViewModel<PaymentModeResponse> {

    public void getPaymentMode(){
        result.addSource(api.getPaymentMode(),new Observer<ApiResult<PaymentModeResponse>>() {
            @Override
            public void onChanged(ApiResult<PaymentModeResponse> result) {
                PaymentModeApi.this.result.setValue(result);
            }
        });
    }
}
