/*
 * Request for the lowest offer price of one content item, identified by its id and type; Simple
 * XML requires both. As a Parcelable it writes contentId and then contentType, and the private
 * constructor reads them in that order. A new field must therefore be added at the same position
 * in both methods.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "GetMinimumPriceReq", strict = false)
@Order(elements = { "contentId", "contentType" })
public class GetMinimumPriceReq implements Parcelable {
	/**
	 * 内容的Id
	 */
	@Element(required = true)
	public String contentId;
	
	/**
	 * 内容的类别
	 */
	@Element(required = true)
	public String contentType;
	
	public GetMinimumPriceReq() { }
	
	private GetMinimumPriceReq(Parcel source) {
		this.contentId = source.readString();
		this.contentType = source.readString();
	}

	// Builds a request directly; both values are stored as given, with no null check.
	public GetMinimumPriceReq(String contentId, String contentType) {
		this.contentId = contentId;
		this.contentType = contentType;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(contentId);
		dest.writeString(contentType);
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
