/*
 * Validates a PIN from the server response. Code 0 calls onPinValid, and a null or non-zero code
 * becomes an ApiServerError sent to reportError.
 */
package hu.meldalio.tvgo.api.account;

import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ResultHandler;
import ixraRa.swagger.client.model.CheckPinResponse;

public class CheckPinCallback extends BaseApiCallback<CheckPinResponse> {

    private final CheckPinListener listener;

    public CheckPinCallback(CheckPinListener listener) {
        this.listener = listener;
    }

    @Override
    protected ResultHandler.ErrorListener getErrorHandler() {
        return listener;
    }

    @Override
    protected void onSuccess(CheckPinResponse response) {
        if (response.getResultCode() == null || response.getResultCode() != 0) {
            reportError(createError(response.getResultCode(), response.getResultMessage()));
        } else {
            listener.onPinValid();
        }
    }

    @Override
    protected boolean handleSpecificError(ApiError error) {
        // With a listener set, every error seen here goes to onPinError with the error's user
        // message and counts as handled by returning true; without one it returns false.
        if (listener != null) {
            listener.onPinError(error.getUserMessage());
            return true;
        } else {
            return false;
        }
    }

    public interface CheckPinListener extends ResultHandler.ErrorListener {

        void onPinValid();

        void onPinError(String message);
    }
}
