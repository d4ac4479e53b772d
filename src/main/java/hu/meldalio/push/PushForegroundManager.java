/*
 * Polls on a Handler every period seconds and, while a foreground process of this package is
 * running, reloads PushManager. The constructor posts the first run one period later, and each
 * completed run posts the next. Polling therefore stops once a run returns early because
 * PushManager or its context is missing, or once a run throws before it re-posts.
 */
package hu.meldalio.push;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;

import hu.meldalio.push.common.Tools;

import java.util.List;

public class PushForegroundManager implements Runnable {
    private final int periodMillis;
    /**
     * Bound to the Looper of the thread that constructs this object, which is where run executes.
     */
    private final Handler handler = new Handler();

    public PushForegroundManager(int period) {
        // Seconds are converted to milliseconds: a period of 30 gives 30000.
        this.periodMillis = period * 1000;

        handler.postDelayed(this, periodMillis);
    }

    private boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();

        // A null process list counts as background.
        if (appProcesses == null) {
            return false;
        }

        final String packageName = context.getPackageName();

        // only a foreground process of this package counts
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // A process whose name differs from the package name is not counted, even if it is in
            // the foreground.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void run() {
        if (PushManager.getInstance() == null || PushManager.getInstance().getContext() == null) {
            return;
        }

        try {
            Tools.log("[SETUP]PushForegroundManager run started, period: ", periodMillis);

            if (isAppInForeground(PushManager.getInstance().getContext())) {
                Tools.log("[SETUP]PushForegroundManager reload logged in user");

                PushManager.getInstance().reload();
            } else {
                Tools.log("[SETUP]PushForegroundManager reload app in background, nothing to do");
            }

            if (handler != null) {
                handler.postDelayed(this, periodMillis);
            }
        } catch (Exception e) {
            Tools.logError(e);
        }
    }
}
