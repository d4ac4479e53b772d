/*
 * Maps the promotion kinds to their hyphenated data strings, for example "x-item" to X_ITEM and
 * "time-interval" to TIME_INTERVAL. fromValue needs an exact, case-sensitive match and otherwise
 * throws IllegalArgumentException with the input.
 */
package hu.meldalio.tvgo.omw.entity;

public enum PromotionTypeType {

    BOOSTER("booster"), COUPON("coupon"), X_ITEM("x-item"), TIME_INTERVAL("time-interval");

    private final String value;

    private PromotionTypeType(String typeValue) {
        this.value = typeValue;
    }

    public static PromotionTypeType fromValue(String v) {
        for (PromotionTypeType c : PromotionTypeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

    public String value() {
        return this.value;
    }
}
