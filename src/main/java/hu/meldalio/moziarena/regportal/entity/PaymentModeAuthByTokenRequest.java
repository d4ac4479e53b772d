/*
 * Builds the authenticated request that authorizes a payment mode with a token, placing a required
 * Token element after the inherited SenderID, AuthID and DebugProps. The sender and auth ID pass
 * through the superclass, which also writes them to the parcel ahead of the token.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "PaymentModeAuthByTokenRequest")
@Order(elements = { "SenderID", "AuthID", "DebugProps", "Token" })
public class PaymentModeAuthByTokenRequest extends SecureRequestType {
	@Element(name = "Token", required = true)
	public String token;

	public PaymentModeAuthByTokenRequest() {
	}

	protected PaymentModeAuthByTokenRequest(Parcel in) {
		super(in);
		// A single read after the superclass fields, matching the single write in writeToParcel.
		token = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(token);
	}

	public static final Parcelable.Creator<PaymentModeAuthByTokenRequest> CREATOR = new Parcelable.Creator<PaymentModeAuthByTokenRequest>() {
		@Override
		public PaymentModeAuthByTokenRequest createFromParcel(Parcel in) {
			return new PaymentModeAuthByTokenRequest(in);
		}

		@Override
		public PaymentModeAuthByTokenRequest[] newArray(int size) {
			return new PaymentModeAuthByTokenRequest[size];
		}
	};

	public PaymentModeAuthByTokenRequest(String senderId, String token, Long authId) {
		super(senderId, authId);
		this.token = token;
	}

}
