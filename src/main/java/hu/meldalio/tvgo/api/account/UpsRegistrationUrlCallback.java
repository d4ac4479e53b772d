/*
 * Fetches a registration URL. Result code 0 hands the response's getUpsRegistrationUrl value to
 * onRegistrationUrl. A null or non-zero code is instead wrapped by createError and sent through
 * reportError.
 */
package hu.meldalio.tvgo.api.account;

import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ResultHandler;
import ixraRa.swagger.client.model.UpsRegistrationUrlResponse;

public class UpsRegistrationUrlCallback extends BaseApiCallback<UpsRegistrationUrlResponse> {

    private final UpsRegistrationUrlListener listener;

    public UpsRegistrationUrlCallback(UpsRegistrationUrlListener listener) {
        this.listener = listener;
    }

    @Override
    protected ResultHandler.ErrorListener getErrorHandler() {
        return listener;
    }

    @Override
    protected void onSuccess(UpsRegistrationUrlResponse response) {
        if (response.getResultCode() == null || response.getResultCode() != 0) {
            reportError(createError(response.getResultCode(), response.getResultMessage()));
        } else {
            // Reached only when the code is 0, and the URL is passed as returned with no check for
            // null or empty, so the listener must cope with both.
            listener.onRegistrationUrl(response.getUpsRegistrationUrl());
        }
    }

    @Override
    protected boolean handleSpecificError(ApiError error) {
        return false;
    }

    public interface UpsRegistrationUrlListener extends ResultHandler.ErrorListener {

        void onRegistrationUrl(String registrationUrl);
    }
}
