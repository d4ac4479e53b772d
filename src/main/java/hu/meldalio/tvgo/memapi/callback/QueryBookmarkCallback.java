/*
 * Passes a bookmark response on only when its retcode is 0. Otherwise it reports an error built
 * from that retcode.
 */
package hu.meldalio.tvgo.memapi.callback;

import hu.meldalio.tvgo.memapi.entity.QueryBookmarkResp;
import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ResultHandler;

public class QueryBookmarkCallback extends ResponseCallback<QueryBookmarkResp> {

    public interface Listener extends ResultHandler.ErrorListener {
        void onBookmarks(QueryBookmarkResp response);
    }

    private final Listener listener;

    public QueryBookmarkCallback(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected ErrorListener getErrorHandler() {
        return listener;
    }

    @Override
    protected void onSuccess(QueryBookmarkResp response) {
        // The failure side is tested first. The null test short-circuits before the Integer is
        // unboxed for the != 0 comparison, so a missing retcode counts as failure.
        if (response.retcode == null || response.retcode != 0) {
            reportError(createError(response.retcode, null));
        } else {
            listener.onBookmarks(response);
        }
    }

    @Override
    protected boolean handleSpecificError(ApiError error) {
        return false;
    }
}
