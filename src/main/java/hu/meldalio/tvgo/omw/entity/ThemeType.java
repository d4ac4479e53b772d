/*
 * Maps the two theme names used in the data to enum constants and back.
 */
package hu.meldalio.tvgo.omw.entity;

public enum ThemeType {
	
	MOVIE("movie"),
	LIVETV("livetv");
    
    private final String value;
    
    ThemeType(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    /**
     * Compares v with each constant's value using case-sensitive equals, so "livetv" gives LIVETV,
     * while "LiveTV" or null throws IllegalArgumentException.
     */
    public static ThemeType fromValue(String v) {
        for (ThemeType c: ThemeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
