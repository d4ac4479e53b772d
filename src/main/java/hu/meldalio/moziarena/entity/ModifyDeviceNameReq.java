/*
 * Request to rename a device. Simple XML requires both the device id and the new name and writes
 * deviceid before deviceName. As a Parcelable, writeToParcel and the private constructor handle
 * the two strings in that same order.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "ModifyDeviceNameReq", strict = false)
@Order(elements = { "deviceid", "deviceName" })
public class ModifyDeviceNameReq implements Parcelable {
	@Element(required = true)
	public String deviceid;
	@Element(required = true)
	public String deviceName;

	public ModifyDeviceNameReq() {}
	
	private ModifyDeviceNameReq(Parcel source) {
		this.deviceid = source.readString();
		this.deviceName = source.readString();
	}
	
	// The camel-case parameter deviceId is stored in the lower-case field deviceid, and the field
	// name is what Simple XML uses as the element name.
	public ModifyDeviceNameReq(String deviceId, String deviceName) {
		this.deviceid = deviceId;
		this.deviceName = deviceName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(deviceid);
		dest.writeString(deviceName);
	}
	
	public static final Parcelable.Creator<ModifyDeviceNameReq> CREATOR = new Parcelable.Creator<ModifyDeviceNameReq>() {
		@Override
		public ModifyDeviceNameReq createFromParcel(Parcel source) {
			return new ModifyDeviceNameReq(source);
		}

		@Override
		public ModifyDeviceNameReq[] newArray(int size) {
			return new ModifyDeviceNameReq[size];
		}
	};
}
