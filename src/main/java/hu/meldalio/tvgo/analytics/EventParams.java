/*
 * A chained builder for the string map attached to an event. The map is created only if analytics
 * is enabled when create is called, and each addParam checks isEnabled again before writing.
 */
package hu.meldalio.tvgo.analytics;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class EventParams {

    private Map<String, String> params;

    private EventParams() {
        if (AnalyticsManager.getInstance().isEnabled()) {
            params = new HashMap<>();
        }
    }

    public static EventParams create() {
        return new EventParams();
    }

    public EventParams addParam(EventParam key, String value) {
        // Null keys and null or empty values are skipped, so e.g. addParam(TITLE, "") leaves the
        // map unchanged and still returns this for chaining.
        if (AnalyticsManager.getInstance().isEnabled() && key != null && !TextUtils.isEmpty(value)) {
            params.put(key.getValue(), value);
        }

        return this;
    }

    public EventParams addParam(String key, String value) {
        if (AnalyticsManager.getInstance().isEnabled() && key != null && !TextUtils.isEmpty(value)) {
            params.put(key, value);
        }

        return this;
    }

    /**
     * Returns null if analytics was disabled when this builder was created.
     */
    public Map<String, String> getParams() {
        return params;
    }
}
