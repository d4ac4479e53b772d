/*
 * Lists the series, season and episode kinds with their XML strings. fromValue maps a string back
 * to its constant and throws IllegalArgumentException for any other string, including null.
 */
package hu.meldalio.tvgo.omw.entity;

public enum SerieTypeType {

	SERIES("series"),
	SEASON("season"),
	EPISODE("episode");

	@org.simpleframework.xml.Element
	private final String value;

	SerieTypeType(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static SerieTypeType fromValue(String v) {
		for (SerieTypeType c : SerieTypeType.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

	@Override
	public String toString() {
		return value;
	}

}
