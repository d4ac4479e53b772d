/*
 * Carries a request to end a user session as a LogoutUserRequest element: the EPG URL and both
 * session identifiers, after the sender and auth data from SecureRequestType. As a Parcelable, it
 * writes and reads these three fields in the same order after the superclass data.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "LogoutUserRequest")
@Order(elements = {"SenderID", "AuthID", "DebugProps", "HuaweiSessionID", "HuaweiCSessionID", 
		"EPGUrl"})
public class LogoutUserRequest extends SecureRequestType {

	// All three elements are required = true, so Simple XML treats their absence as an error. The
	// no-argument constructor leaves them null, and the five-argument constructor fills them.
	@Element(name = "EPGUrl", required = true)
	public String epgUrl;
	@Element(name = "HuaweiSessionID", required = true)
	public String huaweiSessionID;
	@Element(name = "HuaweiCSessionID", required = true)
	public String huaweiCSessionID;


	public static final Parcelable.Creator<LogoutUserRequest> CREATOR = new Parcelable.Creator<LogoutUserRequest>() {
		public LogoutUserRequest createFromParcel(Parcel in) {
			return new LogoutUserRequest(in);
		}

		public LogoutUserRequest[] newArray(int size) {
			return new LogoutUserRequest[size];
		}
	};

	public LogoutUserRequest() {
		super();
	}
	
	protected LogoutUserRequest(Parcel in) {
		super(in);
		epgUrl = in.readString();
		huaweiSessionID = in.readString();
		huaweiCSessionID = in.readString();
	}
	
	// senderID and authID go to SecureRequestType. The parameter order differs from the element
	// order: epgUrl comes first and huaweiCSessionID last.
	public LogoutUserRequest(String epgUrl, String huaweiSessionID, String senderID,
			Long authID, String huaweiCSessionID) {
			super(senderID, authID);
		this.epgUrl = epgUrl;
		this.huaweiSessionID = huaweiSessionID;
		this.huaweiCSessionID = huaweiCSessionID;
	}
	
	
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(epgUrl);
		dest.writeString(huaweiSessionID);
		dest.writeString(huaweiCSessionID);
	}
	

}
