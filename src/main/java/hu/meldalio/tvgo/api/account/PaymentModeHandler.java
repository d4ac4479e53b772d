/*
 * Hands the whole PaymentModeResponse to the listener when its result code is 0, leaving the
 * reading of fields to the caller; any other or missing code becomes an error passed to
 * reportError.
 */
package hu.meldalio.tvgo.api.account;

import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ResultHandler.ErrorListener;
import ixraRa.swagger.client.model.PaymentModeResponse;

public class PaymentModeHandler extends BaseApiCallback<PaymentModeResponse> {

    public interface PaymentModeListener extends ErrorListener {
        void onPaymentMode(PaymentModeResponse response);
    }

    private final PaymentModeListener listener;

    public PaymentModeHandler(PaymentModeListener listener) {
        this.listener = listener;
    }

    @Override
    protected ErrorListener getErrorHandler() {
        return listener;
    }

    @Override
    protected void onSuccess(PaymentModeResponse response) {
        if (response.getResultCode() != null && response.getResultCode()==0) {
            // The full response is forwarded rather than single fields, so the listener sees
            // everything the server returned.
            listener.onPaymentMode(response);
        } else {
            reportError(createError(response.getResultCode(), response.getResultMessage()));
        }
    }

    @Override
    protected boolean handleSpecificError(ApiError error) {
        return false;
    }
}
