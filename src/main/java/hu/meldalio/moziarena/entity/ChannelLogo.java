/*
 * Holds the four optional text attributes of a channel logo. The Simple framework binds them from
 * XML, with element order fixed by @Order, and they are parcelled as four strings in that same
 * order.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

@Order(elements = {"url", "display", "location", "size"})
public class ChannelLogo implements Parcelable {

    @Element(required = false)
    public String url;

    @Element(required = false)
    public String display;

    @Element(required = false)
    public String location;

    @Element(required = false)
    public String size;

    // Reads url, display, location and size in the order writeToParcel writes them. Null strings
    // survive the round trip as null.
    private ChannelLogo(Parcel in) {
        url = in.readString();
        display = in.readString();
        location = in.readString();
        size = in.readString();
    }

    // The XML parser needs this public no-arg constructor to create the object before it injects
    // the fields.
    public ChannelLogo(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(display);
        dest.writeString(location);
        dest.writeString(size);
    }

    public static final Creator<ChannelLogo> CREATOR = new Creator<ChannelLogo>() {
        @Override
        public ChannelLogo createFromParcel(Parcel in) {
            return new ChannelLogo(in);
        }

        @Override
        public ChannelLogo[] newArray(int size) {
            return new ChannelLogo[size];
        }
    };

}
