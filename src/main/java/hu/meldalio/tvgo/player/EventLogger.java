package hu.meldalio.tvgo.player;

import android.content.Context;

import hu.meldalio.tvgo.playback.PlayerEventReporter;

/**
 * The player listener of the older screens: the same reporting, with one callback when the
 * playback is over, whether it ended or the player exited.
 */
public class EventLogger extends PlayerEventReporter {

    public EventLogger(Context context) {
        super(context);
    }

    /** @param timeout whether the playback was cut short by a time limit rather than ending */
    public void onFinished(boolean timeout) {
    }

    @Override
    public void onPlaybackEnded() {
        super.onPlaybackEnded();
        onFinished(false);
    }

    @Override
    public void onFinishRequested() {
        onFinished(false);
    }
}
