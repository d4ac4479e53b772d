/*
 * Loads the channel list into the shared stream and stamps each loaded response with the caller's
 * autoplay flag. It also records whether any channel is subscribed. getMediaId later looks up
 * media ids in the last value the stream holds.
 */
package hu.meldalio.tvgo.memapi.query;

import androidx.lifecycle.MutableLiveData;

import hu.meldalio.tvgo.memapi.entity.AllChannelResp;
import hu.meldalio.tvgo.memapi.entity.Channel;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.util.UserPersisterHelper;

public class ChannelListViewModel extends BaseViewModel<AllChannelResp> {
    /**
     * Recomputed only for results that carry data, so a failed load keeps the previous answer.
     */
    private boolean subscribed = false;

    private void onChannelsLoaded(boolean autoPlay, ApiResult<AllChannelResp> result) {
        if (result.data != null) {
            AllChannelResp resp = result.data;
            resp.allowAutoPlay = autoPlay;
            subscribed = false;
            // Example: flags 0, 1, 0 give true, and the loop stops at the second channel. A null
            // or empty list leaves false.
            if (resp.channellist != null && resp.channellist.size() > 0) {
                for (Channel c : resp.channellist) {
                    if (c.issubscribed == 1) {
                        subscribed = true;
                        break;
                    }
                }
            }
        }
        liveData.setValue(result);
    }

    public boolean hasSubscribed() {
        return subscribed;
    }

    /**
     * Compares ids ignoring case and returns the first match. It returns null with no valid
     * session, no loaded data or no matching id.
     */
    public String getMediaId(String channelId) {
        if (UserPersisterHelper.getInstance().hasValidSession())
            if (liveData != null && liveData.getValue() != null && liveData.getValue().data != null) {
                AllChannelResp resp = liveData.getValue().data;
                if (resp != null && resp.channellist != null && resp.channellist.size() > 0) {
                    for (Channel c : resp.channellist) {
                        if (c.id.equalsIgnoreCase(channelId)) return c.mediaid;
                    }
                }
            }
        return null;
    }

    public void loadChannels(boolean autoplay) {
        if (UserPersisterHelper.getInstance().hasValidSession()) {
            // remove the service's source first, then add it again with the observer
            MutableLiveData<ApiResult<AllChannelResp>> data = service.getAllChannels();
            // MediatorLiveData rejects re-adding a source with a different observer. The lambda is
            // new on each call, so the source is removed first.
            if (data != null) liveData.removeSource(data);
            liveData.addSource(service.getAllChannels(), resp -> onChannelsLoaded(autoplay, resp));
        }
    }
}
