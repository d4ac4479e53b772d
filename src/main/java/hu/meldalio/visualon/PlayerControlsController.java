package hu.meldalio.visualon;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;

import java.util.List;

/**
 * A class for handling the visibility and animation of the video controls in a VisualOnPlayerView.
 * This class takes care of a couple of things about the controls:
 * <ul>
 * <li> When the user touches the VisualOnPlayerView, the controls show-up with an animation.
 *  <li> When the user touches the VisualOnPlayerView again, the controls are hidden with an animation.
 *  <li> After the controls are shown, they are hidden automatically after a 4 second timeout if the player view is idle.
 * </ul>
 *
 */
public class PlayerControlsController implements OnTouchListener, AnimationListener {
	
	/**
	 * Stream type decides auto-hide eligibility: only LIVETV qualifies in shouldAutoHide.
	 */
	public enum StreamType {VOD, LIVETV}
	private StreamType streamType;
	private Animation showAnimation, hideAnimation;
	private boolean controlsShown = false;
	private AutoHideTask hideTask;
	private VisualOnPlayerView playerView;
	private boolean autoHideEnabled;
	private Handler handler;
	
	/**
	 * 
	 * @param context The Context the view is running in, through which it can access the current theme, resources, etc.
	 * @param isVod if true, VOD stream is used, if false Live TV stream is used
	 * @param autoHideEnabled whether the controls may be hidden automatically
	 * @param visualOnPlayerView The <code>VisualOnPlayerView</code> to handle the controls for
	 */
	PlayerControlsController(
			final Context context, 
			boolean isVod, 
			boolean autoHideEnabled,
			VisualOnPlayerView visualOnPlayerView) {
		super();
		this.streamType = (isVod) ? StreamType.VOD : StreamType.LIVETV;
		this.playerView = visualOnPlayerView;
		this.autoHideEnabled = autoHideEnabled;
		
		this.hideAnimation = AnimationUtils.loadAnimation(
				context, AppResources.AnimationResources.vopv_control_anim_out);
		this.showAnimation = AnimationUtils.loadAnimation(
				context, AppResources.AnimationResources.vopv_control_anim_in);
		// Only the hide animation reports back here. Views stay VISIBLE while it runs and become
		// INVISIBLE only in onAnimationEnd.
		hideAnimation.setAnimationListener(this);
		hideTask = new AutoHideTask();
		handler = new Handler();
	}
	
	/**
	 * Auto hide task for automatically hiding the controls.
	 *
	 */
	private final class AutoHideTask implements Runnable {	
		/**
		 * Gets executed by the handler when timeout is elapsed without any user interaction
		 */
		public void run() {
			// A pending hide does nothing unless the player is idle. It is not re-posted, so the
			// controls then stay until the next touch.
			if (playerView.isPlayingIdle()) {
				PlayerControlsController.this.hideControls();	
			}
		}
	}
	
	/**
	 * Hides a single view with a preset hide animation
	 * @param ctlView
	 */
	private void hideView(View ctlView) {
		// Only visible views are animated, so repeated hides do not restart the fade.
		if (ctlView != null && ctlView.getVisibility() == View.VISIBLE) {
			// Cancels any running show animation so the hide starts from the current state.
			ctlView.clearAnimation();
			ctlView.startAnimation(hideAnimation);
		}
	}
	
	/**
	 * Hides multiple views with a preset hide animation
	 * @param ctlViews
	 */
	private void hideViews(List<View> ctlViews) {
		if (ctlViews != null && !ctlViews.isEmpty()) {
			for (View ctlView : ctlViews) {
				hideView(ctlView);
			}
		}
	}
	
	/**
	 * Shows a single view with a preset show animation
	 * 
	 * @param ctlView
	 */
	private void showView(View ctlView) {
		if (ctlView != null && (ctlView.getVisibility() != View.VISIBLE || ctlView.getAnimation() == hideAnimation)) {		
			// Visibility must be VISIBLE before the animation starts, or nothing is drawn. A view
			// already VISIBLE is skipped, unless it is in the middle of a hide animation.
			ctlView.setVisibility(View.VISIBLE);
			ctlView.clearAnimation();
			ctlView.startAnimation(showAnimation);			
		}
	}
	
