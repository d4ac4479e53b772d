/*
 * Holds a top-level menu bound from XML: an optional title, inline menuItem children and a type
 * attribute mapped to MenuItemTypeType. It parcels the title, then the items as a typed list, then
 * the type as its string value, and it reads them back in that same order.
 */
package hu.meldalio.tvgo.omw.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

public class MenuType implements Parcelable {

    @Element(required = false)
    public String title;

    @ElementList(entry = "menuItem", required = false, inline = true)
    public List<MenuItemType> menuItem;

    @Attribute(name = "type", required = false)
    public MenuItemTypeType type;

    public MenuType() {
        super();
    }

    /**
     * Sets only the items; title and type stay null.
     */
    public MenuType(List<MenuItemType> menuItem) {
        this.menuItem = menuItem;
    }

    private MenuType(Parcel in) {
        title = in.readString();
        menuItem = in.createTypedArrayList(MenuItemType.CREATOR);
        // A null type is written as a null string, fromValue matches nothing for it and throws,
        // and the catch restores null, just as it does for any unknown value.
        try {type = MenuItemTypeType.fromValue(in.readString());} catch (Exception e) {type = null;}
    }

    public static final Creator<MenuType> CREATOR = new Creator<MenuType>() {
        @Override
        public MenuType createFromParcel(Parcel in) {
            return new MenuType(in);
        }

        @Override
        public MenuType[] newArray(int size) {
            return new MenuType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeTypedList(menuItem);
        dest.writeString(type != null ? type.value() : null);
    }
}
