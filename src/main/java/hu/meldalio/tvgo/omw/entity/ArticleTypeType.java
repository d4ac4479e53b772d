/*
 * Enumerates four article kinds, each paired with a fixed lowercase string.
 */
package hu.meldalio.tvgo.omw.entity;

public enum ArticleTypeType {

    NOFEED("nofeed"),

    RELATEDONLY("relatedonly"),

    TECHNICAL("technical"),

    NORMAL("normal");

    private final String value;

    ArticleTypeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the string exactly and case-sensitively. Any other input, null included, throws
     * IllegalArgumentException.
     */
    public static ArticleTypeType fromValue(String v) {
        for (ArticleTypeType c : ArticleTypeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
