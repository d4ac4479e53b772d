/*
 * Handles a plain BaseResponse acknowledgement. A result code of exactly 0 calls onAcknowledged.
 * Any other code, null included, becomes an ApiServerError sent through reportError. The listener
 * also serves as ResultHandler's error handler.
 */
package hu.meldalio.tvgo.api.account;

import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ResultHandler;
import ixraRa.swagger.client.model.BaseResponse;

public class BaseResponseAckCallback extends BaseApiCallback<BaseResponse> {

    private final BaseResponseAckListener listener;

    public BaseResponseAckCallback(BaseResponseAckListener listener) {
        this.listener = listener;
    }

    @Override
    protected ResultHandler.ErrorListener getErrorHandler() {
        return listener;
    }

    @Override
    protected void onSuccess(BaseResponse response) {
        // Null is tested first because the != 0 comparison unboxes the Integer and would throw on
        // null.
        if (response.getResultCode() == null || response.getResultCode() != 0) {
            reportError(createError(response.getResultCode(), response.getResultMessage()));
        } else {
            listener.onAcknowledged();
        }
    }

    @Override
    protected boolean handleSpecificError(ApiError error) {
        return false;
    }

    public interface BaseResponseAckListener extends ResultHandler.ErrorListener {

        void onAcknowledged();
    }
}
