/*
 * Lists the page kinds as enum constants tied to the strings used in the data, such as
 * "categoryList". fromValue scans the constants and throws IllegalArgumentException with the input
 * when none matches.
 */
package hu.meldalio.tvgo.omw.entity;

import org.simpleframework.xml.Element;

public enum PageTypeType {
    HOME("home"),
    LIST("list"),
    COLLECTION("collection"),
    EPG("epg"),
    DETAIL("detail"),
    CATEGORY_LIST("categoryList"),
    ARTICLE("article"),
    SPECIAL("special");
    @Element
    private final String value;

    private PageTypeType(String pageType) {
        value = pageType;
    }

    public static PageTypeType fromValue(String v) {
        for (PageTypeType c : PageTypeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

    /**
     * Returning the data string makes string conversion produce "epg" rather than "EPG".
     */
    @Override
	public String toString() {
		return value;
	}

	public String value() {
        return this.value;
    }
}
