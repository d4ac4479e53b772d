/*
 * Voucher kinds keyed by constant name; fromValue throws IllegalArgumentException on unrecognised
 * text.
 */
package hu.meldalio.moziarena.regportal.entity;

public enum VoucherTypeEnum {

    TVOD_TYPE,

    SVOD_TYPE,

    LIVETV_TYPE,

    UNKNOWN_TYPE;

    public String value() {
        return name();
    }

    public static VoucherTypeEnum fromValue(String v) {
        return valueOf(v);
    }
}
