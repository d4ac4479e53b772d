/*
 * Describes the calling app and device (app id, OS, OS version and a device block of brand, model
 * and type) as XML for the Simple framework and as a Parcelable. The Order annotations fix the
 * element order in XML output, and the Parcel constructor reads the four fields in the same order
 * writeToParcel writes them.
 */
package hu.meldalio.tvgo.omw.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

@Order(elements = { "appId", "os", "osVersion", "device" })
public class MetaType implements Parcelable {

    public static final Creator<MetaType> CREATOR = new Creator<MetaType>() {
        @Override
        public MetaType createFromParcel(Parcel in) {
            return new MetaType(in);
        }

        @Override
        public MetaType[] newArray(int size) {
            return new MetaType[size];
        }
    };

    // appId, os and device are marked required; osVersion is the only optional element of this
    // class.
    @Element(required = true)
    public String appId;

    @Element(required = true)
    public String os;

    @Element(required = false)
    public String osVersion;

    @Element(required = true)
    public Device device;

    public MetaType() {
    }

    private MetaType(Parcel in) {
        appId = in.readString();
        os = in.readString();
        osVersion = in.readString();
        device = in.readParcelable(Device.class.getClassLoader());
    }

    // Leaves osVersion null, which the XML mapping allows since that element is optional.
    public MetaType(String appId, String os, Device device) {
        this.appId = appId;
        this.os = os;
        this.device = device;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeString(os);
        dest.writeString(osVersion);
        dest.writeParcelable(device, flags);
    }

    @Order(elements = { "brand", "model", "type" })
    public static class Device implements Parcelable {

        public static final Creator<Device> CREATOR = new Creator<Device>() {
            @Override
            public Device createFromParcel(Parcel in) {
                return new Device(in);
            }

            @Override
            public Device[] newArray(int size) {
                return new Device[size];
            }
        };

        // Typed as Object, so the runtime type comes from whatever the parser or the caller
        // stores; each of the three elements is optional.
        @Element(required = false)
        public Object brand;

        @Element(required = false)
        public Object model;

        @Element(required = false)
        public Object type;

        public Device() {
        }

        private Device(Parcel in) {
            // readValue reads back the type tag that writeValue stored, so each value may be null;
            // the order brand, model, type must match writeToParcel.
            brand = in.readValue(null);
            model = in.readValue(null);
            type = in.readValue(null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(brand);
            dest.writeValue(model);
            dest.writeValue(type);
        }
    }
}
