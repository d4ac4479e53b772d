/*
 * Maps each TV status to the exact text used on the wire and back; value() and toString() both
 * return that text, not the constant name.
 */
package hu.meldalio.moziarena.regportal.entity;

public enum TVStatusType {

    ACTIVE("Active"),
    AVAILABLE("Available"),
    IN_ORDER("InOrder"),
    IN_DISCLAIM("InDisclaim");
    private final String value;

    private TVStatusType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The match is exact and case-sensitive: "InOrder" gives IN_ORDER, but "IN_ORDER" or null
     * throws IllegalArgumentException.
     */
    public static TVStatusType fromValue(String v) {
        for (TVStatusType c: TVStatusType.values()) {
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
