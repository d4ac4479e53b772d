/*
 * Handles the password change response. Code 0 calls the listener's onSuccess, and a null or
 * non-zero code becomes an ApiServerError passed to reportError. When a listener is set, errors
 * that reach notifyErrorListener go to onChangePasswordError instead of ResultHandler's default
 * notification.
 */
package hu.meldalio.tvgo.api.account;

import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ResultHandler;
import ixraRa.swagger.client.model.ChangePasswordResponse;

public class ChangePasswordHandler extends BaseApiCallback<ChangePasswordResponse> {

    private final ChangePasswordListener listener;

    public ChangePasswordHandler(ChangePasswordListener listener) {
        this.listener = listener;
    }

    @Override
    protected ResultHandler.ErrorListener getErrorHandler() {
        return listener;
    }

    @Override
    protected void onSuccess(ChangePasswordResponse response) {
        // For example, code 0 calls onSuccess, while code 12 or a missing code becomes
        // ApiServerError(12, message) or ApiServerError(null, message).
        if (response.getResultCode() == null || response.getResultCode() != 0) {
            reportError(createError(response.getResultCode(), response.getResultMessage()));
        } else {
            listener.onSuccess();
        }
    }

    @Override
    protected boolean handleSpecificError(ApiError error) {
        return false;
    }

    @Override
    protected void notifyErrorListener(ApiError error) {
        if (listener != null) {
            listener.onChangePasswordError(error);
        } else {
            super.notifyErrorListener(error);
        }
    }

    public interface ChangePasswordListener extends ResultHandler.ErrorListener {

        void onSuccess();

        void onChangePasswordError(ApiError error);
    }
}
