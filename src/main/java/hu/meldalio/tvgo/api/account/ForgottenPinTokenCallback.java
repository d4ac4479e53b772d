/*
 * Reports the outcome of requesting a forgotten-PIN token. Result code 0 calls onTokenReceived,
 * which carries no data from the response. A null or non-zero code is wrapped by createError with
 * the response message and goes through reportError.
 */
package hu.meldalio.tvgo.api.account;

import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ResultHandler;
import ixraRa.swagger.client.model.ForgottenPinTokenResponse;

public class ForgottenPinTokenCallback extends BaseApiCallback<ForgottenPinTokenResponse> {

    private final ForgottenPinTokenListener listener;

    public ForgottenPinTokenCallback(ForgottenPinTokenListener listener) {
        this.listener = listener;
    }

    @Override
    protected ResultHandler.ErrorListener getErrorHandler() {
        return listener;
    }

    @Override
    protected void onSuccess(ForgottenPinTokenResponse response) {
        if (response.getResultCode() == null || response.getResultCode() != 0) {
            reportError(createError(response.getResultCode(), response.getResultMessage()));
        } else {
            listener.onTokenReceived();
        }
    }

    @Override
    protected boolean handleSpecificError(ApiError error) {
        return false;
    }

    public interface ForgottenPinTokenListener extends ResultHandler.ErrorListener {

        void onTokenReceived();
    }
}
