package hu.meldalio.tvgo.util;

import android.view.View;
import android.widget.LinearLayout;

import hu.meldalio.tvgo.omw.entity.LiveTvType;

/**
 * Where a live programme stands now, from its start and end dates: whether it runs, the minutes
 * left (negative once it ended) and the percentage shown on its timeline. A programme without
 * dates has not started.
 */
public class ProgressCalculator {

    private static final long MINUTE = 60 * 1000L;

    protected long now() {
        return System.currentTimeMillis();
    }

    public boolean isRunning(LiveTvType item) {
        long now = now();
        return item != null && item.startDate != null && item.endDate != null
                && item.startDate.getTime() <= now && now < item.endDate.getTime();
    }

    public boolean isOnAir(LiveTvType item) {
        return isRunning(item);
    }

    /** Minutes to the end, rounded up while it runs; 0 or less once it ended. */
    public long getRemainingTime(LiveTvType item) {
        if (item == null || item.endDate == null) {
            return 0;
        }
        long left = item.endDate.getTime() - now();
        return left > 0 ? (left + MINUTE - 1) / MINUTE : left / MINUTE - (left % MINUTE == 0 ? 0 : 1);
    }

    public long getMinutesLeft(LiveTvType item) {
        return getRemainingTime(item);
    }

    public long getTimeLeft(LiveTvType item) {
        return getRemainingTime(item);
    }

    /** The part of the programme that has passed, 0 to 100. */
    public int getProgress(LiveTvType item) {
        if (item == null || item.startDate == null || item.endDate == null) {
            return 0;
        }
        long length = item.endDate.getTime() - item.startDate.getTime();
        if (length <= 0) {
            return 0;
        }
        long passed = Math.max(0, Math.min(length, now() - item.startDate.getTime()));
        return (int) (passed * 100 / length);
    }

    /**
     * Splits the timeline: the passed part (weight of the progress) and the rest. Returns the
     * minutes left.
     */
    public long updateProgress(LiveTvType item, View passedView, View restView) {
        int progress = getProgress(item);
        setWeight(passedView, progress);
        setWeight(restView, 100 - progress);
        return getRemainingTime(item);
    }

    public long applyProgress(LiveTvType item, View passedView, View restView) {
        return updateProgress(item, passedView, restView);
    }

    public long updateTimeline(LiveTvType item, View passedView, View restView) {
        return updateProgress(item, passedView, restView);
    }

    private static void setWeight(View view, int weight) {
        if (view != null && view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.weight = weight;
            view.setLayoutParams(params);
        }
    }
}
