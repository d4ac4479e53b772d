/*
 * Reports playback events through service.recordPlay, each with an event code, a media id and a
 * play-mode string. The event code is a PlaybackType ordinal. Every call needs a valid session.
 * All results land in one Void-typed stream, so observers see only success or failure.
 */
package hu.meldalio.tvgo.memapi.query;

import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.util.UserPersisterHelper;

public class PlaybackViewModel extends BaseViewModel<Void> {

    /**
     * Only ordinals are sent, so reordering or inserting constants changes the codes.
     * START_PLAY_LIVE is 0, STOP_PLAY_LIVE 1, SWITCH_CHANNELS 3, START_PLAY_VOD 4 and
     * STOP_PLAY_VOD 5.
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
     * Play mode strings sent with each event. The archive methods send "4", VOD ones "3", and live
     * events always send "1".
     */
    private static final String ARCHIVE_PLAYMODE = "4";
    private static final String VOD_PLAYMODE = "3";
    private static final String LIVE_PLAYMODE = "1";

    public void startLive(String mediaId) {
        if (UserPersisterHelper.getInstance().hasValidSession())
            liveData.addSource(service.recordPlay(PlaybackType.START_PLAY_LIVE.ordinal(), mediaId, LIVE_PLAYMODE, null), this::onStartPlayLive);
    }

    /**
     * outChannelId fills the last recordPlay argument, where every other event passes null.
     * Example: switching sends code 3 with mode "1".
     */
    public void switchChannels(String mediaId, String outChannelId) {
        if (UserPersisterHelper.getInstance().hasValidSession())
            liveData.addSource(service.recordPlay(PlaybackType.SWITCH_CHANNELS.ordinal(), mediaId, LIVE_PLAYMODE, outChannelId), this::onSwitchChannels);
    }

    public void stopLive(String mediaId) {
        if (UserPersisterHelper.getInstance().hasValidSession())
            liveData.addSource(service.recordPlay(PlaybackType.STOP_PLAY_LIVE.ordinal(), mediaId, LIVE_PLAYMODE, null), this::onStopPlayLive);
    }

    /**
     * Archive playback reuses the VOD codes, 4 to start and 5 to stop, and differs only in its
     * play-mode string.
     */
    public void startArchivePlay(String mediaId) {
        if (UserPersisterHelper.getInstance().hasValidSession())
            liveData.addSource(service.recordPlay(PlaybackType.START_PLAY_VOD.ordinal(), mediaId, ARCHIVE_PLAYMODE, null), this::onStartArchivePlay);
    }

    public void stopArchivePlay(String mediaId) {
        if (UserPersisterHelper.getInstance().hasValidSession())
            liveData.addSource(service.recordPlay(PlaybackType.STOP_PLAY_VOD.ordinal(), mediaId, ARCHIVE_PLAYMODE, null), this::onStopArchivePlay);
    }

    /**
     * Example: starting a VOD sends code 4 with mode "3", and stopping it sends code 5 with mode
     * "3".
     */
    public void startVodPlay(String mediaId) {
        if (UserPersisterHelper.getInstance().hasValidSession())
            liveData.addSource(service.recordPlay(PlaybackType.START_PLAY_VOD.ordinal(), mediaId, VOD_PLAYMODE, null), this::onStartVodPlay);
    }

    public void stopVodPlay(String mediaId) {
        if (UserPersisterHelper.getInstance().hasValidSession())
            liveData.addSource(service.recordPlay(PlaybackType.STOP_PLAY_VOD.ordinal(), mediaId, VOD_PLAYMODE, null), this::onStopVodPlay);
    }

    /**
     * The handlers all do the same thing, so results from different events are told apart only by
     * arrival order.
     */
    private void onStartPlayLive(ApiResult result) {
        liveData.setValue(result);
    }

    private void onStopPlayLive(ApiResult result) {
        liveData.setValue(result);
    }

    private void onSwitchChannels(ApiResult result) {
        liveData.setValue(result);
    }

    private void onStartArchivePlay(ApiResult result) {
        liveData.setValue(result);
    }

    private void onStopArchivePlay(ApiResult result) {
        liveData.setValue(result);
    }

    private void onStartVodPlay(ApiResult result) {
        liveData.setValue(result);
    }

    private void onStopVodPlay(ApiResult result) {
        liveData.setValue(result);
    }
}
