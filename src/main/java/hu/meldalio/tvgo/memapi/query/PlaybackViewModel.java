package hu.meldalio.tvgo.memapi.query;

import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.util.UserPersisterHelper;

/**
 * T is Void, so results carry no response body.
 */
public class PlaybackViewModel extends BaseViewModel<Void> {

    /**
     * Only the ordinal is sent, so the order is part of the request. START_PLAY_LIVE is 0,
     * STOP_PLAY_LIVE 1, SWITCH_CHANNELS 3, START_PLAY_VOD 4 and STOP_PLAY_VOD 5. Reordering or
     * removing any constant, SWITCH_TV_TSTV included, changes the codes sent.
     */
    private enum PlaybackType {
        START_PLAY_LIVE,
        STOP_PLAY_LIVE,
        SWITCH_TV_TSTV,
        SWITCH_CHANNELS,
        START_PLAY_VOD,
        STOP_PLAY_VOD
    }

    /**
     * Play mode strings sent with each event. The VOD methods send "4" or "3" by suffix, and live
     * events always send "1".
     */
    private static final String VOD_PLAYMODE_4 = "4";
    private static final String VOD_PLAYMODE_3 = "3";
    private static final String LIVE_PLAYMODE = "1";

    public void startLive(String mediaId) {
        if (UserPersisterHelper.getInstance().hasValidSession())
            liveData.addSource(service.recordPlay(PlaybackType.START_PLAY_LIVE.ordinal(), mediaId, LIVE_PLAYMODE, null), this::onStartPlayLive);
    }

    /**
     * outChannelId is passed only for a channel switch; every other event sends null.
     */
    public void switchChannels(String mediaId, String outChannelId) {
        if (UserPersisterHelper.getInstance().hasValidSession())
            liveData.addSource(service.recordPlay(PlaybackType.SWITCH_CHANNELS.ordinal(), mediaId, LIVE_PLAYMODE, outChannelId), this::onSwitchChannels);
    }

    public void stopLive(String mediaId) {
        if (UserPersisterHelper.getInstance().hasValidSession())
            liveData.addSource(service.recordPlay(PlaybackType.STOP_PLAY_LIVE.ordinal(), mediaId, LIVE_PLAYMODE, null), this::onStopPlayLive);
    }

    public void startVodPlay4(String mediaId) {
        if (UserPersisterHelper.getInstance().hasValidSession())
            liveData.addSource(service.recordPlay(PlaybackType.START_PLAY_VOD.ordinal(), mediaId, VOD_PLAYMODE_4, null), this::onStartVodPlay4);
    }

    public void stopVodPlay4(String mediaId) {
        if (UserPersisterHelper.getInstance().hasValidSession())
            liveData.addSource(service.recordPlay(PlaybackType.STOP_PLAY_VOD.ordinal(), mediaId, VOD_PLAYMODE_4, null), this::onStopVodPlay4);
    }

    public void startVodPlay3(String mediaId) {
        if (UserPersisterHelper.getInstance().hasValidSession())
            liveData.addSource(service.recordPlay(PlaybackType.START_PLAY_VOD.ordinal(), mediaId, VOD_PLAYMODE_3, null), this::onStartVodPlay3);
    }

    public void stopVodPlay3(String mediaId) {
        if (UserPersisterHelper.getInstance().hasValidSession())
            liveData.addSource(service.recordPlay(PlaybackType.STOP_PLAY_VOD.ordinal(), mediaId, VOD_PLAYMODE_3, null), this::onStopVodPlay3);
    }

    private void onStartPlayLive(ApiResult result) {
        liveData.setValue(result);
    }

    private void onStopPlayLive(ApiResult result) {
        liveData.setValue(result);
    }

    private void onSwitchChannels(ApiResult result) {
        liveData.setValue(result);
    }

    private void onStartVodPlay4(ApiResult result) {
        liveData.setValue(result);
    }

    private void onStopVodPlay4(ApiResult result) {
        liveData.setValue(result);
    }

    private void onStartVodPlay3(ApiResult result) {
        liveData.setValue(result);
    }

    private void onStopVodPlay3(ApiResult result) {
        liveData.setValue(result);
    }
}
