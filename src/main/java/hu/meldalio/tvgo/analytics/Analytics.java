package hu.meldalio.tvgo.analytics;

/** The analytics entry point under the name the payment dialogs use; it hands on to AnalyticsTracker. */
public final class Analytics {

    private static final Analytics INSTANCE = new Analytics();

    private Analytics() {}

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return AnalyticsTracker.isEnabled();
    }

    public void trackEvent(AnalyticsEvents.EventType event, AnalyticsParams params) {
        AnalyticsTracker.track(event, params);
    }
}
