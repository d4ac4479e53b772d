package hu.meldalio.tvgo.api.account;

import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ResultHandler.ErrorListener;
import ixraRa.swagger.client.model.PasswordResetResponse;

/**
 * Confirms a password reset request: result code 0 calls onPasswordReset, and any other or missing
 * code becomes an error from the code and message, passed to reportError.
 */
public class PasswordResetHandler extends BaseApiCallback<PasswordResetResponse> {

    private final PasswordResetListener listener;

    public interface PasswordResetListener extends ErrorListener {
        void onPasswordReset();
    }

    public PasswordResetHandler(PasswordResetListener listener) {
        this.listener = listener;
    }

    @Override
    protected ErrorListener getErrorHandler() {
        return listener;
    }

    @Override
    protected void onSuccess(PasswordResetResponse response) {
        if (response.getResultCode() != null && response.getResultCode()==0) {
            listener.onPasswordReset();
        } else {
            reportError(createError(response.getResultCode(), response.getResultMessage()));
        }
    }

    @Override
    protected boolean handleSpecificError(ApiError error) {
        return false;
    }
}
