/*
 * Carries four string attributes of a channel logo and parcels them as four strings in a fixed
 * order. The private constructor reads them back through CREATOR, and writeString and readString
 * keep null values null.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ChannelLogo implements Parcelable {

	public String url;
	public String display;
	public String location;
	public String size;
	
	public ChannelLogo() {
	}
	
	/**
	 * The reads must follow the write order in writeToParcel: url, display, location, size.
	 */
	private ChannelLogo(Parcel parcel) {
		this.url = parcel.readString();
		this.display = parcel.readString();
		this.location = parcel.readString();
		this.size = parcel.readString();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(this.url);
		parcel.writeString(this.display);
		parcel.writeString(this.location);
		parcel.writeString(this.size);
	}
	
	public static final Parcelable.Creator<ChannelLogo> CREATOR = new Creator<ChannelLogo>() {

		@Override
		public ChannelLogo[] newArray(int size) {
			return new ChannelLogo[size];
		}

		@Override
		public ChannelLogo createFromParcel(Parcel parcel) {
			return new ChannelLogo(parcel);
		}
	};
}
