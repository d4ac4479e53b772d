/*
 * Builds one shared manager on the first getInstance call, holding a map with two trackers under
 * the keys "countly" and "firebase", and sends each call on to them. The typed trackEvent
 * overloads fill in missing arguments and all end in the String overload, so a change in how
 * events are forwarded belongs there. The lifecycle calls (init, onStart, onStop) and the user
 * property calls use the same loop. HashMap gives no fixed iteration order, so the order in which
 * the two trackers receive a call is not defined.
 */
package hu.meldalio.tvgo.analytics;

import android.content.Context;

import hu.meldalio.tvgo.countly.CountlyTracker;
import hu.meldalio.tvgo.firebase.FirebaseTracker;
import hu.meldalio.tvgo.base.BaseFragmentActivity;

import java.util.HashMap;

/**
 * Single fan-out point. Every call reaches each tracker whose isTrackerEnabled() is true at that moment,
 * so a tracker that turns itself off stops receiving calls without being removed from the map.
 */
public class AnalyticsManager {

    /**
     * Created on the first getInstance call and never reset in this code, so every caller shares
     * the same two tracker objects.
     */
    private static AnalyticsManager instance;

    /**
     * Keyed by backend name; isCountlyEnabled looks up the literal key "countly", so changing the
     * key used in getInstance breaks that lookup.
     */
    private HashMap<String, AnalyticsTracker> trackers;

    private AnalyticsManager(HashMap<String, AnalyticsTracker> trackers) {
        this.trackers = trackers;
    }

    public static AnalyticsManager getInstance() {
        // Check-then-create with no locking: the map is built and filled before it is handed to
        // the constructor.
        if (instance == null) {
            HashMap<String, AnalyticsTracker> trackers = new HashMap<>();
            trackers.put("countly", new CountlyTracker());
            trackers.put("firebase", new FirebaseTracker());

            instance = new AnalyticsManager(trackers);
        }

        return instance;
    }

    /**
     * Only trackers enabled at this moment receive init; a tracker that becomes enabled later is
     * not initialised by this method.
     */
    public void init(Context context) {
        if (trackers != null && trackers.size() > 0) {
            for (AnalyticsTracker tracker : trackers.values()) {
                if (tracker.isTrackerEnabled()) {
                    tracker.init(context);
                }
            }
        }
    }

    /**
     * Defaults unfold step by step, e.g. trackEvent(ActionEvent.LOGIN) reaches the String overload
     * as ("ACT_login", null, 0.0, 0.0).
     */
    public void trackEvent(EventNames.EventName eventName) {
        trackEvent(eventName, null);
    }

    public void trackEvent(EventNames.EventName eventName, EventParams params) {
        trackEvent(eventName, params, 0.0);
    }

    public void trackEvent(EventNames.EventName eventName, EventParams params, double value1) {
        trackEvent(eventName, params, value1, 0.0);
    }

    public void trackEvent(EventNames.EventName eventName, EventParams params, double value1, double value2) {
        // A null event name is dropped silently instead of being forwarded as a null string.
        if (eventName != null) {
            trackEvent(eventName.getValue(), params, value1, value2);
        }
    }

    public void setUserProperty(UserProperty name, String value){
        if (trackers != null && trackers.size() > 0) {
            for (AnalyticsTracker tracker : trackers.values()) {
                if (tracker.isTrackerEnabled()) {
                    tracker.setUserProperty(name,value);
                }
            }
        }
    }

    public void onStart(BaseFragmentActivity activity) {
        if (trackers != null && trackers.size() > 0) {
            for (AnalyticsTracker tracker : trackers.values()) {
                if (tracker.isTrackerEnabled()) {
                    tracker.onStart(activity);
                }
            }
        }
    }

    public void onStop(BaseFragmentActivity activity) {
        if (trackers != null && trackers.size() > 0) {
            for (AnalyticsTracker tracker : trackers.values()) {
                if (tracker.isTrackerEnabled()) {
                    tracker.onStop(activity);
                }
            }
        }
    }

    /**
     * All typed overloads, and AnalyticsTracker.track, end here with the event's wire string.
     */
    public void trackEvent(String event, EventParams params, double value1, double value2) {
        if (trackers != null && trackers.size() > 0) {
            for (AnalyticsTracker tracker : trackers.values()) {
                if (tracker.isTrackerEnabled()) {
                    tracker.trackEvent(event, params, value1, value2);
                }
            }
        }
    }

    /**
     * True as soon as one tracker reports enabled; EventParams uses this to decide whether to
     * build its map at all.
     */
    public boolean isEnabled(){
        if (trackers != null && trackers.size() > 0) {
            for (AnalyticsTracker tracker : trackers.values()) {
                if (tracker.isTrackerEnabled()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Each tracker's sendUserProperties also checks isTrackerEnabled and isConfigured itself, so
     * the check here is done twice.
     */
    public void sendUserProperties(){
        if (trackers != null && trackers.size() > 0) {
            for (AnalyticsTracker tracker : trackers.values()) {
                if (tracker.isTrackerEnabled()){
                    tracker.sendUserProperties();
                }
            }
        }
    }

    /**
     * Looks only at the "countly" entry; returns false if the map is empty or has no such key.
     */
    public boolean isCountlyEnabled(){
        if (trackers != null && trackers.size() > 0) {
            AnalyticsTracker tracker = trackers.get("countly");
            if (tracker != null){
                return tracker.isTrackerEnabled();
            }
        }
        return false;
    }
}
