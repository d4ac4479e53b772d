/*
 * Represents a page that Simple XML parses, with required id and type attributes, an optional
 * theme, and inline lists of menu and panel elements, and passes it between Android components as
 * a Parcelable. writeToParcel and the private Parcel constructor share one field order: menu,
 * panel, id, type, theme. The type travels as its string value and is turned back into a
 * PageTypeType on read.
 */
package hu.meldalio.tvgo.omw.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;

/**
 * Makes Simple XML write menu elements before panel elements.
 */
@Order(elements = {"menu", "panel"})
public class PageType implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(menu);
        dest.writeTypedList(panel);
        dest.writeString(id);
        // Stores the data string, e.g. "categoryList" for CATEGORY_LIST, rather than the enum
        // itself.
        dest.writeString(type.value());
        dest.writeString(theme);
    }

    private PageType(Parcel in) {
        menu = in.createTypedArrayList(MenuType.CREATOR);
        panel = in.createTypedArrayList(PanelType.CREATOR);
        id = in.readString();
        // fromValue throws on a string that no constant matches; the catch leaves type null.
        // Because readString has already consumed the value, theme still lines up.
        PageTypeType pageTypeType = null;
        try {
            String pageType = in.readString();
            pageTypeType = PageTypeType.fromValue(pageType);
        } catch (Exception ignored) {
            // unknown page type value: leave type unset
        }
        type = pageTypeType;
        theme = in.readString();
    }

    public static final Parcelable.Creator<PageType> CREATOR = new Parcelable.Creator<PageType>() {
        @Override
        public PageType createFromParcel(Parcel in) {
            return new PageType(in);
        }

        @Override
        public PageType[] newArray(int size) {
            return new PageType[size];
        }
    };

    public PageType() {
    }

    public PageType(String id, PageTypeType type) {
        this.id = id;
        this.type = type;
    }

    //attributes
    @Attribute(name = "id", required = true)
    public String id;
    @Attribute(name = "type", required = true)
    public PageTypeType type;
    @Attribute(name = "theme", required = false)
    public String theme;

    //elements
    @ElementList(inline = true, entry = "panel", required = false)
    public List<PanelType> panel;

    //elements
    @ElementList(inline = true, entry = "menu", required = false)
    public List<MenuType> menu;
}
