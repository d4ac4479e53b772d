/*
 * Builds the authenticated request that redeems a voucher code for a campaign. In the XML, the
 * inherited SenderID, AuthID and DebugProps elements come first, then VoucherCode and CampaignID.
 * The sender and auth ID go to the superclass, which also writes and reads them at the start of
 * the parcel, ahead of the two voucher strings.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "OrderTVODVoucherRequest")
@Order(elements = {"SenderID", "AuthID", "DebugProps", "VoucherCode", "CampaignID"})
public class OrderTVODVoucherRequest extends SecureRequestType {

	public OrderTVODVoucherRequest() {
	}

	public OrderTVODVoucherRequest(String senderId, String voucherCode, String campaignID, Long authID) {
		super(senderId, authID);
		this.voucherCode = voucherCode;
		this.campaignID = campaignID;
	}
	// Both voucher elements are required, so Simple XML rejects an incoming document that lacks
	// either one.
	@Element(name = "VoucherCode", required = true)
	public String voucherCode;

	@Element(name = "CampaignID", required = true)
	public String campaignID;

	protected OrderTVODVoucherRequest(Parcel in) {
		super(in);
		// Read order mirrors writeToParcel: voucher code, then campaign ID.
		voucherCode = in.readString();
		campaignID = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(voucherCode);
		dest.writeString(campaignID);
	}

	public static final Parcelable.Creator<OrderTVODVoucherRequest> CREATOR = new Parcelable.Creator<OrderTVODVoucherRequest>() {
		@Override
		public OrderTVODVoucherRequest createFromParcel(Parcel in) {
			return new OrderTVODVoucherRequest(in);
		}

		@Override
		public OrderTVODVoucherRequest[] newArray(int size) {
			return new OrderTVODVoucherRequest[size];
		}
	};
}
