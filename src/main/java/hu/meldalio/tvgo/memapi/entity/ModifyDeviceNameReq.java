/*
 * Holds a device identifier and a new device name for a rename request, and moves both between
 * components as a Parcelable, writing and reading the two strings in the same order.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ModifyDeviceNameReq implements Parcelable {

    public String deviceid;
    public String deviceName;

    public ModifyDeviceNameReq() {
    }

    /**
     * Reads deviceid before deviceName, the order writeToParcel uses; swapping either side alone
     * would swap the two values.
     */
    private ModifyDeviceNameReq(Parcel in) {
        this.deviceid = in.readString();
        this.deviceName = in.readString();
    }

    public ModifyDeviceNameReq(String deviceid, String deviceName) {
        this.deviceid = deviceid;
        this.deviceName = deviceName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deviceid);
        dest.writeString(this.deviceName);
    }

    public static final Parcelable.Creator<ModifyDeviceNameReq> CREATOR = new Parcelable.Creator<ModifyDeviceNameReq>() {
        @Override
        public ModifyDeviceNameReq createFromParcel(Parcel source) {
            return new ModifyDeviceNameReq(source);
        }

        @Override
        public ModifyDeviceNameReq[] newArray(int size) {
            return new ModifyDeviceNameReq[size];
        }
    };
}
