/*
 * Delivers the price list of a prices query when retcode is 0. Otherwise it reports a
 * MemoryApiError built from the retcode.
 */
package hu.meldalio.tvgo.memapi.callback;

import hu.meldalio.tvgo.memapi.entity.DominoPrice;
import hu.meldalio.tvgo.memapi.entity.QueryPricesResp;
import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ResultHandler;

import java.util.ArrayList;

public class QueryPricesCallback extends ResponseCallback<QueryPricesResp> {

    public interface Listener extends ResultHandler.ErrorListener {
        void onPrices(ArrayList<DominoPrice> priceList);
    }

    private final Listener listener;

    public QueryPricesCallback(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected ErrorListener getErrorHandler() {
        return listener;
    }

    @Override
    protected void onSuccess(QueryPricesResp response) {
        // The null test must stay before == 0: retcode is an Integer, and unboxing null would
        // throw a NullPointerException.
        if (response.retcode != null && response.retcode == 0) {
            // priceList itself is not checked, so onPrices can receive null or an empty list.
            listener.onPrices(response.priceList);
        } else {
            reportError(createError(response.retcode, null));
        }
    }

    @Override
    protected boolean handleSpecificError(ApiError error) {
        return false;
    }
}
