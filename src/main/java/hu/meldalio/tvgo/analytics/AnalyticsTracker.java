/*
 * Declares the hooks each backend implements and a static entry point used by callers that hold no
 * AnalyticsManager. Every static event method (track, trackEvent, logEvent, sendEvent and the
 * cache-named ones) ends in the three-argument track, which turns the EventType and
 * AnalyticsParams into the manager's String call. Every static method taking an AnalyticsCategory
 * simply calls send on it. Session calls map onto the manager's onStart and onStop, and logout
 * maps onto sendUserProperties.
 */
package hu.meldalio.tvgo.analytics;

import android.content.Context;

import hu.meldalio.tvgo.base.BaseFragmentActivity;

/**
 * Base for one analytics backend. AnalyticsManager forwards calls only while isTrackerEnabled()
 * returns true. The static methods are the older screens' way in: they hand on to AnalyticsManager.
 */
public abstract class AnalyticsTracker {

    protected abstract void init(Context context);

    protected abstract void trackEvent(String event, EventParams params, double value1, double value2);

    protected abstract void setUserProperty(UserProperty name, String value);

    protected abstract void onStart(BaseFragmentActivity activity);

    protected abstract void onStop(BaseFragmentActivity activity);

    /**
     * Checked by AnalyticsManager before each call it forwards, and by isEnabled to decide whether
     * EventParams builds a map.
     */
    protected abstract boolean isTrackerEnabled();

    /**
     * Used only in sendUserProperties, together with isTrackerEnabled.
     */
    protected abstract boolean isConfigured();

    /**
     * Passes null as the value for twelve properties; TRAFFIC and VON_DEVICE_ID are not in the
     * list, so they are left as they are. What a null value does is up to each subclass's
     * setUserProperty.
     */
    void sendUserProperties(){
        if (isTrackerEnabled() && isConfigured()) {
            setUserProperty(UserProperty.REGISTERED_DEVICES, null);
            setUserProperty(UserProperty.CHILD_AGE, null);
            setUserProperty(UserProperty.CHILD_SHOPPING, null);
            setUserProperty(UserProperty.CHILD_ADULT, null);
            setUserProperty(UserProperty.NEWSLETTER, null);
            setUserProperty(UserProperty.RECO, null);
            setUserProperty(UserProperty.OVER_18, null);
            setUserProperty(UserProperty.RENTAL_COUNTER, null);
            setUserProperty(UserProperty.SVOD_PACKAGE, null);
            setUserProperty(UserProperty.TV_PACKAGE, null);
            setUserProperty(UserProperty.EMAIL_ID, null);
            setUserProperty(UserProperty.MTID, null);
        }
    }

    public static boolean isEnabled() {
        return AnalyticsManager.getInstance().isEnabled();
    }

    /**
     * Passes the application context, not the activity, to every enabled tracker's init.
     */
    public static void init(BaseFragmentActivity activity) {
        AnalyticsManager.getInstance().init(activity.getApplicationContext());
    }

    public static void startSession(BaseFragmentActivity activity) {
        AnalyticsManager.getInstance().onStart(activity);
    }

    public static void endSession(BaseFragmentActivity activity) {
        AnalyticsManager.getInstance().onStop(activity);
    }

    /** Clears the user's properties at every tracker. */
    public static void resetUser() {
        AnalyticsManager.getInstance().sendUserProperties();
    }

    /**
     * Does exactly what resetUser does.
     */
    public static void onLogout() {
        resetUser();
    }

    public static void track(AnalyticsEvents.EventType event) {
        track(event, (AnalyticsParams) null, 0.0);
    }

    public static void track(AnalyticsEvents.EventType event, AnalyticsParams params) {
        track(event, params, 0.0);
    }

    /**
     * A null event is dropped. Null params become a null EventParams, and value2 is always 0.0 on
     * this path, e.g. track(e, null, 5.0) reaches the manager as (e.getValue(), null, 5.0, 0.0).
     */
    public static void track(AnalyticsEvents.EventType event, AnalyticsParams params, double value) {
        if (event != null) {
            AnalyticsManager.getInstance().trackEvent(event.getValue(), params == null ? null : params.getEventParams(), value, 0.0);
        }
    }

    /**
     * This and the following aliases down to trackCacheEvent only call track with the same
     * arguments; the cache-named ones add no caching of their own.
     */
    public static void trackEvent(AnalyticsEvents.EventType event) {
        track(event);
    }

    public static void trackEvent(AnalyticsEvents.EventType event, AnalyticsParams params) {
        track(event, params);
    }

    public static void trackWithValue(AnalyticsEvents.EventType event, AnalyticsParams params, double value) {
        track(event, params, value);
    }

    public static void logEvent(AnalyticsEvents.EventType event) {
        track(event);
    }

    public static void logEvent(AnalyticsEvents.EventType event, AnalyticsParams params) {
        track(event, params);
    }

    public static void logEventWithParams(AnalyticsEvents.EventType event, AnalyticsParams params) {
        track(event, params);
    }

    public static void trackEventWithParams(AnalyticsEvents.EventType event, AnalyticsParams params) {
        track(event, params);
    }

    public static void sendEvent(AnalyticsEvents.EventType event) {
        track(event);
    }

    public static void logCacheEvent(AnalyticsEvents.EventType event) {
        track(event);
    }

    public static void trackCachedEvent(AnalyticsEvents.EventType event) {
        track(event);
    }

    public static void trackCacheEvent(AnalyticsEvents.EventType event, AnalyticsParams params) {
        track(event, params);
    }

    /** A setting or counter of the user, see AnalyticsCategory. */
    public static void track(AnalyticsCategory category, String value) {
        // A null category throws NullPointerException here; every other AnalyticsCategory overload
        // below behaves the same way.
        category.send(value);
    }

    public static void trackEvent(AnalyticsCategory category, String value) {
        category.send(value);
    }

    public static void trackValue(AnalyticsCategory category, String value) {
        category.send(value);
    }

    public static void trackProperty(AnalyticsCategory category, String value) {
        category.send(value);
    }

    public static void trackSetting(AnalyticsCategory category, String value) {
        category.send(value);
    }

    public static void setDimension(AnalyticsCategory category, String value) {
        category.send(value);
    }

    public static void setProperty(AnalyticsCategory category, String value) {
        category.send(value);
    }

    public static void setUserProperty(AnalyticsCategory category, String value) {
        category.send(value);
    }
}
