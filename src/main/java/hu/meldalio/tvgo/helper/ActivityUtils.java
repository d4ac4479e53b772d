/*
 * Tells whether an activity sits above another activity in the app's task, using the application
 * instance as context. Before Lollipop it takes the first task returned by
 * ActivityManager.getRunningTasks, and requires that task's top activity to belong to this app's
 * package (compared case-insensitively) and the task to hold more than one activity. From Lollipop
 * on it returns the negation of isTaskRoot.
 */
package hu.meldalio.tvgo.helper;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import hu.meldalio.tvgo.base.OTTClientApplication;

import java.util.List;

public final class ActivityUtils {

    private static int sdkLevel = Build.VERSION.SDK_INT;

    public static boolean isActivityInTask(final Activity currentActivity) {

        final Context appContext = OTTClientApplication.getInstance();

        android.app.ActivityManager activityManager = (android.app.ActivityManager) appContext
                .getSystemService(Context.ACTIVITY_SERVICE);

        // pre-Lollipop way
        if (sdkLevel < Build.VERSION_CODES.LOLLIPOP) {
            final List<ActivityManager.RunningTaskInfo> tasksList = activityManager.getRunningTasks(Integer.MAX_VALUE);
            final ActivityManager.RunningTaskInfo appTask = tasksList.get(0);
            final String packageName = appTask.topActivity.getPackageName();
            return packageName.equalsIgnoreCase(appContext.getPackageName()) && appTask.numActivities > 1;
        }
        // Lollipop and later
        else {
            return !currentActivity.isTaskRoot();
        }

    }

}
