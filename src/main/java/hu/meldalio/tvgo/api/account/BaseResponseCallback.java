/*
 * Turns a BaseResponse into a success or failure signal for a BaseResponseListener. Result code 0
 * calls onBaseSuccess. A null or non-zero code is wrapped by createError and routed through
 * BaseApiCallback's reportError.
 */
package hu.meldalio.tvgo.api.account;

import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ResultHandler;
import ixraRa.swagger.client.model.BaseResponse;

public class BaseResponseCallback extends BaseApiCallback<BaseResponse> {

    private final BaseResponseListener listener;

    public BaseResponseCallback(BaseResponseListener listener) {
        this.listener = listener;
    }

    @Override
    protected ResultHandler.ErrorListener getErrorHandler() {
        return listener;
    }

    @Override
    protected void onSuccess(BaseResponse response) {
        if (response.getResultCode() == null || response.getResultCode() != 0) {
            reportError(createError(response.getResultCode(), response.getResultMessage()));
        } else {
            listener.onBaseSuccess();
        }
    }

    @Override
    protected boolean handleSpecificError(ApiError error) {
        return false;
    }

    public interface BaseResponseListener extends ResultHandler.ErrorListener {

        void onBaseSuccess();
    }
}
