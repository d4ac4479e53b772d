/*
 * Lists subscription and lease product kinds, converting to and from text by constant name;
 * fromValue throws on unknown text.
 */
package hu.meldalio.moziarena.regportal.entity;

public enum ProductTypeType {
	SUBSCRIPTION, LEASE;

	public String value() {
		return name();
	}

	public static ProductTypeType fromValue(String v) {
		return valueOf(v);
	}
}
