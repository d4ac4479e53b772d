/*
 * Relays the result of a registration confirmation. Result code 0 calls onRegistrationConfirmed. A
 * null or non-zero code is wrapped by createError with the server's message and goes through
 * reportError. The listener also serves as the error handler given to ResultHandler.
 */
package hu.meldalio.tvgo.api.account;

import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ResultHandler;
import ixraRa.swagger.client.model.ConfirmRegistrationResponse;

public class ConfirmRegistrationCallback extends BaseApiCallback<ConfirmRegistrationResponse> {

    private final ConfirmRegistrationListener listener;

    public ConfirmRegistrationCallback(ConfirmRegistrationListener listener) {
        this.listener = listener;
    }

    @Override
    protected ResultHandler.ErrorListener getErrorHandler() {
        return listener;
    }

    @Override
    protected void onSuccess(ConfirmRegistrationResponse response) {
        if (response.getResultCode() == null || response.getResultCode() != 0) {
            reportError(createError(response.getResultCode(), response.getResultMessage()));
        } else {
            listener.onRegistrationConfirmed();
        }
    }

    @Override
    protected boolean handleSpecificError(ApiError error) {
        return false;
    }

    public interface ConfirmRegistrationListener extends ResultHandler.ErrorListener {

        void onRegistrationConfirmed();
    }
}
