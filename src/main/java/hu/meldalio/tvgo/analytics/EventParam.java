/*
 * Lists the parameter keys that EventParams.addParam turns into map keys through getValue. The
 * strings are the names trackers receive, so two constants with the same string write to the same
 * map entry.
 */
package hu.meldalio.tvgo.analytics;

public enum EventParam {

    FROM_LOCATION         ("FromLocation"),
    DIRECTION             ("Direction"),
    TITLE                 ("Title"),
    HREF                  ("Href"),
    POSITION              ("Position"),
    TYPE                  ("Type"),
    /**
     * PACKAGE_TYPE and TYPE share the key "Type", so when both are added to one EventParams the
     * later value overwrites the earlier one.
     */
    PACKAGE_TYPE          ("Type"),
    PACKAGE_NAME          ("PackageName"),
    AGE_RESTRICTION       ("AgeRestriction"),
    PAYMENT_TYPE          ("PaymentType"),
    CATEGORY              ("Category"),
    CHANNEL_NAME          ("ChannelName"),
    RATE                  ("Rate"),
    INTERVAL              ("Interval"),
    EXACT_TIME            ("ExactTime"),
    TIME_OF_DAY           ("TimeOfDay"),
    LIVE                  ("Live"),
    AGE                   ("Age"),
    BLOCK_SHOPPING        ("BlockShopping"),
    HIDE_ADULT            ("HideAdult"),
    EMAIL                 ("Email"),
    LOGIN_TYPE            ("LoginType"),
    TEXT                  ("Text"),
    TOPIC                 ("Topic"),
    GENRE                 ("Genre"),
    CONTENTTYPE           ("ContentType"),
    DEVICE_TYPE           ("DeviceType"),
    CONNECTION_TYPE       ("ConnectionType"),
    ERROR_CODE            ("ErrorCode"),
    LINKED_MOVIES         ("LinkedMovies"),
    MOVIE_TITLE           ("MovieTitle"),
    ACTION                ("Action"),
    SOURCE_TYPE           ("SourceType"),
    DESTINATION_TYPE      ("DestinationType"),
    SELECTED              ("Selected"),
    PRODUCT               ("Product"),
    PRODUCT_TYPE          ("ProductType"),
    ERROR_TEXT            ("ErrorText"),
    BOOKMARKED            ("Bookmarked"),
    OMW_TYPE              ("OMWType"),
    EVENT_STACK           ("EventStack"),
    /**
     * N_PARAM_1 and N_PARAM_2 send lower-camel keys, unlike the capitalised keys of the other
     * constants.
     */
    N_PARAM_1             ("nParam1"),
    N_PARAM_2             ("nParam2"),
    /**
     * The constant name TS is sent as "TimeStamp".
     */
    TS                    ("TimeStamp"),
    CHANNEL               ("Channel"),
    CHANNEL_TYPE          ("ChannelType"),
    ERROR_TYPE            ("ErrorType");

    /**
     * Set once by the constructor; getValue returns it unchanged.
     */
    private String value;

    EventParam(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
