/*
 * Voucher availability scopes, written and parsed by constant name; fromValue throws on unknown
 * text.
 */
package hu.meldalio.moziarena.regportal.entity;

public enum VoucherAvailableTypeEnum {

    MT_AVAILABLE_TYPE,

    OTT_AVAILABLE_TYPE,

    ALL_AVAILABLE_TYPE;

    public String value() {
        return name();
    }

    public static VoucherAvailableTypeEnum fromValue(String v) {
        return valueOf(v);
    }
}
