/*
 * Distinguishes live and on-demand playback, converting to and from text by constant name through
 * value and fromValue.
 */
package hu.meldalio.moziarena.regportal.entity;

public enum PlayType {
	LIVE, VOD;

	public String value() {
		return name();
	}

	public static PlayType fromValue(String v) {
		return valueOf(v);
	}
}
