/*
 * Request for the lowest price of one content item, with the content id and type both held as
 * strings and parcelled in that order.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GetMinimumPriceReq implements Parcelable{

	public String contentId;
	
	public String contentType;
	
	/**
	 * Used by CREATOR. It reads contentId, then contentType, matching writeToParcel.
	 */
	private GetMinimumPriceReq(Parcel in){
		this.contentId = in.readString();
		this.contentType = in.readString();
	}

	/**
	 * contentType is a plain string here, not the ContenttypeType enum used by other requests.
	 */
	public GetMinimumPriceReq(String contentId, String contentType) {
		this.contentId = contentId;
		this.contentType = contentType;
	}

	public GetMinimumPriceReq() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.contentId);
		dest.writeString(this.contentType);
	}
	
	public static final Parcelable.Creator<GetMinimumPriceReq> CREATOR = new Parcelable.Creator<GetMinimumPriceReq>() {

		@Override
		public GetMinimumPriceReq createFromParcel(Parcel source) {
			return new GetMinimumPriceReq(source);
		}

		@Override
		public GetMinimumPriceReq[] newArray(int size) {
			return new GetMinimumPriceReq[size];
		}

	};

}
