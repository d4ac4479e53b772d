/*
 * Confirms a token-based password reset: result code 0 calls onPasswordResetByToken, and any other
 * or missing code becomes an error built from the code and message, passed to reportError.
 */
package hu.meldalio.tvgo.api.account;

import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ResultHandler.ErrorListener;
import ixraRa.swagger.client.model.PasswordResetByTokenResponse;

public class PasswordResetByTokenHandler extends BaseApiCallback<PasswordResetByTokenResponse> {

    private final PasswordResetByTokenListener listener;

    public interface PasswordResetByTokenListener extends ErrorListener {
        void onPasswordResetByToken();
    }

    public PasswordResetByTokenHandler(PasswordResetByTokenListener listener) {
        this.listener = listener;
    }

    @Override
    protected ErrorListener getErrorHandler() {
        return listener;
    }

    @Override
    protected void onSuccess(PasswordResetByTokenResponse response) {
        // The null check precedes the comparison because unboxing a null code would throw; null is
        // reported as a failure.
        if (response.getResultCode() != null && response.getResultCode()==0) {
            listener.onPasswordResetByToken();
        } else {
            reportError(createError(response.getResultCode(), response.getResultMessage()));
        }
    }

    @Override
    protected boolean handleSpecificError(ApiError error) {
        return false;
    }
}
