package hu.meldalio.tvgo.analytics;

/** The older settings' Countly choice; NONE turns Countly off. */
public enum CountlySetup {
    NONE, TEST, PRODUCTION
}
