/*
 * Handles a WriteToUsResponse. Result code 0 calls onWriteToUsSuccess. A null or non-zero code is
 * wrapped by createError and routed through reportError, where BaseApiCallback's screening
 * applies.
 */
package hu.meldalio.tvgo.api.account;

import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ResultHandler;
import ixraRa.swagger.client.model.WriteToUsResponse;

public class WriteToUsCallback extends BaseApiCallback<WriteToUsResponse> {

    private final WriteToUsListener listener;

    public WriteToUsCallback(WriteToUsListener listener) {
        this.listener = listener;
    }

    @Override
    protected ResultHandler.ErrorListener getErrorHandler() {
        return listener;
    }

    @Override
    protected void onSuccess(WriteToUsResponse response) {
        // A missing code counts as a failure, not a success.
        if (response.getResultCode() == null || response.getResultCode() != 0) {
            reportError(createError(response.getResultCode(), response.getResultMessage()));
        } else {
            listener.onWriteToUsSuccess();
        }
    }

    @Override
    protected boolean handleSpecificError(ApiError error) {
        return false;
    }

    public interface WriteToUsListener extends ResultHandler.ErrorListener {

        void onWriteToUsSuccess();
    }
}
