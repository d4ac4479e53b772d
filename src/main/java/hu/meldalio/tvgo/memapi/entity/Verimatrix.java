/*
 * Holds server address and port settings and makes them parcelable. Instances come either from the
 * four-argument constructor or from CREATOR, since there is no no-argument constructor. The
 * constructor leaves csmip and csmport null. The Parcel path reads all six fields in write order
 * and maps Integer.MIN_VALUE back to null for the two port fields.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Verimatrix implements Parcelable {

	public String company;
	public String serveraddr;
	public Integer serverport;
	public String vksaddr;
	public String csmip;
	public Integer csmport;

	public Verimatrix(String company, String serveraddr, Integer serverport, String vksaddr) {
		super();
		this.company = company;
		this.serveraddr = serveraddr;
		this.serverport = serverport;
		this.vksaddr = vksaddr;
	}

	private Verimatrix(Parcel in) {
		readFromParcel(in);
	}

	private void readFromParcel(Parcel in) {
		this.company = in.readString();
		this.serveraddr = in.readString();
		// An int of Integer.MIN_VALUE marks a null port. For example, a serverport of 8080
		// round-trips as 8080, and a null comes back as null.
		this.serverport = in.readInt(); if(this.serverport == Integer.MIN_VALUE) this.serverport = null;
		this.vksaddr = in.readString();
		this.csmip = in.readString();
		this.csmport = in.readInt(); if(this.csmport == Integer.MIN_VALUE) this.csmport = null;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.company);
		dest.writeString(this.serveraddr);
		try {
			// Unboxing a null serverport throws before writing. The catch writes the sentinel so
			// vksaddr and the fields after it keep their positions.
			dest.writeInt(this.serverport);
		} catch (Exception e) {
			dest.writeInt(Integer.MIN_VALUE);
		}
		dest.writeString(this.vksaddr);
		dest.writeString(this.csmip);
		try {
			dest.writeInt(this.csmport);
		} catch (Exception e) {
			dest.writeInt(Integer.MIN_VALUE);
		}
	}

	public static final Parcelable.Creator<Verimatrix> CREATOR = new Parcelable.Creator<Verimatrix>() {
		public Verimatrix createFromParcel(Parcel in) {
			return new Verimatrix(in);
		}

		public Verimatrix[] newArray(int size) {
			return new Verimatrix[size];
		}
	};
}
