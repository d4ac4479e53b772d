/*
 * Product status whose wire text is the constant name; fromValue throws on unknown or null text.
 */
package hu.meldalio.moziarena.regportal.entity;

public enum UserProductStatusType {
        ACTIVE,
        INACTIVE;

        public String value() {
                return name();
        }

        public static UserProductStatusType fromValue(String v) {
                return valueOf(v);
        }

}
