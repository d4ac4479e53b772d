/*
 * Carries one Sitcom element from Simple XML, a numbered entry tied to a VOD id, and copies it
 * through an Android Parcel, using Integer.MIN_VALUE to stand for null integers.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Sitcom", strict = false)
public class Sitcom implements Parcelable {
	@Element(required = true)
	public Integer sitcomnum;
	
	@Element(required = true)
	public String vodid;
	
	@Element(required = false)
	public Integer vodtype;
	
	@Element(required = false)
	public String name;

	public Sitcom(){}

	private Sitcom(Parcel in)
	{
		readFromParcel(in);
	}

	/**
	 * Sets only the two required fields; vodtype and name stay null.
	 */
	public Sitcom(String id, Integer num)
	{
		vodid = id;
		sitcomnum = num;
	}

	private void readFromParcel(Parcel src)
	{
		// Reads in the same order that writeToParcel writes: vodid, sitcomnum, vodtype, name.
		vodid = src.readString();
		// Integer.MIN_VALUE marks a null value in the parcel
		sitcomnum = src.readInt();
		if (sitcomnum == Integer.MIN_VALUE)
			sitcomnum = null;
		vodtype = src.readInt();
		if (vodtype == Integer.MIN_VALUE)
			vodtype = null;
		name = src.readString();
	}

	public static final Parcelable.Creator<Sitcom> CREATOR = new Parcelable.Creator<Sitcom>() {

		@Override
		public Sitcom createFromParcel(Parcel source) {
			return new Sitcom(source);
		}

		@Override
		public Sitcom[] newArray(int size) {
			return new Sitcom[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(vodid);

		// Unboxing a null sitcomnum throws NullPointerException. The catch writes the MIN_VALUE
		// marker instead, which readFromParcel maps back to null. vodtype below works the same
		// way.
		try {
			dest.writeInt(sitcomnum);
		} catch (Exception e) {
			dest.writeInt(Integer.MIN_VALUE);
		}

		try {
			dest.writeInt(vodtype);
		} catch (Exception e) {
			dest.writeInt(Integer.MIN_VALUE);
		}

		dest.writeString(name);
	}
}
