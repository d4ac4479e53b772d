/*
 * Reports the outcome of an account action that answers with a plain BaseResponse to a single
 * ActionListener, which also serves as the error handler and the client error listener.
 */
package hu.meldalio.tvgo.api.account;

import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ResultHandler.ErrorListener;
import ixraRa.swagger.client.model.BaseResponse;

public class ActionResponseHandler extends BaseApiCallback<BaseResponse> {

    public interface ActionListener extends ClientErrorListener {
        void onActionDone();
    }

    private final ActionListener listener;

    public ActionResponseHandler(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected ErrorListener getErrorHandler() {
        return listener;
    }

    @Override
    protected void onSuccess(BaseResponse response) {
        // A null result code counts as failure, so only an explicit 0 calls onActionDone; for
        // example, code 5 or null goes to reportError with that code and its message.
        if (response.getResultCode() != null && response.getResultCode()==0) {
            listener.onActionDone();
        } else {
            reportError(createError(response.getResultCode(), response.getResultMessage()));
        }
    }

    @Override
    protected boolean handleSpecificError(ApiError error) {
        return false;
    }

    @Override
    protected ClientErrorListener getClientErrorListener() {
        return listener;
    }
}
