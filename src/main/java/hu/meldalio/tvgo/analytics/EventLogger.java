package hu.meldalio.tvgo.analytics;

import android.content.Context;

/**
 * Logs a named event, with no parameters, to the app's analytics trackers.
 */
public final class EventLogger {

    private EventLogger() {
    }

    public static void logEvent(Context context, String event) {
        AnalyticsManager.getInstance().trackEvent(event, EventParams.create(), 0, 0);
    }
}
