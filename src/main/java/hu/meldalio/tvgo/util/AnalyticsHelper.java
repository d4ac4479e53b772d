package hu.meldalio.tvgo.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.analytics.GoogleAnalytics;

import hu.meldalio.tvgo.analytics.AnalyticsManager;
import hu.meldalio.tvgo.analytics.EventParam;
import hu.meldalio.tvgo.analytics.EventParams;

import java.util.List;

/**
 * The older screens' category/action/label events, handed on to AnalyticsManager (the action is
 * the event, category and label its parameters). It also keeps where the app was opened from
 * (an EPG link's referrer), which the content page reads once as the source of an order.
 */
public final class AnalyticsHelper {

    private static String referrer;

    private AnalyticsHelper() {}

    public static void init(Context context) {
        GoogleAnalytics.getInstance(context);
    }

    public static void trackEvent(String category, String action, String label, Long value, Context context) {
        if (action == null) {
            return;
        }
        EventParams params = EventParams.create().addParam(EventParam.CATEGORY, category).addParam(EventParam.TEXT, label);
        AnalyticsManager.getInstance().trackEvent(action, params, value == null ? 0.0 : value, 0.0);
    }

    public static void trackEvent(String category, String action, String label, Context context) {
        trackEvent(category, action, label, null, context);
    }

    public static void sendEvent(String category, String action, String label, Long value, Context context) {
        trackEvent(category, action, label, value, context);
    }

    public static void logEvent(String category, String action, String label, Long value, Context context) {
        trackEvent(category, action, label, value, context);
    }

    /** A VOD's playback started: its title, with its categories as the category. */
    public static void trackContent(List<String> categories, String title, Context context) {
        trackEvent(categories == null ? null : TextUtils.join(", ", categories), "Start VOD", title, null, context);
    }

    public static void sendVodStartStats(List<String> categories, String title, Context context) {
        trackContent(categories, title, context);
    }

    /** An order or playback step of content opened from an EPG link; the source is the referrer. */
    public static void sendOrderStats(String source, String event, String title, Context context) {
        trackEvent(source, event, title, null, context);
    }

    public static void setReferrer(String value) {
        referrer = value;
    }

    public static String getReferrer() {
        return referrer;
    }

    public static void clearReferrer() {
        referrer = null;
    }

    public static String getOrderSource() {
        return referrer;
    }

    public static void clearOrderSource() {
        referrer = null;
    }
}
