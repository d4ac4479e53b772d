/*
 * Lists prepaid and postpaid payment types, converting to and from text by constant name;
 * fromValue throws on unknown text.
 */
package hu.meldalio.moziarena.regportal.entity;

public enum PaymentTypeType {
	PREPAID, POSTPAID;

	public String value() {
		return name();
	}

	public static PaymentTypeType fromValue(String v) {
		return valueOf(v);
	}
}
