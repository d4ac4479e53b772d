/*
 * Request serialised under the root element PromotionParameterRequest rather than the class name,
 * with a body of SenderID, AuthID and DebugProps. All data and parcel handling come from
 * SecureRequestType.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;

import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "PromotionParameterRequest")
@Order(elements = {"SenderID", "AuthID", "DebugProps"})
public class RunningPromotionListRequest extends SecureRequestType {

	public static final Creator<RunningPromotionListRequest> CREATOR = new Creator<RunningPromotionListRequest>() {
		@Override
		public RunningPromotionListRequest createFromParcel(Parcel in) {
			return new RunningPromotionListRequest(in);
		}

		@Override
		public RunningPromotionListRequest[] newArray(int size) {
			return new RunningPromotionListRequest[size];
		}
	};

	public RunningPromotionListRequest() {

	}

	protected RunningPromotionListRequest(Parcel in) {
		super(in);
	}

	public RunningPromotionListRequest(String senderID, Long authID) {
		super(senderID, authID);
	}

	// Only delegates. It stays in step with the Parcel constructor, which also only calls super.
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}
}
