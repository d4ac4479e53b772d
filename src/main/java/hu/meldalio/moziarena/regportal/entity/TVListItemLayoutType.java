/*
 * Maps the two layout strings used in XML and in Parcels to constants. fromValue finds a constant
 * by exact, case-sensitive match and throws IllegalArgumentException for anything else.
 */
package hu.meldalio.moziarena.regportal.entity;

public enum TVListItemLayoutType {
    FULL("full"),
    SHORT("short");

    private final String value;

    TVListItemLayoutType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }

    public static TVListItemLayoutType fromValue(String v) {
        for (TVListItemLayoutType c: TVListItemLayoutType.values()) {
            // c.value.equals(v) is false when v is null, so a null argument also throws.
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
