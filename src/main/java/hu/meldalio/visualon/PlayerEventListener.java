package hu.meldalio.visualon;

import java.util.Queue;

/**
 * A simple interface for the app developer's callback implementation of various player events.
 * See.: <code>VisualOnPlayerView</code> <code>VisualOnPlayerView.setEventListener</code>
 *
 */
public interface PlayerEventListener {
	void onPlaybackEnded();
	void onExit();
	void onError(String action, int errorCode);
	void onVideoStarted();
	void onVideoPaused();
	void onVideoResumed();
	void onVideoStopped();
	
	void onControlsQueued(Queue<VisualOnPlayerView.PlayerEvent> eventQueue);
	void onLoadingChanged(boolean isLoading);
	
	/**
	 * Lets the host allow or veto showing the controls. The demo implementation always returns
	 * true.
	 */
	boolean canShowControls(boolean didShowControls);
	boolean isFullscreen();
}
