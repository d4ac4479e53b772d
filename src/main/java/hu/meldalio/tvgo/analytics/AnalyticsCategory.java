package hu.meldalio.tvgo.analytics;

/**
 * The user's settings and counters that the older screens report. Most stand for a UserProperty;
 * the rest are sent as an event of their name with the value as "Selected".
 */
public enum AnalyticsCategory {
    CHANNEL_ORDER("ChannelOrder", null),
    CHILD_ADULT(null, UserProperty.CHILD_ADULT),
    CHILD_AGE(null, UserProperty.CHILD_AGE),
    CHILD_SHOPPING(null, UserProperty.CHILD_SHOPPING),
    CONTACT_REQUEST("ContactRequest", null),
    EXP_PUSH("ExpirationPush", null),
    FAVORITE_CHANNELS("FavoriteChannels", null),
    MONTHLY_REVENUE("MonthlyRevenue", null),
    NEWSLETTER(null, UserProperty.NEWSLETTER),
    OVER_18(null, UserProperty.OVER_18),
    PASSWORD_CHANGED("PasswordChanged", null),
    RECO(null, UserProperty.RECO),
    REGISTERED_DEVICES(null, UserProperty.REGISTERED_DEVICES),
    RENTAL_COUNTER(null, UserProperty.RENTAL_COUNTER),
    SVOD_PACKAGE(null, UserProperty.SVOD_PACKAGE),
    TRAFFIC(null, UserProperty.TRAFFIC),
    TV_PACKAGE(null, UserProperty.TV_PACKAGE),
    VON_DEVICE_ID(null, UserProperty.VON_DEVICE_ID);

    private final String eventName;
    private final UserProperty property;

    AnalyticsCategory(String eventName, UserProperty property) {
        this.eventName = eventName;
        this.property = property;
    }

    void send(String value) {
        AnalyticsManager manager = AnalyticsManager.getInstance();
        if (property != null) {
            manager.setUserProperty(property, value);
        } else {
            manager.trackEvent(eventName, EventParams.create().addParam(EventParam.SELECTED, value), 0.0, 0.0);
        }
    }
}
