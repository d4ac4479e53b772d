package hu.meldalio.tvgo.analytics;

/** Parameter keys of the payment dialogs; each stands for the EventParam of the same name. */
public enum AnalyticsKey {
    ERROR_CODE, ERROR_TEXT, TYPE
}
