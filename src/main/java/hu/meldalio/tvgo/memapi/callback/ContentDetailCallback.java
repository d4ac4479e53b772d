/*
 * Hands a content-detail response to the listener unchanged, without checking its retcode.
 * Failures reach the same listener through its error-listener side, and no error code is handled
 * as a special case.
 */
package hu.meldalio.tvgo.memapi.callback;

import hu.meldalio.tvgo.memapi.entity.ContentDetailResp;
import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ResultHandler;

public class ContentDetailCallback extends ResponseCallback<ContentDetailResp> {

    public interface Listener extends ResultHandler.ErrorListener {
        void onContentDetail(ContentDetailResp response);
    }

    private final Listener listener;

    public ContentDetailCallback(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected ErrorListener getErrorHandler() {
        return listener;
    }

    @Override
    protected void onSuccess(ContentDetailResp contentDetailResp) {
        listener.onContentDetail(contentDetailResp);
    }

    @Override
    protected boolean handleSpecificError(ApiError error) {
        return false;
    }
}
