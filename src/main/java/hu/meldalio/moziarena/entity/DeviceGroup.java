/*
 * Holds a device group's id and name, both required XML elements, and copies them through a Parcel
 * as two strings, read in the same order they are written.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

/**
 * 
 * 设备分组模型
 * 
 */
@Order(elements = { "groupId", "groupName" })
public class DeviceGroup implements Parcelable {

	@Element(required = true)
	public String groupId;

	@Element(required = true)
	public String groupName;

	/**
	 * default constructor to keep xml serializer happy
	 */
	public DeviceGroup() {

	}

	// Reads groupId then groupName. Changing the order on only one side would swap the two values.
	private DeviceGroup(Parcel parcel) {
		this.groupId = parcel.readString();
		this.groupName = parcel.readString();
	}

	// Builds a group directly from its two required values, without going through XML.
	public DeviceGroup(String groupId, String groupName) {
		this.groupId = groupId;
		this.groupName = groupName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.groupId);
		dest.writeString(this.groupName);
	}

	public static final Creator<DeviceGroup> CREATOR = new Creator<DeviceGroup>() {
		@Override
		public DeviceGroup createFromParcel(Parcel source) {
			return new DeviceGroup(source);
		}

		@Override
		public DeviceGroup[] newArray(int size) {
			return new DeviceGroup[size];
		}
	};
}
