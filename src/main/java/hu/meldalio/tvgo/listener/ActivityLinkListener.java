/*
 * A click listener that first records an analytics event, if one was given, and then starts the
 * stored intent. Each step is skipped on its own when its inputs are null, so one class serves
 * links that only track, links that only navigate, and links that do both.
 */
package hu.meldalio.tvgo.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import hu.meldalio.tvgo.analytics.AnalyticsEvents;
import hu.meldalio.tvgo.analytics.AnalyticsParams;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.util.ClickListener;

/** Starts the given intent and tracks the event, if one is given. */
public class ActivityLinkListener extends ClickListener {

    private final Intent intent;
    private final Context context;
    private final AnalyticsEvents.EventType eventType;
    private final AnalyticsParams params;

    public ActivityLinkListener(Intent intent, Context context, AnalyticsEvents.EventType eventType, AnalyticsParams params) {
        this.intent = intent;
        this.context = context;
        this.eventType = eventType;
        this.params = params;
    }

    @Override
    public void onViewClick(View v) {
        if (eventType != null) {
            AnalyticsTracker.track(eventType, params);
        }
        // The intent is started only when both the intent and a context to start it from are
        // present; the tracking above has already run either way.
        if (intent != null && context != null) {
            context.startActivity(intent);
        }
    }
}
