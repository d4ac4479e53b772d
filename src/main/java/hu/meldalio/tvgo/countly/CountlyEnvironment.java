package hu.meldalio.tvgo.countly;

/** Which Countly server the settings ask for; NONE turns Countly off. */
public enum CountlyEnvironment {
    NONE, TEST, PRODUCTION
}