	/**
	 * Shows multiple views with a preset show animation
	 * 
	 * @param ctlViews
	 */
	private void showViews(List<View> ctlViews) {
		if (ctlViews != null && !ctlViews.isEmpty()) {
			for (View ctlView : ctlViews) {
				showView(ctlView);
			}
		}
	}
	
	/**
	 * Sets the given views to invisible state
	 * @param ctlViews
	 */
	private void setViewsInvisible(List<View> ctlViews) {
		if (ctlViews != null && !ctlViews.isEmpty()) {
			for (View ctlView : ctlViews) {
				ctlView.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	/** Hides the controls with a preset animation */
	private void hideControls() {
		hideViews(playerView.getControlsForVideoControlHandler());	
		// The flag drops at once, while the views keep fading until the animation ends. A touch in
		// that window calls showControls.
		controlsShown = false;
	}
		
	/** 
	 * Sets an alarm to fire when timeout is elapsed without interaction from the user.
	 * The timeout period is 4 seconds.
	 * */
	private void scheduleAutoHide() {
		if (handler == null) {
			handler = new Handler();
		}
		// 4000 ms is the 4 s timeout. The task runs on the looper of the thread that created the
		// handler.
		handler.postDelayed(hideTask, 4000L);
	}
	
	/** Invokes showControls if the controls are already on screen */
	public void refreshControls() {
		// Re-fetches the controls and restarts the timer only while the controls are shown.
		if (controlsShown) {
			showControls();
		}
	}
	
	/** @return <code>StreamType</code> the streamType property of the current <code>PlayerControlsController</code> */
	public StreamType getStreamType() {
		return streamType;
	}
	
	/**
	 * Determines if automatic hiding the controls is neccessary.
	 * @return Returns <B>true</B> if autoHide property is set on the current <code>PlayerControlsController</code>
	 *  and the stream type is LIVETV
	 */
	boolean shouldAutoHide() {
		return autoHideEnabled && streamType == StreamType.LIVETV;
	}
	
	/** Cancels any possibly active hide tasks, and schedules a new auto hide */
	void rescheduleAutoHide() {
		// Cancel first so at most one hide task is pending. Each show restarts the full 4 s
		// countdown instead of keeping an earlier one.
		cancelAutoHide();
		scheduleAutoHide();
	}
	
	/** Stops any possibly active hide tasks */
	void cancelAutoHide() {
		if (handler != null) {
			handler.removeCallbacks(hideTask);
		}
	}
	
	/**
	 * Shows the viewable controls with a preset show animation
	 * and reschedules the auto hide task.
	 */
	public void showControls() {
		// Refresh the list first so controls that became available are included.
		playerView.updateControlsList();
		controlsShown = true;
		showViews(playerView.getControlsForVideoControlHandler());
		rescheduleAutoHide();
	}

	@Override
	/**
	 * An event from the hideAnimation. When the hide animation ends, it sets 
	 * the visibility of all viewable controls to <code>View.INVISIBLE</code>.
	 */
	public void onAnimationEnd(Animation animation) {
		// Guards against the show animation, although only the hide animation has this listener
		// set.
		if (animation.equals(hideAnimation) && !controlsShown) {
			setViewsInvisible(playerView.getControlsForVideoControlHandler());
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {		
	}

	/** 
	 * Toggles the controls on ACTION_DOWN; other touch actions are not handled.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean isTouchHandled = false;
		int action = event.getAction();
		switch (action){
		case MotionEvent.ACTION_DOWN:
			// Returning true on ACTION_DOWN routes the rest of the gesture here. Those later
			// events return false and fall through.
			if (controlsShown) {
				hideControls();
			}
			else {
				showControls();			
			}
			isTouchHandled = true;
			break;
		}
		return isTouchHandled;
	}
	
}
