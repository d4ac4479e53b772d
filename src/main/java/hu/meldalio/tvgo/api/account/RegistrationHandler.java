/*
 * Reports a registration result: result code 0 calls onRegistered, and any other or missing code
 * becomes an error from the code and message, passed to reportError and delivered to
 * onRegistrationError when a listener exists.
 */
package hu.meldalio.tvgo.api.account;

import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ResultHandler.ErrorListener;
import ixraRa.swagger.client.model.RegistrationResponse;

public class RegistrationHandler extends BaseApiCallback<RegistrationResponse> {

    private final RegistrationListener listener;

    public interface RegistrationListener extends ErrorListener {
        void onRegistered();
        void onRegistrationError(ApiError error);
    }

    public RegistrationHandler(RegistrationListener listener) {
        this.listener = listener;
    }

    @Override
    protected ErrorListener getErrorHandler() {
        return listener;
    }

    @Override
    protected void onSuccess(RegistrationResponse response) {
        if (response.getResultCode() != null && response.getResultCode()==0) {
            // The listener is called without a null check here, so success requires a non-null
            // listener.
            listener.onRegistered();
        } else {
            reportError(createError(response.getResultCode(), response.getResultMessage()));
        }
    }

    @Override
    protected boolean handleSpecificError(ApiError error) {
        return false;
    }

    @Override
    protected void notifyErrorListener(ApiError error) {
        // Registration errors go to onRegistrationError; the inherited notifyErrorListener runs
        // only when listener is null.
        if (listener != null) {
            listener.onRegistrationError(error);
        } else {
            super.notifyErrorListener(error);
        }
    }
}
