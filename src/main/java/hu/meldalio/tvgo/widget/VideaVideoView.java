/*
 * VideoView that drives a loading progress bar by polling the playback position once a second
 * after start or a seek. Polling begins only when no handler exists and a bar was set through
 * setVideoProgress, so a null handler means no watcher is running. ProgressWatcher shows the bar
 * and resets stallCount while playing with the position unchanged. A tick with a moved position,
 * or with playback stopped, adds one. Reaching stallThreshold hides the bar and ends polling by
 * nulling the handler, so the next start or seek begins a new watcher.
 */
package hu.meldalio.tvgo.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.VideoView;

import java.lang.ref.WeakReference;

public class VideaVideoView extends VideoView {

    Handler handler;

    int stallCount;
    int stallThreshold;

    private int lastPosition;

    /**
     * Being static, this holds the most recently created watcher and is shared by all instances.
     */
    static Runnable progressTask;

    private ProgressBar progressBar;

    public VideaVideoView(Context context) {
        super(context);
        stallThreshold = 2;
        stallCount = 0;
    }

    public VideaVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stallThreshold = 2;
        stallCount = 0;
    }
    public VideaVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        stallThreshold = 2;
        stallCount = 0;
    }

    @Override
    public void seekTo(int milliseconds) {
        // Negative positions are ignored entirely, so they neither seek nor start polling.
        if (milliseconds >= 0) {
            super.seekTo(milliseconds);
            lastPosition = getCurrentPosition();

            if (handler == null && progressBar != null) {
                stallCount = 0;
                handler = new Handler();
                progressTask = new ProgressWatcher(this);
                handler.postDelayed(progressTask, 0);
            }
        }
    }

    public void setVideoProgress(ProgressBar progress) {
        progressBar = progress;
    }

    @Override
    public void start() {
        super.start();

        lastPosition = getCurrentPosition();
            
        if (handler == null && progressBar != null) {
            stallCount = 0;
            handler = new Handler();
            progressTask = new ProgressWatcher(this);
            handler.postDelayed(progressTask, 0);
        }
    }
    
    private static class ProgressWatcher implements Runnable {

        /**
         * A weak reference lets the view be collected while a run is pending; once it is gone, run
         * does nothing and does not post again, ending the loop.
         */
        WeakReference<VideaVideoView> viewRef;

        ProgressWatcher(VideaVideoView view) {
            viewRef = new WeakReference<VideaVideoView>(view);
        }

        @Override
        public void run() {
            VideaVideoView view = viewRef.get();

            if (view != null) {

                int position = view.getCurrentPosition();

                // With the threshold of 2, a position going 0 to 1000 adds one, then 1000 to 2000
                // makes two and stops polling; an unchanged position while playing resets the
                // count to 0 and keeps the bar visible.
                if (view.lastPosition != position || !view.isPlaying()) {
                    view.stallCount++;
                } else {
                    view.stallCount = 0;
                    if (view.progressBar != null) {
                        view.progressBar.setVisibility(View.VISIBLE);
                    }
                }

                // The next tick is posted before the threshold check, which is why reaching the
                // threshold must remove it again.
                view.handler.postDelayed(this, 1000);

                view.lastPosition = position;

                if (view.stallCount >= view.stallThreshold) {
                    if (view.progressBar != null) {
                        view.progressBar.setVisibility(View.GONE);
                    }
                    view.handler.removeCallbacks(this);
                    // Clearing the handler lets a later start or seek begin polling again.
                    view.handler = null;
                    view.stallCount = 0;
                }
            }
        }
    };

}
