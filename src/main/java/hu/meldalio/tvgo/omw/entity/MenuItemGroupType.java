/*
 * Extends a menu item with an optional count attribute that is written to the parcel after
 * everything MenuItemType writes. The Parcel constructor therefore lets the superclass read its
 * fields first and reads the count last, and a null count travels as Integer.MIN_VALUE.
 */
package hu.meldalio.tvgo.omw.entity;

import android.os.Parcel;

import org.simpleframework.xml.Attribute;

public class MenuItemGroupType extends MenuItemType {

    @Attribute(name = "count", required = false)
    public Integer count;

    public MenuItemGroupType() {
        super();
    }

    private MenuItemGroupType(Parcel in) {
        super(in);
        count = in.readInt();
        if (count == Integer.MIN_VALUE) {
            count = null;
        }
    }

    public static final Creator<MenuItemGroupType> CREATOR = new Creator<MenuItemGroupType>() {
        @Override
        public MenuItemGroupType createFromParcel(Parcel in) {
            return new MenuItemGroupType(in);
        }

        @Override
        public MenuItemGroupType[] newArray(int size) {
            return new MenuItemGroupType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null count fails to unbox, so the catch writes the Integer.MIN_VALUE marker that the
        // constructor turns back into null.
        try {dest.writeInt(count);} catch (Exception e) {dest.writeInt(Integer.MIN_VALUE);}
    }
}
