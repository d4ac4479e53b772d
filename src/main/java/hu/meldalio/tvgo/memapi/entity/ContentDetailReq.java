/*
 * Holds a content detail request: five optional string fields and an optional Integer idType. They
 * are parcelled in a fixed order, and the private constructor reads them back through CREATOR.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.Utils;

public class ContentDetailReq implements Parcelable {

	public String vod;
	public String channel;
	public String category;
    public String vas;
    public String playbill;
    public Integer idType;
	
	public ContentDetailReq() {
	}
	
	private ContentDetailReq(Parcel parcel) {
		this.vod = parcel.readString();
		this.channel = parcel.readString();
		this.category = parcel.readString();
		this.vas = parcel.readString();
		this.playbill = parcel.readString();
		// idType goes through the Utils helpers in both directions, so null handling is whatever
		// that pair encodes. This read must stay paired with writeIntegerToParcel in writeToParcel
		// and must stay the last slot.
		this.idType = Utils.readIntegerFromParcel(parcel);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(this.vod);
		parcel.writeString(this.channel);
		parcel.writeString(this.category);
		parcel.writeString(this.vas);
		parcel.writeString(this.playbill);
		Utils.writeIntegerToParcel(parcel, this.idType);
	}
	
	public static final Parcelable.Creator<ContentDetailReq> CREATOR = new Creator<ContentDetailReq>() {

		@Override
		public ContentDetailReq[] newArray(int size) {
			return new ContentDetailReq[size];
		}

		@Override
		public ContentDetailReq createFromParcel(Parcel parcel) {
			return new ContentDetailReq(parcel);
		}
	};
}
