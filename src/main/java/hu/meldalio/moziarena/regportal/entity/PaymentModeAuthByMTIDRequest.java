/*
 * Builds the authenticated request that authorizes a payment mode by an MTID and its PIN, emitting
 * both after the inherited SenderID, AuthID and DebugProps elements. The superclass handles the
 * sender and auth ID, both in the four-argument constructor and in the parcel. The MTID and PIN
 * strings follow in that order.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "PaymentModeAuthByMTIDRequest")
@Order(elements = { "SenderID", "AuthID", "DebugProps", "MTID", "MTID_PIN" })
public class PaymentModeAuthByMTIDRequest extends SecureRequestType {
	@Element(name = "MTID", required = true)
	public String mtid;

	// Both elements are required, so an incoming document without MTID_PIN fails to read.
	@Element(name = "MTID_PIN", required = true)
	public String mtidpin;

	public PaymentModeAuthByMTIDRequest() {
	}

	protected PaymentModeAuthByMTIDRequest(Parcel in) {
		super(in);
		mtid = in.readString();
		mtidpin = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(mtid);
		dest.writeString(mtidpin);
	}

	public static final Parcelable.Creator<PaymentModeAuthByMTIDRequest> CREATOR = new Parcelable.Creator<PaymentModeAuthByMTIDRequest>() {
		@Override
		public PaymentModeAuthByMTIDRequest createFromParcel(Parcel in) {
			return new PaymentModeAuthByMTIDRequest(in);
		}

		@Override
		public PaymentModeAuthByMTIDRequest[] newArray(int size) {
			return new PaymentModeAuthByMTIDRequest[size];
		}
	};

	public PaymentModeAuthByMTIDRequest(String senderId, String mtid, String mtidpin, Long authId) {
		super(senderId, authId);
		this.mtid = mtid;
		this.mtidpin = mtidpin;
	}
}
