/*
 * Forwards analytics calls to the Countly SDK's shared instance. init starts it once, using the
 * server URL and app key from resources. Events, user properties and activity starts and stops are
 * sent only while the SDK reports itself initialized. isTrackerEnabled separately reads the
 * current settings. onStart and onStop are paired through the started set, so Countly gets at most
 * one start per activity until that activity's stop.
 */
package hu.meldalio.tvgo.countly;

import android.content.Context;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.analytics.EventParams;
import hu.meldalio.tvgo.analytics.UserProperty;
import hu.meldalio.tvgo.base.BaseFragmentActivity;
import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.settings.entity.Settings;

import java.util.HashSet;
import java.util.Set;

import ly.count.android.sdk.Countly;

/**
 * Sends the analytics to Countly when the settings ask for it (countly_setup other than NONE). The
 * server and app key are the resources countly_server_url and countly_app_key. An activity's
 * session is started once, however many of its classes report its start.
 */
public class CountlyTracker extends AnalyticsTracker {

    /**
     * Holds the activities whose start was passed to Countly. A stop is forwarded only for a
     * member, so repeated starts and unmatched stops are dropped.
     */
    private final Set<BaseFragmentActivity> started = new HashSet<>();

    @Override
    protected void init(Context context) {
        // Repeated init calls leave an already-initialized shared instance untouched.
        if (!Countly.sharedInstance().isInitialized()) {
            Countly.sharedInstance().init(context, context.getString(R.string.countly_server_url),
                    context.getString(R.string.countly_app_key));
        }
    }

    @Override
    protected void trackEvent(String event, EventParams params, double value1, double value2) {
        if (isConfigured()) {
            // The count is always 1, and null params become null segmentation.
            Countly.sharedInstance().recordEvent(event, params == null ? null : params.getParams(), 1, value1, value2);
        }
    }

    @Override
    protected void setUserProperty(UserProperty name, String value) {
        if (isConfigured()) {
            Countly.userData.setProperty(name.getValue(), value);
            Countly.userData.save();
        }
    }

    @Override
    protected void onStart(BaseFragmentActivity activity) {
        if (isConfigured() && started.add(activity)) {
            Countly.sharedInstance().onStart(activity);
        }
    }

    @Override
    protected void onStop(BaseFragmentActivity activity) {
        if (isConfigured() && started.remove(activity)) {
            Countly.sharedInstance().onStop();
        }
    }

    @Override
    protected boolean isTrackerEnabled() {
        Settings settings = OTTClientApplication.getCurrentSettings();
        // Null settings or a null countlySetup count as disabled, the same as NONE.
        return settings != null && settings.countlySetup != null && settings.countlySetup != CountlyEnvironment.NONE;
    }

    @Override
    protected boolean isConfigured() {
        return Countly.sharedInstance().isInitialized();
    }
}
