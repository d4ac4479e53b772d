/*
 * Forwards the my-content response to the listener unchanged, with no retcode check. Errors reach
 * the same listener, and none is handled as a special case.
 */
package hu.meldalio.tvgo.memapi.callback;

import hu.meldalio.tvgo.memapi.entity.QueryMyContentResp;
import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ResultHandler;

public class QueryMyContentCallback extends ResponseCallback<QueryMyContentResp> {

    public interface Listener extends ResultHandler.ErrorListener {
        void onMyContent(QueryMyContentResp content);
    }

    private final Listener listener;

    public QueryMyContentCallback(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected ErrorListener getErrorHandler() {
        return listener;
    }

    @Override
    protected void onSuccess(QueryMyContentResp response) {
        listener.onMyContent(response);
    }

    @Override
    protected boolean handleSpecificError(ApiError error) {
        return false;
    }
}
