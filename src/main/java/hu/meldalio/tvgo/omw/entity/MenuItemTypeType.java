/*
 * Maps the string values of a menu type attribute to constants. fromValue scans every constant and
 * compares case-sensitively against its stored value, so "liveTv" gives LIVE_TV but "LIVE_TV"
 * throws an IllegalArgumentException that holds the input.
 */
package hu.meldalio.tvgo.omw.entity;

import org.simpleframework.xml.Element;

public enum MenuItemTypeType {

    PAGE("page"),
    PANEL("panel"),
    MOVIE("movie"),
    SERIES("series"),
    SEASON("season"),
    ARTICLE("article"),
    LIVE_TV("liveTv"),
    GENRE("genre"),
    SORT("sort"),
    CATEGORY("category");

    @Element
    private final String value;

    private MenuItemTypeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static MenuItemTypeType fromValue(String v) {
        for (MenuItemTypeType c: MenuItemTypeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

    /**
     * Returns the wire value, so string concatenation yields liveTv rather than LIVE_TV.
     */
    @Override
    public String toString() {
        return value;
    }

}
