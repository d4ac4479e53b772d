/*
 * Acknowledges a request answered by a plain BaseResponse. The AcknowledgeListener hears
 * onAcknowledged for result code 0, and otherwise the failure goes through reportError; the same
 * listener acts as both error handler and client error listener.
 */
package hu.meldalio.tvgo.api.account;

import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ResultHandler.ErrorListener;
import ixraRa.swagger.client.model.BaseResponse;

public class BaseResponseHandler extends BaseApiCallback<BaseResponse> {

    private final AcknowledgeListener listener;

    public interface AcknowledgeListener extends ClientErrorListener {
        void onAcknowledged();
    }

    public BaseResponseHandler(AcknowledgeListener listener) {
        this.listener = listener;
    }

    @Override
    protected ErrorListener getErrorHandler() {
        return listener;
    }

    @Override
    protected void onSuccess(BaseResponse response) {
        // The null check must come first, because unboxing a null Integer for the comparison would
        // throw NullPointerException; a null code is reported like any non-zero one.
        if (response.getResultCode() != null && response.getResultCode()==0) {
            listener.onAcknowledged();
        } else {
            reportError(createError(response.getResultCode(), response.getResultMessage()));
        }
    }

    @Override
    protected boolean handleSpecificError(ApiError error) {
        // Returning false means no result code is treated as handled here.
        return false;
    }

    @Override
    protected ClientErrorListener getClientErrorListener() {
        return listener;
    }
}
