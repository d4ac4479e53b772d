/*
 * Lists the payment modes; value gives the constant's name and fromValue maps a name back through
 * valueOf, throwing on unknown or null text.
 */
package hu.meldalio.moziarena.regportal.entity;

public enum PaymentMode {
    OTT, MT, NONE;

    public String value() {
        return name();
    }

    public static PaymentMode fromValue(String v) {
        return valueOf(v);
    }
}
