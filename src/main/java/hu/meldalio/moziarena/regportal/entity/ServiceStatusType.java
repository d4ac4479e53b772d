/*
 * Maps a service's active or inactive state to the text "Active" or "Inactive", converting both
 * ways.
 */
package hu.meldalio.moziarena.regportal.entity;

/** A service aktív-e.
 */
public enum ServiceStatusType {

	ACTIVE("Active"),
	INACTIVE("Inactive");

    private final String value;

    ServiceStatusType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive, so "active" or null throws IllegalArgumentException
     * because no value equals it.
     */
    public static ServiceStatusType fromValue(String v) {
        for (ServiceStatusType c: ServiceStatusType.values()) {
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
