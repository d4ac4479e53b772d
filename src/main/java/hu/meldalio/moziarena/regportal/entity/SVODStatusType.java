/*
 * Lists the package status values together with the exact strings used in XML and in parcels, and
 * maps those strings back to constants.
 */
package hu.meldalio.moziarena.regportal.entity;

public enum SVODStatusType {

    ACTIVE("Active"),
    AVAILABLE("Available"),
    IN_ORDER("InOrder"),
    IN_DISCLAIM("InDisclaim");

    private final String value;

    SVODStatusType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches case-sensitively by a linear scan; an unknown or null string throws
     * IllegalArgumentException.
     */
    public static SVODStatusType fromValue(String v) {
        for (SVODStatusType c : SVODStatusType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

    @Override
    public String toString() {
        return value;
    }
}
