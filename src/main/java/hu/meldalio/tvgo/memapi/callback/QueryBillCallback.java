/*
 * Delivers the bill list from a bill query without checking the retcode. It turns one particular
 * API error code into a normal empty result instead of an error.
 */
package hu.meldalio.tvgo.memapi.callback;

import hu.meldalio.tvgo.memapi.entity.QueryBillResp;
import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ResultHandler;

import java.util.List;

public class QueryBillCallback extends ResponseCallback<QueryBillResp> {

    public interface Listener extends ResultHandler.ErrorListener {
        void onBills(List<QueryBillResp.Bill> billlist);
    }

    private final Listener listener;

    public QueryBillCallback(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected ErrorListener getErrorHandler() {
        return listener;
    }

    @Override
    protected void onSuccess(QueryBillResp response) {
        listener.onBills(response.billlist);
    }

    @Override
    protected boolean handleSpecificError(ApiError error) {
        // For this code the listener gets onBills(null) and true marks the error handled; any
        // other code returns false. onBills must therefore accept null, which can also come from a
        // null billlist in a successful response.
        if (error.getIntCode() == 117899265) {
            // this error code is delivered as a null bill list
            listener.onBills(null);
            return true;
        } else
            return false;
    }
}
