/*
 * Holds one breadcrumb entry with an optional title, link and id, each read from an XML child
 * element. The three strings are carried through an Android Parcel in the order title, href, id.
 */
package hu.meldalio.tvgo.omw.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;

public class BreadcrumbType implements Parcelable {

    @Element(name = "title", required = false)
    public String title;

    @Element(name = "href", required = false)
    public String href;

    @Element(name = "id", required = false)
    public String id;

    public BreadcrumbType() {

    }

    /**
     * Reads in the same order writeToParcel writes, and any of the three may come back null.
     */
    private BreadcrumbType(Parcel parcel) {
        title = parcel.readString();
        href = parcel.readString();
        id = parcel.readString();
    }

    /**
     * Sets only the id; title and href stay null.
     */
    public BreadcrumbType(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(href);
        dest.writeString(id);
    }

    public static final Creator<BreadcrumbType> CREATOR = new Creator<BreadcrumbType>() {
        @Override
        public BreadcrumbType createFromParcel(Parcel source) {
            return new BreadcrumbType(source);
        }

        @Override
        public BreadcrumbType[] newArray(int size) {
            return new BreadcrumbType[size];
        }
    };
}
