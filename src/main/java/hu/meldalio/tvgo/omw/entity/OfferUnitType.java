/*
 * Maps the one-letter offer unit strings "d" and "w" to enum constants and back. fromValue throws
 * IllegalArgumentException carrying the input when no constant matches, including for null.
 */
package hu.meldalio.tvgo.omw.entity;

public enum OfferUnitType {

    D("d"), W("w");
    private final String value;

    private OfferUnitType(String offerUnitType) {
        value = offerUnitType;
    }

	public static OfferUnitType fromValue(String v) {
        for (OfferUnitType c: OfferUnitType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

    public String value() {
        return value;
    }

}
