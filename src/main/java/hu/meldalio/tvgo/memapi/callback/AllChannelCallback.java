/*
 * Forwards a channel-list response unchanged to a listener that also acts as the error handler. No
 * retcode is checked here, and no API error code gets special handling.
 */
package hu.meldalio.tvgo.memapi.callback;

import hu.meldalio.tvgo.memapi.entity.AllChannelResp;
import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ResultHandler;

public class AllChannelCallback extends ResponseCallback<AllChannelResp> {

    public interface Listener extends ResultHandler.ErrorListener {
        void onAllChannels(AllChannelResp allChannels);
    }

    private final Listener listener;

    public AllChannelCallback(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected ErrorListener getErrorHandler() {
        return listener;
    }

    @Override
    protected void onSuccess(AllChannelResp allChannelResp) {
        listener.onAllChannels(allChannelResp);
    }

    @Override
    protected boolean handleSpecificError(ApiError error) {
        // Returns false for every error, so none is treated as handled here.
        return false;
    }
}
