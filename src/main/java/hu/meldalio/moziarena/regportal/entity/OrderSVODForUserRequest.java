/*
 * Requests an SVOD order for a user as an OrderSVODForUserRequest element: CsavarID plus optional
 * City and Country, after the SecureRequestType data. The Parcel constructor and writeToParcel
 * handle city before country, while @Order serializes Country before City. The parcel sequence and
 * the XML sequence are independent, but the two parcel methods must agree.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "OrderSVODForUserRequest")
@Order(elements = {"SenderID", "AuthID", "CsavarID", "Country", "City"})
public class OrderSVODForUserRequest extends SecureRequestType {

	@Element(name = "CsavarID", required = true)
	public String csavarId;
	@Element(name = "City", required = false)
	public String city;
	@Element(name = "Country", required = false)
	public String country;

	public static final Parcelable.Creator<OrderSVODForUserRequest> CREATOR = new Parcelable.Creator<OrderSVODForUserRequest>() {
		public OrderSVODForUserRequest createFromParcel(Parcel in) {
			return new OrderSVODForUserRequest(in);
		}

		public OrderSVODForUserRequest[] newArray(int size) {
			return new OrderSVODForUserRequest[size];
		}
	};

	public OrderSVODForUserRequest() {
		super();
	}

	protected OrderSVODForUserRequest(Parcel in) {
		super(in);
		csavarId = in.readString();
		city = in.readString();
		country = in.readString();
	}

	// The parameters put csavarId before senderId and authID. The sender ID goes to the parent
	// constructor and is also assigned to the inherited senderID field.
	public OrderSVODForUserRequest(String csavarId, String senderId, Long authID) {
		super(senderId, authID);
		this.csavarId = csavarId;
		this.senderID = senderId;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(csavarId);
		dest.writeString(city);
		dest.writeString(country);
	}
}
