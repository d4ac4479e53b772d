/*
 * Requests redemption of a package voucher as an OrderPackageVoucherRequest element. It adds
 * VoucherCode and CsavarID to the sender and auth data from SecureRequestType, along with optional
 * authenticator, token, session, EPG and client network details. Only VoucherCode and CsavarID are
 * required elements, and the four-argument constructor sets just those two, leaving the optional
 * fields to the caller. Parceling writes the superclass data first, then the nine fields in a
 * fixed sequence that the Parcel constructor mirrors.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "OrderPackageVoucherRequest")
@Order(elements = {"SenderID", "AuthID", "DebugProps", "VoucherCode", "CsavarID",
        "AuthenticatorMessage", "EnctyToken", "HuaweiSessionID", "EpgUrl", "TerminalType",
        "ClientMac", "ClientIP"})
public class OrderPackageVoucherRequest extends SecureRequestType {

	@Element(name = "VoucherCode", required = true)
	public String voucherCode;
	@Element(name = "CsavarID", required = true)
	public String csavarId;
	@Element(name = "AuthenticatorMessage", required = false)
	public String authenticatorMessage;
	@Element(name = "EnctyToken", required = false)
	public String enctyToken;
	@Element(name = "HuaweiSessionID", required = false)
	public String huaweiSessionID;
	@Element(name = "EpgUrl", required = false)
	public String epgUrl;
	// terminalType is a boxed Integer parceled through readNullable/writeNullable, so a null can
	// be carried. The String fields rely on Parcel's own string handling.
	@Element(name = "TerminalType", required = false)
	public Integer terminalType;
	@Element(name = "ClientMac", required = false)
	public String clientMac;
	@Element(name = "ClientIP", required = false)
	public String clientIP;

	public static final Parcelable.Creator<OrderPackageVoucherRequest> CREATOR = new Parcelable.Creator<OrderPackageVoucherRequest>() {
		public OrderPackageVoucherRequest createFromParcel(Parcel in) {
			return new OrderPackageVoucherRequest(in);
		}

		public OrderPackageVoucherRequest[] newArray(int size) {
			return new OrderPackageVoucherRequest[size];
		}
	};

	public OrderPackageVoucherRequest() {
		super();
	}

	protected OrderPackageVoucherRequest(Parcel in) {
		super(in);
		voucherCode = in.readString();
		csavarId = in.readString();
		authenticatorMessage = in.readString();
		enctyToken = in.readString();
		huaweiSessionID = in.readString();
		epgUrl = in.readString();
		// This read must stay between epgUrl and clientMac to match the writeNullable call in
		// writeToParcel; moving either side misaligns the strings that follow.
		terminalType = ActivityRouter.readNullable(in, terminalType);
		clientMac = in.readString();
		clientIP = in.readString();
	}

	// The parameter order is sender, voucher code, CsavarID, then auth. senderId and authID are
	// passed on to SecureRequestType.
	public OrderPackageVoucherRequest(String senderId, String voucherCode, String csavarId,
			Long authID) {
		super(senderId, authID);
		this.voucherCode = voucherCode;
		this.csavarId = csavarId;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(voucherCode);
		dest.writeString(csavarId);
		dest.writeString(authenticatorMessage);
		dest.writeString(enctyToken);
		dest.writeString(huaweiSessionID);
		dest.writeString(epgUrl);
		ActivityRouter.writeNullable(dest, terminalType);
		dest.writeString(clientMac);
		dest.writeString(clientIP);

	}

}
