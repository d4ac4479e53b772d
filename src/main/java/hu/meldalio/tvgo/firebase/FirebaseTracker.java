/*
 * Stand-in: the Firebase Analytics tracker. Firebase Analytics is not on the class path (only
 * messaging is), so this tracker stays disabled and AnalyticsManager never calls it.
 */
package hu.meldalio.tvgo.firebase;

import android.content.Context;

import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.analytics.EventParams;
import hu.meldalio.tvgo.analytics.UserProperty;
import hu.meldalio.tvgo.base.BaseFragmentActivity;

/** The Firebase Analytics tracker of AnalyticsManager. */
public class FirebaseTracker extends AnalyticsTracker {

    @Override
    protected void init(Context context) {
    }

    @Override
    protected void trackEvent(String event, EventParams params, double value1, double value2) {
    }

    @Override
    protected void setUserProperty(UserProperty name, String value) {
    }

    @Override
    protected void onStart(BaseFragmentActivity activity) {
    }

    @Override
    protected void onStop(BaseFragmentActivity activity) {
    }

    @Override
    protected boolean isTrackerEnabled() {
        return false;
    }

    @Override
    protected boolean isConfigured() {
        return false;
    }
}
