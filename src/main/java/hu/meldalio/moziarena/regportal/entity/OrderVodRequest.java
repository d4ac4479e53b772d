/*
 * Builds the authenticated request to order a video-on-demand item: two session IDs, product,
 * content and media IDs, an optional country and city, and a platform URL. XML element order
 * follows the @Order list, with the inherited SenderID, AuthID and DebugProps first. The parcel
 * holds the superclass fields, then these eight strings in a fixed sequence. Callers build it with
 * the sender and auth ID and then assign the public fields directly, since no constructor takes
 * them.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "OrderVodRequest")
@Order(elements = {"SenderID", "AuthID", "DebugProps", "HuaweiSessionID", "HuaweiCSessionID", "ProductID", "ContentID","MediaID", "Country", "City", "PlatformUrl"})
public class OrderVodRequest extends SecureRequestType {

	protected OrderVodRequest(Parcel in) {
		// The superclass must consume its own fields before these eight reads, and the reads must
		// stay in the same order as the writes in writeToParcel.
		super(in);
		huaweiSessionID = in.readString();
		huaweiCSessionID = in.readString();
		productID = in.readString();
		contentID = in.readString();
		mediaID = in.readString();
		country = in.readString();
		city = in.readString();
		platformUrl = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(huaweiSessionID);
		dest.writeString(huaweiCSessionID);
		dest.writeString(productID);
		dest.writeString(contentID);
		dest.writeString(mediaID);
		dest.writeString(country);
		dest.writeString(city);
		dest.writeString(platformUrl);
	}

	public static final Parcelable.Creator<OrderVodRequest> CREATOR = new Parcelable.Creator<OrderVodRequest>() {
		@Override
		public OrderVodRequest createFromParcel(Parcel in) {
			return new OrderVodRequest(in);
		}

		@Override
		public OrderVodRequest[] newArray(int size) {
			return new OrderVodRequest[size];
		}
	};

	@Element(name = "HuaweiSessionID", required = true)
	public String huaweiSessionID;

	@Element(name = "HuaweiCSessionID", required = true)
	public String huaweiCSessionID;

	@Element(name = "ProductID", required = true)
	public String productID;

	@Element(name = "ContentID", required = true)
	public String contentID;

	@Element(name = "MediaID", required = true)
	public String mediaID;

	// Country and City are the only optional elements; a null value leaves them out of the XML,
	// while the other six fields must be present.
	@Element(name = "Country", required = false)
	public String country;

	@Element(name = "City", required = false)
	public String city;

	@Element(name = "PlatformUrl", required = true)
	public String platformUrl;

	public OrderVodRequest(String senderId, Long authID) {
		super(senderId, authID);
		// Assigns the inherited authID again after the superclass constructor has already received
		// it.
		this.authID = authID;
	}

}
