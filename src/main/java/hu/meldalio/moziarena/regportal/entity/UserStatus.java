/*
 * User account states whose wire text is the constant name; fromValue throws on unknown or null
 * text, which UpdateUserRequest catches when reading a Parcel.
 */
package hu.meldalio.moziarena.regportal.entity;

public enum UserStatus {
        PENDING,
        ACTIVE,
        INACTIVE,
        WAITING,
        INACTIVE_BY_NOTIFY;

        public String value() {
                return name();
        }

        public static UserStatus fromValue(String v) {
                return valueOf(v);
        }

}
