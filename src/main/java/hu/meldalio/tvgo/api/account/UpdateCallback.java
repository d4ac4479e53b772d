/*
 * Handles an update response. Result code 0 calls onUpdateSuccess. A null or non-zero code becomes
 * an ApiServerError passed to reportError, so failures follow BaseApiCallback's routing.
 */
package hu.meldalio.tvgo.api.account;

import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ResultHandler;
import ixraRa.swagger.client.model.UpdateResponse;

public class UpdateCallback extends BaseApiCallback<UpdateResponse> {

    private final UpdateListener listener;

    public UpdateCallback(UpdateListener listener) {
        this.listener = listener;
    }

    @Override
    protected ResultHandler.ErrorListener getErrorHandler() {
        return listener;
    }

    @Override
    protected void onSuccess(UpdateResponse response) {
        // Null is checked before the != 0 test, which unboxes the Integer and would throw on null.
        if (response.getResultCode() == null || response.getResultCode() != 0) {
            reportError(createError(response.getResultCode(), response.getResultMessage()));
        } else {
            listener.onUpdateSuccess();
        }
    }

    @Override
    protected boolean handleSpecificError(ApiError error) {
        return false;
    }

    public interface UpdateListener extends ResultHandler.ErrorListener {

        void onUpdateSuccess();
    }
}
