/*
 * Holds server connection details read from XML: company, server address and port, vksaddr, and an
 * optional csmip with its port. It copies them through an Android Parcel, encoding a null port as
 * Integer.MIN_VALUE.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;

public class Verimatrix implements Parcelable {

	@Element(required = true)
	public String company;
	@Element(required = true)
	public String serveraddr;
	@Element(required = true)
	public Integer serverport;
	@Element(required = true)
	public String vksaddr;

	@Element(required = false)
	public String csmip;
	@Element(required = false)
	public Integer csmport;

	/**
	 * With no no-argument constructor, Simple XML builds the object through this constructor and
	 * matches each annotated parameter to the element of the same name; csmip and csmport are
	 * filled through their field annotations.
	 */
	public Verimatrix(
			@Element(name = "company")
			String comp,
			@Element(name = "serveraddr")
			String addr,
			@Element(name = "serverport")
			Integer port,
			@Element(name = "vksaddr")
			String vks)
	{
		this.company = comp;
		this.serveraddr = addr;
		this.serverport = port;
		this.vksaddr = vks;
	}

	private Verimatrix(Parcel in)
	{
		readFromParcel(in);
	}

	private void readFromParcel(Parcel src)
	{
		// Reads in the order that writeToParcel writes: company, serveraddr, serverport, vksaddr,
		// csmip, csmport.
		company = src.readString();
		serveraddr = src.readString();
		// Integer.MIN_VALUE marks a null value in the parcel
		serverport = src.readInt();
		if (serverport == Integer.MIN_VALUE)
			serverport = null;
		vksaddr = src.readString();
		csmip = src.readString();
		csmport = src.readInt();
		if (csmport == Integer.MIN_VALUE)
			csmport = null;
	}

	public static final Parcelable.Creator<Verimatrix> CREATOR = new Parcelable.Creator<Verimatrix>() {

		@Override
		public Verimatrix createFromParcel(Parcel source) {
			return new Verimatrix(source);
		}

		@Override
		public Verimatrix[] newArray(int size) {
			return new Verimatrix[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(company);
		dest.writeString(serveraddr);

		// A null port throws NullPointerException on unboxing; the catch writes the MIN_VALUE
		// marker that readFromParcel turns back into null.
		try {
			dest.writeInt(serverport);
		} catch (Exception e) {
			dest.writeInt(Integer.MIN_VALUE);
		}

		dest.writeString(vksaddr);
		dest.writeString(csmip);

		try {
			dest.writeInt(csmport);
		} catch (Exception e) {
			dest.writeInt(Integer.MIN_VALUE);
		}
	}
}
