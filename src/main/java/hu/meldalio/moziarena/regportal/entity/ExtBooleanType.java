/*
 * Three-valued flag whose text form is its constant name; for any other text, fromValue throws.
 */
package hu.meldalio.moziarena.regportal.entity;

public enum ExtBooleanType {

    UNDEFINED,
    TRUE,
    FALSE;

    public static ExtBooleanType fromValue(String v) {
        return valueOf(v);
    }

    public String value() {
        return name();
    }

}
