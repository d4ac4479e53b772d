/*
 * Pairs a CA device type with an optional device id. It is bound to XML in that fixed element
 * order and passed between components as a Parcel of two strings.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

/**
 * CA device info entity
 */
@Order(elements = {"caDeviceType", "caDeviceId"})
public class CADeviceInfo  implements Parcelable {

    /**
     * CA device type:
     */
    @Element(name = "caDeviceType", required = true)
    public String caDeviceType;

    /**
     * CA device id:
     */
    @Element(name = "caDeviceId", required = false)
    public String caDeviceId;

    public CADeviceInfo() {
    }

    // Sets only the required type, and caDeviceId stays null.
    public CADeviceInfo(String a_CaDeviceType)
    {
        caDeviceType = a_CaDeviceType;
    }

    private CADeviceInfo(Parcel in)
    {
        // Reads the two strings in the same order writeToParcel writes them; swapping either side
        // would exchange type and id.
        caDeviceType = in.readString();
        caDeviceId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeString(caDeviceType);
        out.writeString(caDeviceId);
    }

    // Required by Android's Parcelable contract; rebuilds instances through the private Parcel
    // constructor.
    public static final Creator<CADeviceInfo> CREATOR = new Creator<CADeviceInfo>() {
        public CADeviceInfo createFromParcel(Parcel in) {
            return new CADeviceInfo(in);
        }

        public CADeviceInfo[] newArray(int size) {
            return new CADeviceInfo[size];
        }
    };
}
