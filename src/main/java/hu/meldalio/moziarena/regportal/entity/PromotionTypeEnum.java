/*
 * Promotion types, whose wire form is the exact constant name in both directions.
 */
package hu.meldalio.moziarena.regportal.entity;

public enum PromotionTypeEnum {

    TIME_LIMIT_TYPE,
    COUNT_LIMIT_TYPE,
    UNKNOWN_TYPE;

    public static PromotionTypeEnum fromValue(String v) {
        return valueOf(v);
    }

    public String value() {
        return name();
    }
}
