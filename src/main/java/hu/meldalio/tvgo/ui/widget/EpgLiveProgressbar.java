package hu.meldalio.tvgo.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.util.TvgoLog;
import hu.meldalio.tvgo.util.Utils;

import java.util.Date;

/**
 * {@link AppCompatSeekBar} which shows the progress of the current live program. It does not allow user to jump by touch.
 */
public class EpgLiveProgressbar extends AppCompatSeekBar {

    private WidgetItemWrapper widgetItem;

    private Handler handler;

    /**
     * Moves the item position to now, redraws, then reschedules itself for the next minute start
     * as long as handler is set.
     */
    private Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            if (null != widgetItem) {
                widgetItem.setPosition(new Date().getTime());
            }
            updateProgress();
            // Clearing handler in onDetachedFromWindow ends the chain after this run.
            if (null != handler) {
                Utils.postRunnableToHandlerNextMinuteStart(handler, updateRunnable);
            }
        }

    };

    public EpgLiveProgressbar(final Context context) {
        super(context);
        setup();
    }

    public EpgLiveProgressbar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public EpgLiveProgressbar(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    private void setup() {
        // Progress runs from 0 to 100; ProgressBar clamps values outside that range.
        setMax(100);
        setPadding(0, 0, 0, 0);
        // Stays hidden until an item is live now.
        setVisibility(INVISIBLE);
        setClickable(false);
        setFocusable(false);
        setProgressDrawable(getResources().getDrawable(R.drawable.cms_progress));
        // Consuming every touch stops the user from dragging the thumb.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(final View view, MotionEvent event) {
                return true;
            }
        });
    }

    public void startUpdates() {
        // new Handler() throws on a thread without a Looper. The failure is only logged, and no
        // updates are scheduled.
        try {
            handler = new Handler();
            updateRunnable.run();
        } catch (RuntimeException rte) {
            TvgoLog.e(getClass().getName(), "Failed to init progressbar handler");

        }
    }

    /**
     * Binds this view to a widget item.
     *
     * @param item           contains the event information
     *
     * @param startAutomaticUpdates whether to update the progress every minute
     */
    public void bind(WidgetItemWrapper item, boolean startAutomaticUpdates) {

        widgetItem = item;

        if (startAutomaticUpdates) {
            startUpdates();
        }
        // Refreshes once even without automatic updates, so the bar matches the item at bind time.
        updateRunnable.run();
    }


    /**
     * Shows the live progress of the bound item, or hides the bar if it is not live now.
     */
    public void updateProgress() {
        if (null != widgetItem && widgetItem.isLiveNow()) {
            setVisibility(VISIBLE);
            setProgress((int) widgetItem.getLiveProgress());
        } else {
            setVisibility(INVISIBLE);
        }
        invalidate();
    }

    /**
     * Removes the pending run from the handler used for posting and clears it, so the chain ends.
     */
    public void stopUpdates() {
        if (handler != null) {
            handler.removeCallbacks(updateRunnable);
            handler = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending run and nulls handler, so a run already executing does not
        // reschedule itself.
        if(null != handler && updateRunnable != null) {
            handler.removeCallbacks(updateRunnable);
            handler = null;
        }
        super.onDetachedFromWindow();
    }
}
