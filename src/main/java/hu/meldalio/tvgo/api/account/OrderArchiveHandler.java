/*
 * Handles an archive order response: result code 0 passes the response's play URL to
 * onArchivePlayUrl, and any other code, null included, becomes an error built from the code and
 * message and passed to reportError.
 */
package hu.meldalio.tvgo.api.account;

import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ResultHandler.ErrorListener;
import ixraRa.swagger.client.model.OrderArchiveResponse;

public class OrderArchiveHandler extends BaseApiCallback<OrderArchiveResponse> {

    private final OrderArchiveListener listener;

    public interface OrderArchiveListener extends ErrorListener {
        void onArchivePlayUrl(String url);
        void onOrderArchiveError(ApiError error);
    }

    public OrderArchiveHandler(OrderArchiveListener listener) {
        this.listener = listener;
    }

    @Override
    protected ErrorListener getErrorHandler() {
        return listener;
    }

    @Override
    protected void onSuccess(OrderArchiveResponse response) {
        if (response.getResultCode() != null && response.getResultCode()==0) {
            // The listener is called here without a null check, so a successful response needs a
            // non-null listener.
            listener.onArchivePlayUrl(response.getPlayUrl());
        } else {
            reportError(createError(response.getResultCode(), response.getResultMessage()));
        }
    }

    @Override
    protected boolean handleSpecificError(ApiError error) {
        return false;
    }

    @Override
    protected void notifyErrorListener(ApiError error) {
        // Errors reach onOrderArchiveError; the inherited notifyErrorListener runs only when no
        // listener was given.
        if (listener != null) {
            listener.onOrderArchiveError(error);
        } else {
            super.notifyErrorListener(error);
        }
    }
}
