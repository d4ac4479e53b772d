/*
 * Lists active and inactive product states, converting to and from text by constant name;
 * fromValue throws on unknown text.
 */
package hu.meldalio.moziarena.regportal.entity;

public enum ProductStatusType {
	ACTIVE, INACTIVE;

	public String value() {
		return name();
	}

	public static ProductStatusType fromValue(String v) {
		return valueOf(v);
	}
}
