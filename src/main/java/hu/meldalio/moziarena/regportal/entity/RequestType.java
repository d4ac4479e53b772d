/*
 * Base for request messages. It holds a SenderID that the XML requires and optional debug
 * properties, and moves both through a Parcel in a fixed order that subclasses extend.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

@Order(elements = {"SenderID", "DebugProps"})
public class RequestType implements Parcelable {

	@Element(name = "SenderID", required = true)
	public String senderID;

	@Element(name = "DebugProps", required = false)
	public PropertiesDataType debugProps;

	public RequestType(){

	}

	// Reads senderID and then debugProps. Subclasses call this first and then read their own
	// fields.
	protected RequestType(Parcel in) {
		senderID = in.readString();
		debugProps = in.readParcelable(hu.meldalio.moziarena.regportal.entity.PropertiesDataType.class.getClassLoader());
	}

	public static final Creator<RequestType> CREATOR = new Creator<RequestType>() {
		@Override
		public RequestType createFromParcel(Parcel in) {
			return new RequestType(in);
		}

		@Override
		public RequestType[] newArray(int size) {
			return new RequestType[size];
		}
	};

	public RequestType(String senderID) {
		this.senderID = senderID;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	// Subclasses call this before writing their own fields, so the write order matches the read
	// order.
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(senderID);
		dest.writeParcelable(debugProps, flags);
	}
}
