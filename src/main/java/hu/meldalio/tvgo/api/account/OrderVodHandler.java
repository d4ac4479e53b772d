/*
 * Handles a VOD order response: result code 0 hands the play URL to onVodPlayUrl, while any other
 * code, null included, becomes an error built from the code and message and passed to reportError.
 */
package hu.meldalio.tvgo.api.account;

import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ResultHandler.ErrorListener;
import ixraRa.swagger.client.model.OrderVodResponse;

public class OrderVodHandler extends BaseApiCallback<OrderVodResponse> {

    private final OrderVodListener listener;

    public interface OrderVodListener extends ErrorListener {
        void onVodPlayUrl(String url);
        void onOrderVodError(ApiError error);
    }

    public OrderVodHandler(OrderVodListener listener) {
        this.listener = listener;
    }

    @Override
    protected ErrorListener getErrorHandler() {
        return listener;
    }

    @Override
    protected void onSuccess(OrderVodResponse response) {
        if (response.getResultCode() != null && response.getResultCode()==0) {
            // The listener is called here without a null check, so success requires a non-null
            // listener.
            listener.onVodPlayUrl(response.getPlayUrl());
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
        // Errors reach onOrderVodError; the inherited notifyErrorListener runs only when listener
        // is null.
        if (listener != null) {
            listener.onOrderVodError(error);
        } else {
            super.notifyErrorListener(error);
        }
    }
}
