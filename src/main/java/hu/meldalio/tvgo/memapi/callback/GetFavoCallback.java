/*
 * Passes the whole favorites response to the listener with no retcode check, so the receiver
 * inspects its contents itself. The listener also serves as the error handler.
 */
package hu.meldalio.tvgo.memapi.callback;

import hu.meldalio.tvgo.memapi.entity.GetFavoResp;
import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ResultHandler;

public class GetFavoCallback extends ResponseCallback<GetFavoResp> {

    public interface Listener extends ResultHandler.ErrorListener {
        void onFavorites(GetFavoResp favorites);
    }

    private final Listener listener;

    public GetFavoCallback(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected ErrorListener getErrorHandler() {
        return listener;
    }

    @Override
    protected void onSuccess(GetFavoResp response) {
        listener.onFavorites(response);
    }

    @Override
    protected boolean handleSpecificError(ApiError error) {
        return false;
    }
}
