/*
 * User statuses with their wire strings "Active" and "Suspended".
 */
package hu.meldalio.moziarena.regportal.entity;

public enum RegisteredUserStatusType {

    ACTIVE("Active"),
    SUSPENDED("Suspended");

    private final String value;

    RegisteredUserStatusType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact match on the wire string; null or any other text, such as "ACTIVE", throws
     * IllegalArgumentException.
     */
    public static RegisteredUserStatusType fromValue(String v) {
        for ( RegisteredUserStatusType c : RegisteredUserStatusType.values() ) {
            if ( c.value.equals(v) ) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
