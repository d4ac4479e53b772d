/*
 * Drops clicks that come within limit milliseconds of the last accepted click and passes the rest
 * to onSingleClick.
 */
package hu.meldalio.tvgo.util;

import android.view.View;

public abstract class OnSingleClickListener implements View.OnClickListener {

    int limit = 500;
    private static final String TAG = "OnSingleClickListener";
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) > limit) {
            TvgoLog.i(TAG, "Valid click");
            // Ignored clicks do not move this timestamp, so the window is measured from the last
            // accepted click.
            lastClickTime = currentTime;
            onSingleClick(v);
        } else {
            TvgoLog.i(TAG, "Doubleclick ignored");
        }
    }

    public abstract void onSingleClick(View v);
}
