/*
 * Pairs a device group id with its display name and parcels them as two strings, group id first,
 * in the order the private Parcel constructor reads them.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceGroup implements Parcelable{

	public String groupId;
	
	public String groupName;
	
	/**
	 * Used only by CREATOR. It reads groupId before groupName to match writeToParcel.
	 */
	private DeviceGroup( Parcel in ){
		this.groupId = in.readString();
		this.groupName = in.readString();
	}

	public DeviceGroup(String groupId, String groupName) {
		this.groupId = groupId;
		this.groupName = groupName;
	}

	public DeviceGroup() {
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
	
	public static final Parcelable.Creator<DeviceGroup> CREATOR = new Parcelable.Creator<DeviceGroup>() {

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
