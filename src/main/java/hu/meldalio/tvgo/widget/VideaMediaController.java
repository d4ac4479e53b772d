/*
 * MediaController that also animates a title view in and out alongside the transport controls.
 * show makes a gone title visible and plays the in-animation, while hide plays the out-animation.
 * This class listens only to the out-animation, and its end callback sets the title GONE unless
 * the controller is showing again by then. useStandardControls is set to true in initAnimations,
 * so both methods also call the base show and hide. When the flag is false, the base controls are
 * skipped: show starts a 3000 ms timer that calls hide, and a show while the title is visible
 * starts hiding it instead.
 */
package hu.meldalio.tvgo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.MediaController;
import android.widget.TextView;

import hu.meldalio.tvgo.R;

public class VideaMediaController extends MediaController implements Animation.AnimationListener {

    private Animation hideAnimation;
    private Animation showAnimation;

    private TextView titleView;

    /** Whether the standard Android MediaController should be used to display the video transport controls. */
    private boolean useStandardControls;
    private HideRunnable hideTask;

    public VideaMediaController(Context context) {
        super(context);
        initAnimations();
    }

    public VideaMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimations();
    }

    private void initAnimations() {
        hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.player_title_anim_out);
        showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.player_title_anim_in);
        // Only hiding needs a follow-up step, setting the title GONE, so only this animation
        // reports back.
        hideAnimation.setAnimationListener(this);

        useStandardControls = true;

        hideTask = new HideRunnable();
    }

    /**
     * Posted on this view by show so that hide runs after a delay when the standard controls are
     * off.
     */
    private final class HideRunnable implements Runnable {
        @Override
        public void run() {
            VideaMediaController.this.hide();
        }
    };


    @Override
    public void hide() {
        if (titleView != null && titleView.getVisibility() == View.VISIBLE) {
            titleView.clearAnimation();
            titleView.startAnimation(hideAnimation);
        }

        if (useStandardControls) {
            super.hide();
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation.equals(hideAnimation)) {
            // If show ran again before the animation finished, the controller is showing and the
            // title stays visible.
            if (!isShowing()) {
                titleView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void show(int timeout) {
        if (titleView != null && titleView.getVisibility() == View.GONE) {
            titleView.setVisibility(View.VISIBLE);

            titleView.clearAnimation();
            titleView.startAnimation(showAnimation);

            if (!useStandardControls) {
                // Removing first makes repeated shows restart the 3000 ms countdown instead of
                // queueing several hides.
                removeCallbacks(hideTask);
                postDelayed(hideTask, 3000);
            }
        } else if (!useStandardControls && titleView != null && titleView.getVisibility() == View.VISIBLE) {
            titleView.clearAnimation();
            titleView.startAnimation(hideAnimation);
        }

        if (useStandardControls) {
            super.show(timeout);
        }
    }
}
