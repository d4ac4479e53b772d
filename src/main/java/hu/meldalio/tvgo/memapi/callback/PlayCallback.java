/*
 * Dispatches a play response with retcode 0 according to the part it carries. vod is tested first,
 * then channel, then playbill, so a response with several parts set goes to the first match. With
 * retcode 0 and none of the three set, no listener method is called.
 */
package hu.meldalio.tvgo.memapi.callback;

import hu.meldalio.tvgo.memapi.entity.PlayResp;
import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ResultHandler;

public class PlayCallback extends ResponseCallback<PlayResp> {

    public interface Listener extends ResultHandler.ErrorListener {
        void onVod(PlayResp response);
        void onPlaybill(PlayResp response);
        void onChannel(PlayResp response);
    }

    private final Listener listener;

    public PlayCallback(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected ErrorListener getErrorHandler() {
        return listener;
    }

    @Override
    protected void onSuccess(PlayResp response) {
        if (response.retcode != null && response.retcode == 0) {
            if (response.vod != null) {
                listener.onVod(response);
            } else if (response.channel != null) {
                listener.onChannel(response);
            } else if (response.playbill != null) {
                listener.onPlaybill(response);
            }
        } else {
            // A null or non-zero retcode is wrapped by createError and passed to reportError.
            reportError(createError(response.retcode, null));
        }
    }

    @Override
    protected boolean handleSpecificError(ApiError error) {
        return false;
    }
}
