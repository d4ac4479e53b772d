/*
 * Carries a price object, four strings and two boxed Integers, through an Android Parcel. The
 * private constructor reads fields in the order writeToParcel writes them, using the Utils Integer
 * helper pair for type and businessType.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.Utils;

public class PriceObject implements Parcelable {

	public static final Parcelable.Creator<PriceObject> CREATOR = new Parcelable.Creator<PriceObject>() {

		public PriceObject createFromParcel(Parcel in) {
			return new PriceObject(in);
		}

		public PriceObject[] newArray(int size) {
			return new PriceObject[size];
		}
	};
	
	public String id;
	public String name;
	public String contentid;
	public String contenttype;
	public Integer type;
	public Integer businessType;

	public PriceObject() {
	}

	/**
	 * Reached only through CREATOR; keep in step with writeToParcel.
	 */
	private PriceObject(Parcel parcel) {
		id = parcel.readString();
		name = parcel.readString();
		contentid = parcel.readString();
		contenttype = parcel.readString();
		type = Utils.readIntegerFromParcel(parcel);
		businessType = Utils.readIntegerFromParcel(parcel);
	}

	/**
	 * businessType is not taken here and stays null.
	 */
	public PriceObject(String id, String name, String contentid, String contenttype, Integer type) {
		this.id = id;
		this.name = name;
		this.contentid = contentid;
		this.contenttype = contenttype;
		this.type = type;
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Order here defines the layout the private constructor reads back.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(contentid);
		dest.writeString(contenttype);
		Utils.writeIntegerToParcel(dest, type);
		Utils.writeIntegerToParcel(dest, businessType);
	}

}
