/*
 * Request body naming a user, which is required, and optionally a device type. Simple XML writes
 * userid before deviceType. Across Android components it travels as a Parcelable whose two strings
 * are written and read in that same order.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "GetDeviceReq", strict = false)
@Order(elements = { "userid", "deviceType" })
public class GetDeviceReq implements Parcelable {
	@Element(required = true)
	public String userid;
	@Element(required = false)
	public String deviceType;
	
	public GetDeviceReq() {}
	
	// Reads the strings in the order writeToParcel wrote them; either one may come back null.
	private GetDeviceReq(Parcel source) {
		this.userid = source.readString();
		this.deviceType = source.readString();
	}
	
	public GetDeviceReq(String userid) {
		this.userid = userid;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(userid);
		dest.writeString(deviceType);
	}
	
	public static final Parcelable.Creator<GetDeviceReq> CREATOR = new Parcelable.Creator<GetDeviceReq>() {
		@Override
		public GetDeviceReq createFromParcel(Parcel source) {
			return new GetDeviceReq(source);
		}

		@Override
		public GetDeviceReq[] newArray(int size) {
			return new GetDeviceReq[size];
		}
	};
}
