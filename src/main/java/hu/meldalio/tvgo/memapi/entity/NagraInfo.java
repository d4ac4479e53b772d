/*
 * Holds a multicast address and port and parcels them, storing a missing port as
 * Integer.MIN_VALUE.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NagraInfo implements Parcelable {

    public String multicastIP;
    public Integer multicastPort;

    public NagraInfo() {
    }

    protected NagraInfo(Parcel in) {
        this.multicastIP = in.readString();
        // A port read as Integer.MIN_VALUE is turned back into null, so that value can never come
        // through as a real port.
        this.multicastPort = in.readInt();
        if (this.multicastPort == Integer.MIN_VALUE) {
            this.multicastPort = null;
        }
    }

    public NagraInfo(String multicastIP) {
        this.multicastIP = multicastIP;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.multicastIP);
        // Unboxing a null multicastPort throws, and the catch writes Integer.MIN_VALUE instead; a
        // NagraInfo built with only an address therefore round-trips with a null port.
        try {
            dest.writeInt(this.multicastPort);
        } catch (Exception e) {
            dest.writeInt(Integer.MIN_VALUE);
        }
    }

    public static final Creator<NagraInfo> CREATOR = new Creator<NagraInfo>() {
        @Override
        public NagraInfo createFromParcel(Parcel source) {
            return new NagraInfo(source);
        }

        @Override
        public NagraInfo[] newArray(int size) {
            return new NagraInfo[size];
        }
    };
}
