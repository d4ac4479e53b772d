/*
 * Resets the app after logout: clearUserData drops the stored user, stops session alarms and
 * resets parental, adult-warning, recommendation and API-cache state, while restartApp hands
 * control to the activity's login flow.
 */
package hu.meldalio.tvgo.util;

import hu.meldalio.tvgo.base.BaseFragmentActivity;
import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.memapi.TvgoMemApi;
import hu.meldalio.tvgo.service.periodic.PeriodicAlarmReceiver;

public final class LogoutManager {

    public static void restartApp(BaseFragmentActivity appActivity) {
        if (appActivity != null) {
            appActivity.startLoginFlow();
        }
    }

    public static void clearUserData() {
        UserPersisterHelper.getInstance().logout();
        stopSessionUpdates();
        OTTClientApplication.parentalSettings = null;
        AdultFilter.lastOver18WarnDate = -1L;
        OTTClientApplication.recommendationsEnabled = false;
        TvgoMemApi.invalidateCaches();
    }

    public static void stopSessionUpdates() {
        // Both periodic alarms are cancelled against the application instance, so no activity is
        // needed.
        PeriodicAlarmReceiver.cancelMemAlarm(OTTClientApplication.getInstance());
        PeriodicAlarmReceiver.cancelTvgoAlarm(OTTClientApplication.getInstance());
    }
}
