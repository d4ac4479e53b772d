/*
 * Chainable builder over one EventParams. Each public put converts its enum key to the EventParam
 * of the same name with valueOf, turns the value into a string, and returns this.
 */
package hu.meldalio.tvgo.analytics;

/**
 * The older screens' event parameters: each key stands for the EventParam of the same name, and
 * the values collect in an EventParams (empty and null values are left out there).
 */
public final class AnalyticsParams {

    public enum ParamKey {
        ACTION, AGE_RESTRICTION, CATEGORY, CHANNEL, CHANNEL_NAME, CONNECTION_TYPE, CONTENTTYPE, DESTINATION_TYPE,
        DEVICE_TYPE, DIRECTION, ERROR_CODE, ERROR_TEXT, EXACT_TIME, FROM_LOCATION, GENRE, HREF, INTERVAL,
        LOGIN_TYPE, MOVIE_TITLE, PACKAGE_NAME, PAYMENT_TYPE, PRODUCT, PRODUCT_TYPE, SELECTED, SOURCE_TYPE, TEXT,
        TIME_OF_DAY, TITLE, TOPIC, TYPE
    }

    public enum Key {
        AGE, BLOCK_SHOPPING, CATEGORY, HIDE_ADULT, HREF, LINKED_MOVIES, TITLE
    }

    private final EventParams params = EventParams.create();

    private AnalyticsParams() {}

    public static AnalyticsParams create() {
        return new AnalyticsParams();
    }

    /**
     * Same as create; both start an empty builder.
     */
    public static AnalyticsParams builder() {
        return new AnalyticsParams();
    }

    public AnalyticsParams put(ParamKey key, Object value) {
        // EventParam.valueOf throws IllegalArgumentException when EventParam has no constant of
        // this name, so any key added to these enums needs a matching EventParam.
        return put(EventParam.valueOf(key.name()), value);
    }

    public AnalyticsParams put(Key key, Object value) {
        return put(EventParam.valueOf(key.name()), value);
    }

    public AnalyticsParams put(AnalyticsKey key, Object value) {
        return put(EventParam.valueOf(key.name()), value);
    }

    private AnalyticsParams put(EventParam key, Object value) {
        // A non-null value goes through String.valueOf, so the Integer 18 becomes "18"; a null
        // value is passed on as null.
        params.addParam(key, value == null ? null : String.valueOf(value));
        return this;
    }

    /**
     * Returns the builder's own collection, not a copy, so later puts still change it.
     */
    public EventParams getEventParams() {
        return params;
    }
}
