/*
 * Reports a pairing result: result code 0 calls onPaired, and any other code, or a missing one, is
 * turned into an error from the code and message and passed to reportError.
 */
package hu.meldalio.tvgo.api.account;

import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ResultHandler.ErrorListener;
import ixraRa.swagger.client.model.PairingResponse;

public class PairingHandler extends BaseApiCallback<PairingResponse> {

    public interface PairingListener extends ErrorListener {

        void onPaired();
    }

    private final PairingListener listener;

    public PairingHandler(PairingListener listener) {
        this.listener = listener;
    }

    @Override
    protected ErrorListener getErrorHandler() {
        return listener;
    }

    @Override
    protected void onSuccess(PairingResponse response) {
        if (response.getResultCode() != null && response.getResultCode()==0) {
            listener.onPaired();
        } else {
            reportError(createError(response.getResultCode(), response.getResultMessage()));
        }
    }

    @Override
    protected boolean handleSpecificError(ApiError error) {
        // Returning false means no pairing error code is treated as handled here.
        return false;
    }
}
