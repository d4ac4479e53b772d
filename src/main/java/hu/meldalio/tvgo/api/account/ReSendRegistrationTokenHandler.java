/*
 * Confirms that a registration token was sent again: result code 0 calls onTokenResent, and any
 * other or missing code becomes an error from the code and message, passed to reportError.
 */
package hu.meldalio.tvgo.api.account;

import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ResultHandler.ErrorListener;
import ixraRa.swagger.client.model.ReSendRegistrationTokenResponse;

public class ReSendRegistrationTokenHandler extends BaseApiCallback<ReSendRegistrationTokenResponse> {

    private final ReSendTokenListener listener;

    public interface ReSendTokenListener extends ErrorListener {
        void onTokenResent();
    }

    public ReSendRegistrationTokenHandler(ReSendTokenListener listener) {
        this.listener = listener;
    }

    @Override
    protected ErrorListener getErrorHandler() {
        return listener;
    }

    @Override
    protected void onSuccess(ReSendRegistrationTokenResponse response) {
        // The null check must come first because unboxing a null code would throw; null therefore
        // counts as a failure.
        if (response.getResultCode() != null && response.getResultCode()==0) {
            listener.onTokenResent();
        } else {
            reportError(createError(response.getResultCode(), response.getResultMessage()));
        }
    }

    @Override
    protected boolean handleSpecificError(ApiError error) {
        return false;
    }
}
