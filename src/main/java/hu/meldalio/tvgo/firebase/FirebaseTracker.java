/*
 * Forwards the shared analytics calls to Firebase Analytics once init has obtained the instance.
 * Until then isConfigured is false and every tracking method does nothing. Event and parameter
 * names go through key with a 40-character limit before they are sent.
 */
package hu.meldalio.tvgo.firebase;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.analytics.EventParams;
import hu.meldalio.tvgo.analytics.UserProperty;
import hu.meldalio.tvgo.base.BaseFragmentActivity;

import java.util.Map;

/**
 * Sends the analytics to Firebase Analytics. The first value goes as the event's "value" parameter;
 * a null property value clears the property. Names are put into Firebase's key form (letters,
 * digits and underscores, properties at most 24 characters).
 */
public class FirebaseTracker extends AnalyticsTracker {

    private FirebaseAnalytics analytics;

    @Override
    protected void init(Context context) {
        // Only the first init stores an instance; later calls keep it, whatever context they pass.
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(context);
        }
    }

    @Override
    protected void trackEvent(String event, EventParams params, double value1, double value2) {
        if (isConfigured()) {
            Bundle bundle = new Bundle();
            // If params or its map is null, the event is sent with no string parameters.
            Map<String, String> map = params == null ? null : params.getParams();
            if (map != null) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    // Parameter keys are sanitised as well. Two keys that map to the same form
                    // overwrite each other in the bundle; for example, "a b" and "a-b" both become
                    // "a_b".
                    bundle.putString(key(entry.getKey(), 40), entry.getValue());
                }
            }
            // A value of exactly zero is not put into the bundle, so a real zero looks the same as
            // no value.
            if (value1 != 0.0) {
                bundle.putDouble(FirebaseAnalytics.Param.VALUE, value1);
            }
            analytics.logEvent(key(event, 40), bundle);
        }
    }

    @Override
    protected void setUserProperty(UserProperty name, String value) {
        if (isConfigured()) {
            analytics.setUserProperty(key(name.getValue(), 24), value);
        }
    }

    @Override
    protected void onStart(BaseFragmentActivity activity) {
        if (isConfigured()) {
            // The screen name is the activity's simple class name, and no screen class override is
            // given.
            analytics.setCurrentScreen(activity, activity.getClass().getSimpleName(), null);
        }
    }

    @Override
    protected void onStop(BaseFragmentActivity activity) {
    }

    @Override
    protected boolean isTrackerEnabled() {
        return true;
    }

    @Override
    protected boolean isConfigured() {
        return analytics != null;
    }

    private static String key(String name, int max) {
        // Each run of other characters becomes a single underscore, so "Play Start!" becomes
        // "Play_Start_". The result is then cut to max characters.
        String key = name.replaceAll("[^A-Za-z0-9_]+", "_");
        return key.length() > max ? key.substring(0, max) : key;
    }
}
