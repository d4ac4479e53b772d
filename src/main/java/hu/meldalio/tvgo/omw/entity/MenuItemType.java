/*
 * Describes one node of a menu tree bound from XML: a title, a link and an image, plus inline
 * children that may be plain menuItem elements or menuItemGroup elements carrying a count. The
 * tree is parcelled recursively: writeList records each child together with its class, and
 * readArrayList restores each child through that class's CREATOR using this class's loader, so
 * groups come back as MenuItemGroupType.
 */
package hu.meldalio.tvgo.omw.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementListUnion;
import org.simpleframework.xml.Order;

@Order(elements = {
        "title",
        "href",
        "image"
})
public class MenuItemType implements Parcelable {

    @Element(required = false)
    public String title;

    @Element(required = false)
    public String href;

    @Element(required = false)
    public ImageType image;

    // The union lets both element names appear mixed in one list in document order, each bound to
    // its own class.
    @ElementListUnion({
            @ElementList(entry = "menuItem", type = MenuItemType.class, inline = true, required = false),
            @ElementList(entry = "menuItemGroup", type = MenuItemGroupType.class, inline = true, required = false)
    })
    public List<MenuItemType> menuItemOrMenuItemGroup;

    public MenuItemType() {
    }

    public MenuItemType(String title) {
        this.title = title;
    }

    // Subclasses call this first and then read their own trailing fields, which matches the order
    // writeToParcel uses.
    protected MenuItemType(Parcel in) {
        title = in.readString();
        href = in.readString();
        image = in.readParcelable(ImageType.class.getClassLoader());
        menuItemOrMenuItemGroup = in.readArrayList(MenuItemType.class.getClassLoader());
    }

    public static final Creator<MenuItemType> CREATOR = new Creator<MenuItemType>() {
        @Override
        public MenuItemType createFromParcel(Parcel in) {
            return new MenuItemType(in);
        }

        @Override
        public MenuItemType[] newArray(int size) {
            return new MenuItemType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(title);
        parcel.writeString(href);
        parcel.writeParcelable(image, flags);
        parcel.writeList(menuItemOrMenuItemGroup);
    }

}
