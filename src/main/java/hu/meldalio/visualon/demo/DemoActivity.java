/*
 * Sets up a full-screen window, configures the player view from the layout and starts playback in
 * onCreate, registering itself as the view's event listener. The back key, playback end and exit
 * each release the player, and the last two also finish the activity. An error shows a dialog and
 * only pauses playback. The remaining callbacks are empty or return constants.
 */
package hu.meldalio.visualon.demo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import hu.meldalio.visualon.AppResources;
import hu.meldalio.visualon.PlayerEventListener;
import hu.meldalio.visualon.VisualOnPlayerView;

import java.util.Queue;

/**
 * A demonstration activity showcasing how to initialize the services and setup the <code>VisualOnPlayerView</code> main component.
 * 
 * See also Helper methods and events under the <code>VisualOnPlayerView</code> class.
 *
 */

public class DemoActivity extends Activity implements PlayerEventListener {
	private VisualOnPlayerView playerView;

	/**
	 * Back releases the player before the default key handling runs; any other key goes straight
	 * to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (playerView != null) {
				playerView.releasePlayer();
			}
			return super.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onPlaybackEnded() {
		if (playerView != null) {
			playerView.releasePlayer();
		}
		finish();
	}

	/**
	 * The OK button has no action of its own and just closes the dialog; the player is paused, not
	 * released, so playback can still resume.
	 */
	@Override
	public void onError(String action, int extra) {
		String message = "Player error:  [" + action + ", " + extra + "]";

		new AlertDialog.Builder(this)
				.setTitle("Error")
				.setMessage(message)
				.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						}).setIcon(android.R.drawable.ic_dialog_alert)
				.show();
		Log.e(getClass().getName(), "Error: " + action + ", " + extra);
		if (playerView != null) {
			playerView.pausePlayer();
		}
	}

	@Override
	public void onControlsQueued(Queue<VisualOnPlayerView.PlayerEvent> eventQueue) {
		
	}

	/**
	 * Always allows the controls, whatever the argument.
	 */
	@Override
	public boolean canShowControls(boolean didShowControls) {
		return true;
	}

	@Override
	public void onLoadingChanged(boolean isLoading) {

	}

	@Override
	public boolean isFullscreen() {
		return false;
	}

	@Override
	public void onVideoStarted() {

	}

	@Override
	public void onVideoPaused() {
	}

	@Override
	public void onVideoResumed() {

	}

	@Override
	public void onVideoStopped() {

	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature must run before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// FLAG_SECURE keeps the window contents out of screenshots and non-secure displays, and
		// FLAG_KEEP_SCREEN_ON stops the screen from dimming during playback.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFormat(PixelFormat.UNKNOWN);

		setContentView(AppResources.LayoutResources.activity_demo);
		playerView = (VisualOnPlayerView) findViewById(AppResources.IdResources.hls_video_view);
		DisplayMetrics metrics = new DisplayMetrics();
		 getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		 // The listener, DRM address, stream path and CAP file copy in the data directory are all
		 // set up before openAndPlay, which is called last.
		 playerView.setDebug(true);
		 playerView.setHasExternalCAPLoader(false);
		 playerView.setEventListener(this);
		 
		 
		 playerView.setDrmAddress("203.0.113.59:80");
		 playerView.setVideoPath("http://203.0.113.55/PLTV/88888888/224/3221226128/index.m3u8?type=streaming&zoneoffset=0&servicetype=1&icpid=&accounttype=1&limitflux=-1&limitdur=-1&accountinfo=ACCOUNT_INFO_PLACEHOLDER&GuardEncType=2");		 
		 playerView.getVisualOnPlayer().copyAssetToDataDir("visualon/cap.xml");
		 playerView.initController("RTL KLUB", false, false);
		 playerView.openAndPlay();
	}

	@Override
	public void onExit() {
		if (playerView != null) {
			playerView.releasePlayer();
		}
		finish();
	}
}
