/*
 * Holds a multicast IP, which is required, and an optional port, both read from XML. It is
 * parcelled as a string followed by an int in which Integer.MIN_VALUE marks a missing port.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "NagraInfo", strict = false)
public class NagraInfo implements Parcelable {
	@Element(required = true)
	public String multicastIP;
	@Element(required = false)
	public Integer multicastPort;
	
	public NagraInfo() { }

	protected NagraInfo(Parcel source) {
		this.multicastIP = source.readString();
		// Turns the MIN_VALUE marker back into null, so a missing port does not come back as a
		// number.
		this.multicastPort = source.readInt(); if (multicastPort == Integer.MIN_VALUE) multicastPort = null;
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
		dest.writeString(multicastIP);
		try {
			// A null port makes auto-unboxing throw a NullPointerException, and the catch writes
			// the MIN_VALUE marker instead. A port of 8000 is written as 8000.
			dest.writeInt(multicastPort);
		} catch (Exception e) {
			dest.writeInt(Integer.MIN_VALUE);
		}
	}

	public static final Parcelable.Creator<NagraInfo> CREATOR = new Parcelable.Creator<NagraInfo>() {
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
