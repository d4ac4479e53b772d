/*
 * Holds a CA device's type and ID and passes them between components as a Parcelable. The two
 * strings are written and read in the same order, type first.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Contains details of a CA device.
 */
public class CADeviceInfo implements Parcelable {

    /** Type of the device. */
    public String caDeviceType;

    /** ID of the device. */
    public String caDeviceId;

    /**
     * Creator for the Parcelable class.
     */
    public static final Parcelable.Creator<CADeviceInfo> CREATOR
            = new Parcelable.Creator<CADeviceInfo>() {
        
        @Override
        public CADeviceInfo createFromParcel(Parcel in) {

            return new CADeviceInfo(in);
        }
        
        @Override
        public CADeviceInfo[] newArray(int size) {

            return new CADeviceInfo[size];
        }
    };

    /**
     * Leaves both fields null for the caller to fill.
     */
    public CADeviceInfo() {
    
        // No operation.
    }

    private CADeviceInfo(Parcel parcel) {

        caDeviceType = parcel.readString();
        caDeviceId = parcel.readString();
    }

    /**
     * Sets only caDeviceType from the argument; caDeviceId is left null.
     */
    public CADeviceInfo(String caSn) {
    
        super();
        this.caDeviceType = caSn;
    }

    @Override
    public int describeContents() {
    
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    
        dest.writeString(caDeviceType);
        dest.writeString(caDeviceId);
    }
}
