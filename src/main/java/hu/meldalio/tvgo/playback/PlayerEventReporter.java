package hu.meldalio.tvgo.playback;

import android.content.Context;
import android.util.Log;

import com.visualon.OSMPPlayer.VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID;

import java.util.Queue;

import hu.meldalio.tvgo.analytics.AnalyticsManager;
import hu.meldalio.tvgo.analytics.EventNames;
import hu.meldalio.tvgo.util.UserPersisterHelper;
import hu.meldalio.visualon.PlayerEventListener;
import hu.meldalio.visualon.VisualOnPlayerView;

/**
 * The player view's listener the screens start from: it logs the player's events, asks the screen
 * to close when the player exits, and reports a device that the DRM finds not secure (rooted).
 * Screens override the callbacks they act on.
 */
public class PlayerEventReporter implements PlayerEventListener {

    private static final String TAG = "PlayerEventReporter";

    protected final Context context;

    public PlayerEventReporter(Context context) {
        this.context = context;
    }

    /** The player exited: the screen may close. */
    public void onFinishRequested() {
    }

    /** Counts the rooted-device reports and tracks each one. */
    protected void reportDeviceRooted() {
        UserPersisterHelper helper = UserPersisterHelper.getInstance();
        helper.storeDeviceRootedCount(helper.getDeviceRootedCount() + 1);
        AnalyticsManager.getInstance().trackEvent(EventNames.DataEvent.DEVICE_ROOTED);
    }

    @Override
    public void onPlaybackEnded() {
        Log.d(TAG, "playback ended");
    }

    @Override
    public void onExit() {
        onFinishRequested();
    }

    @Override
    public void onError(String action, int errorCode) {
        Log.e(TAG, "player error " + action + ", " + errorCode);
        if (String.valueOf(VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_DRM_NOT_SECURE.getValue()).equals(action)) {
            reportDeviceRooted();
        }
    }

    @Override
    public void onVideoStarted() {
        Log.d(TAG, "video started");
    }

    @Override
    public void onVideoPaused() {
        Log.d(TAG, "video paused");
    }

    @Override
    public void onVideoResumed() {
        Log.d(TAG, "video resumed");
    }

    @Override
    public void onVideoStopped() {
        Log.d(TAG, "video stopped");
    }

    /** The last player events before an error, tracked with it. */
    @Override
    public void onControlsQueued(Queue<VisualOnPlayerView.PlayerEvent> eventQueue) {
        StringBuilder events = new StringBuilder();
        for (VisualOnPlayerView.PlayerEvent event : eventQueue) {
            events.append(event.eventId).append(' ');
        }
        Log.d(TAG, "events before error: " + events);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public boolean canShowControls(boolean didShowControls) {
        return didShowControls;
    }

    @Override
    public boolean isFullscreen() {
        return false;
    }
}
