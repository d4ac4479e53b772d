/*
 * Names of the user properties passed to setUserProperty; trackers receive the getValue strings,
 * which keep their spaces and hyphens exactly as written.
 */
package hu.meldalio.tvgo.analytics;

public enum UserProperty {

    /**
     * TRAFFIC and VON_DEVICE_ID are not among the properties sent by
     * AnalyticsTracker.sendUserProperties.
     */
    TRAFFIC                 ("Traffic"),
    REGISTERED_DEVICES      ("Registered Devices"),
    CHILD_AGE               ("ChildProtection - Age"),
    CHILD_SHOPPING          ("ChildProtection - BlockShopping"),
    CHILD_ADULT             ("ChildProtection - HideAdult"),
    NEWSLETTER              ("Newsletter"),
    RECO                    ("Request Offers"),
    OVER_18                 ("Over 18"),
    RENTAL_COUNTER          ("RentalCounter"),
    SVOD_PACKAGE            ("SVOD Package"),
    TV_PACKAGE              ("TV Package"),
    EMAIL_ID                ("EMAIL_ID"),
    MTID                    ("MTID"),
    VON_DEVICE_ID           ("VON Device Id");

    /**
     * Set once by the constructor; getValue returns it unchanged.
     */
    private String value;

    UserProperty(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
