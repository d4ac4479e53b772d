/*
 * Signals only that the minimum-price call succeeded. onMinimumPrice carries no data from the
 * response, and a null or non-zero retcode becomes a reported error.
 */
package hu.meldalio.tvgo.memapi.callback;

import hu.meldalio.tvgo.memapi.entity.GetMinimumPriceResp;
import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ResultHandler;

public class GetMinimumPriceCallback extends ResponseCallback<GetMinimumPriceResp> {

    public interface Listener extends ResultHandler.ErrorListener {
        void onMinimumPrice();
    }

    private final Listener listener;

    public GetMinimumPriceCallback(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected ErrorListener getErrorHandler() {
        return listener;
    }

    @Override
    protected void onSuccess(GetMinimumPriceResp response) {
        if (response.retcode != null && response.retcode == 0) {
            listener.onMinimumPrice();
        } else {
            reportError(createError(response.retcode, null));
        }
    }

    @Override
    protected boolean handleSpecificError(ApiError error) {
        // Unlike the other callbacks shown, this returns true for any error passed in, so each one
        // counts as handled here.
        return true;
    }
}
