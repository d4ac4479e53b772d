/*
 * Reports the outcome of changing a PIN with the old PIN. Result code 0 calls onPinChanged, and
 * other codes, null included, are wrapped by createError and sent through reportError.
 * handleSpecificError passes the error's user message to onPinChangeError whenever a listener
 * exists.
 */
package hu.meldalio.tvgo.api.account;

import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ResultHandler;
import ixraRa.swagger.client.model.ChangePinWithOldPinResponse;

public class ChangePinWithOldPinCallback extends BaseApiCallback<ChangePinWithOldPinResponse> {

    private final ChangePinWithOldPinListener listener;

    public ChangePinWithOldPinCallback(ChangePinWithOldPinListener listener) {
        this.listener = listener;
    }

    @Override
    protected ResultHandler.ErrorListener getErrorHandler() {
        return listener;
    }

    @Override
    protected void onSuccess(ChangePinWithOldPinResponse response) {
        if (response.getResultCode() == null || response.getResultCode() != 0) {
            reportError(createError(response.getResultCode(), response.getResultMessage()));
        } else {
            listener.onPinChanged();
        }
    }

    @Override
    protected boolean handleSpecificError(ApiError error) {
        // Returning true marks the error as handled; with no listener it returns false, so the
        // error is not marked handled.
        if (listener != null) {
            listener.onPinChangeError(error.getUserMessage());
            return true;
        } else {
            return false;
        }
    }

    public interface ChangePinWithOldPinListener extends ResultHandler.ErrorListener {

        void onPinChanged();

        void onPinChangeError(String message);
    }
}
