/*
 * Enumerates the causes a service status change can carry, converting each to and from text by its
 * exact constant name.
 */
package hu.meldalio.moziarena.regportal.entity;

/** Enumeration of valid servicechange causes.
 */
public enum ServiceStatusChangeCause {

    TARIFF_PLAN_CHANGE,
    TECHNOLOGY_CHANGE,
    REQUESTED_BY_CUSTOMER,
    RELOCATION,
    NON_CONTINUOUS_RELOCATION,
    VOD_SUSPEND,
    VOD_RESUME,
    SUSPEND_NO_PAYMENT,
    SUSPEND_BY_CUSTOMER,
    RESUME_BY_CUSTOMER,
    RESUME_NO_PAYMENT,
    CHANGE_OF_OWNERSHIP,
    PAIRING,
    MINIPAY_CHANGE;

    /**
     * valueOf throws IllegalArgumentException for unknown text and NullPointerException for null.
     */
    public static ServiceStatusChangeCause fromValue(String v) {
        return valueOf(v);
    }

    public String value() {
        return name();
    }

}
