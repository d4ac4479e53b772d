/*
 * Handles a delete response. Code 0 calls onDeleteSuccess, and a null or non-zero code becomes an
 * ApiServerError passed to reportError. handleSpecificError claims error code 9 and sends it to
 * onDeviceLimit. Errors that reach notifyErrorListener go to onDeleteError when a listener is set.
 */
package hu.meldalio.tvgo.api.account;

import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ResultHandler;
import ixraRa.swagger.client.model.DeleteResponse;

public class DeleteCallback extends BaseApiCallback<DeleteResponse> {

    private final DeleteListener listener;

    public DeleteCallback(DeleteListener listener) {
        this.listener = listener;
    }

    @Override
    protected ResultHandler.ErrorListener getErrorHandler() {
        return listener;
    }

    @Override
    protected void onSuccess(DeleteResponse response) {
        if (response.getResultCode() == null || response.getResultCode() != 0) {
            reportError(createError(response.getResultCode(), response.getResultMessage()));
        } else {
            listener.onDeleteSuccess();
        }
    }

    @Override
    protected boolean handleSpecificError(ApiError error) {
        // Only error code 9 counts as specific: code 9 calls onDeviceLimit and returns true, while
        // code 4 returns false.
        if (error.getIntCode() == 9) {
            listener.onDeviceLimit(error);
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void notifyErrorListener(ApiError error) {
        // Without a listener, ResultHandler's default notification runs.
        if (listener != null) {
            listener.onDeleteError(error);
        } else {
            super.notifyErrorListener(error);
        }
    }

    public interface DeleteListener extends ResultHandler.ErrorListener {

        void onDeleteSuccess();

        void onDeleteError(ApiError error);

        void onDeviceLimit(ApiError error);
    }
}
