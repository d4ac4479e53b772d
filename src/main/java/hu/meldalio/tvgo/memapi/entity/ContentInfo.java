/*
 * Bundles a content name, an optional rating id, an introduction text and a Picture, and parcels
 * them in that order. The private constructor delegates to readFromParcel, which reads them back
 * in the same order.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.Utils;

public class ContentInfo implements Parcelable {

	public String contentName;
	public Integer ratingId;
	public String introduce;
	public Picture picture;
	
	public ContentInfo() {
	}
	
	private ContentInfo(Parcel parcel) {
		this.readFromParcel(parcel);
	}
	
	private void readFromParcel(Parcel parcel) {
		this.contentName = parcel.readString();
		// Must stay paired with Utils.writeIntegerToParcel in writeToParcel so that the nullable
		// ratingId takes the same slot on both sides.
		this.ratingId = Utils.readIntegerFromParcel(parcel);
		this.introduce = parcel.readString();
		// Picture's class loader lets the nested object be rebuilt; a null picture reads back as
		// null.
		this.picture = parcel.readParcelable(Picture.class.getClassLoader());
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(this.contentName);
		Utils.writeIntegerToParcel(parcel, this.ratingId);
		parcel.writeString(this.introduce);
		parcel.writeParcelable(this.picture, i);
	}
	
	public static final Parcelable.Creator<ContentInfo> CREATOR = new Parcelable.Creator<ContentInfo>() {

		@Override
		public ContentInfo[] newArray(int size) {
			return new ContentInfo[size];
		}

		@Override
		public ContentInfo createFromParcel(Parcel parcel) {
			return new ContentInfo(parcel);
		}
	};
}
