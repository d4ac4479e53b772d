/*
 * Asks whether a PIN exists. Result code 0 passes the response's isExist flag to onExistsResult.
 * Any other code, null included, is wrapped by createError and reported through reportError.
 */
package hu.meldalio.tvgo.api.account;

import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ResultHandler;
import ixraRa.swagger.client.model.ExistsPinResponse;

public class ExistsPinCallback extends BaseApiCallback<ExistsPinResponse> {

    private final ExistsPinListener listener;

    public ExistsPinCallback(ExistsPinListener listener) {
        this.listener = listener;
    }

    @Override
    protected ResultHandler.ErrorListener getErrorHandler() {
        return listener;
    }

    @Override
    protected void onSuccess(ExistsPinResponse response) {
        if (response.getResultCode() == null || response.getResultCode() != 0) {
            reportError(createError(response.getResultCode(), response.getResultMessage()));
        } else {
            // Both true and false arrive here only after a result code of 0; failures never reach
            // onExistsResult.
            listener.onExistsResult(response.isExist());
        }
    }

    @Override
    protected boolean handleSpecificError(ApiError error) {
        return false;
    }

    public interface ExistsPinListener extends ResultHandler.ErrorListener {

        void onExistsResult(boolean exists);
    }
}
