/*
 * One registered device, with its id, device kind and optional set-top box, smart card and chip
 * details. Simple maps it to XML, and it is passed between components as a Parcelable. The device
 * kind travels in the parcel as its wire string from RegisteredDeviceTypeType and is turned back
 * with fromValue. The private Parcel constructor is reached only through CREATOR.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

@Order(elements = {"DeviceID", "DeviceType", "DeviceName", "STBMAC", "SmartCardID", "SmartCardPassword", "ChipID"})
public class RegisteredDeviceType implements Parcelable {

    @Element(name = "DeviceID", required = true)
    public String deviceID;

    @Element(name = "DeviceType", required = true)
    public RegisteredDeviceTypeType deviceType;

    @Element(name = "DeviceName", required = false)
    public String deviceName;

    @Element(name = "STBMAC", required = false)
    public String stbmac;

    @Element(name = "SmartCardID", required = false)
    public String smartCardID;

    @Element(name = "SmartCardPassword", required = false)
    public String smartCardPassword;

    @Element(name = "ChipID", required = false)
    public String chipID;

    public RegisteredDeviceType() {
        // needed by simple
    }

    public RegisteredDeviceType(String deviceID, RegisteredDeviceTypeType deviceType) {
        super();
        this.deviceID = deviceID;
        this.deviceType = deviceType;
    }

    // Reads the fields in the same order writeToParcel writes them.
    private RegisteredDeviceType(Parcel in) {
        deviceID = in.readString();
        // fromValue throws IllegalArgumentException for a null or unmatched string. The catch
        // turns that into a null deviceType instead of failing the whole read.
        try {
            deviceType = RegisteredDeviceTypeType.fromValue(in.readString());
        } catch ( Exception e ) {
            deviceType = null;
        }
        deviceName = in.readString();
        stbmac = in.readString();
        smartCardID = in.readString();
        smartCardPassword = in.readString();
        chipID = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // deviceType is read back with fromValue, so it is written as its wire string, such as
        // "Mobile", not as the constant name.
        dest.writeString(deviceID);
        dest.writeString(deviceType.value());
        dest.writeString(deviceName);
        dest.writeString(stbmac);
        dest.writeString(smartCardID);
        dest.writeString(smartCardPassword);
        dest.writeString(chipID);
    }

    public static final Parcelable.Creator<RegisteredDeviceType> CREATOR = new Parcelable.Creator<RegisteredDeviceType>() {
        @Override
        public RegisteredDeviceType createFromParcel(Parcel in) {
            return new RegisteredDeviceType(in);
        }

        @Override
        public RegisteredDeviceType[] newArray(int size) {
            return new RegisteredDeviceType[size];
        }
    };
}
