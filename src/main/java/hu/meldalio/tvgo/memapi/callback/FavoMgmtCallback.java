/*
 * Reports success of a favorites-management call only when the response retcode is exactly 0. A
 * null or any other retcode is turned into a MemoryApiError and routed through reportError.
 */
package hu.meldalio.tvgo.memapi.callback;

import hu.meldalio.tvgo.memapi.entity.FavoMgmtResp;
import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ResultHandler;

public class FavoMgmtCallback extends ResponseCallback<FavoMgmtResp> {

    public interface Listener extends ResultHandler.ErrorListener {
        void onDone();
    }

    private final Listener listener;

    public FavoMgmtCallback(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected ErrorListener getErrorHandler() {
        return listener;
    }

    @Override
    protected void onSuccess(FavoMgmtResp response) {
        // The null test must come first: retcode is an Integer, and comparing null with 0 would
        // throw on unboxing.
        if (response.retcode != null && response.retcode == 0) {
            listener.onDone();
        } else {
            reportError(createError(response.retcode, null));
        }
    }

    @Override
    protected boolean handleSpecificError(ApiError error) {
        return false;
    }
}
