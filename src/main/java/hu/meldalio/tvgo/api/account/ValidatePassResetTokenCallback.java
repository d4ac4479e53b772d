/*
 * Checks a password-reset token. Result code 0 calls onTokenValid. A null or non-zero code becomes
 * an ApiServerError with the response message and is sent through reportError. The listener is
 * also returned as ResultHandler's error handler.
 */
package hu.meldalio.tvgo.api.account;

import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ResultHandler;
import ixraRa.swagger.client.model.ValidatePassResetTokenResponse;

public class ValidatePassResetTokenCallback extends BaseApiCallback<ValidatePassResetTokenResponse> {

    private final ValidatePassResetTokenListener listener;

    public ValidatePassResetTokenCallback(ValidatePassResetTokenListener listener) {
        this.listener = listener;
    }

    @Override
    protected ResultHandler.ErrorListener getErrorHandler() {
        return listener;
    }

    @Override
    protected void onSuccess(ValidatePassResetTokenResponse response) {
        // For example, code 0 calls onTokenValid, while code 7 reports ApiServerError(7, message).
        if (response.getResultCode() == null || response.getResultCode() != 0) {
            reportError(createError(response.getResultCode(), response.getResultMessage()));
        } else {
            listener.onTokenValid();
        }
    }

    @Override
    protected boolean handleSpecificError(ApiError error) {
        return false;
    }

    public interface ValidatePassResetTokenListener extends ResultHandler.ErrorListener {

        void onTokenValid();
    }
}
