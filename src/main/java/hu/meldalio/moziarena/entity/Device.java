/*
 * Describes one device's configuration as XML elements and as a Parcelable; deviceId, deviceType,
 * isonline and isSupportPVR are required in XML. The parcel constructor reads isonline and
 * isSupportPVR through ActivityRouter.readInteger. writeToParcel writes them with a direct
 * writeInt and falls back to Integer.MIN_VALUE when unboxing a null throws. The CADeviceInfo list
 * goes through writeTypedList and its CREATOR, and the read and write sequences must stay
 * identical.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import java.util.ArrayList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;

/**
 * 
 * 设备配置模型
 * 
 */
@Order(elements = { "deviceName", "deviceId", "deviceType", "isonline", "lastOfflineTime",
		"caDeviceInfos", "isSupportPVR", "terminalType", "physicalDeviceId" })
public class Device implements Parcelable {

	@Element(required = false)
	public String deviceName;

	@Element(required = true)
	public String deviceId;

	@Element(required = true)
	public String deviceType;

	@Element(required = true)
	public Integer isonline;

	@Element(required = false)
	public String lastOfflineTime;

	@ElementList(required = false)
	public ArrayList<CADeviceInfo> caDeviceInfos;

	@Element(required = true)
	public Integer isSupportPVR;

	@Element(required = false)
	public String terminalType;

	@Element(required = false)
	public String physicalDeviceId;

	/**
	 * default constructor to keep xml serializer happy
	 */
	public Device() {

	}

	// Only CREATOR calls this. Each read consumes the slot written at the same position in
	// writeToParcel, nine in all.
	private Device(Parcel parcel) {
		this.deviceName = parcel.readString();
		this.deviceId = parcel.readString();
		this.deviceType = parcel.readString();
		this.isonline = ActivityRouter.readInteger(parcel, isonline);
		this.lastOfflineTime = parcel.readString();
		caDeviceInfos = parcel.createTypedArrayList(CADeviceInfo.CREATOR);
		this.isSupportPVR = ActivityRouter.readInteger(parcel, isSupportPVR);
		this.terminalType = parcel.readString();
		this.physicalDeviceId = parcel.readString();
	}

	// Sets just the four fields XML requires; the rest, including the CADeviceInfo list, stay
	// null.
	public Device(String deviceId, String deviceType, Integer isonline, Integer isSupportPVR) {
		this.deviceId = deviceId;
		this.deviceType = deviceType;
		this.isonline = isonline;
		this.isSupportPVR = isSupportPVR;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.deviceName);
		dest.writeString(this.deviceId);
		dest.writeString(this.deviceType);
		// A null isonline throws NullPointerException on unboxing; the catch writes
		// Integer.MIN_VALUE in its slot.
		try {
			dest.writeInt(isonline);
		} catch (Exception e) {
			dest.writeInt(Integer.MIN_VALUE);
		}
		dest.writeString(this.lastOfflineTime);
		// A null list is written as a marker that createTypedArrayList turns back into null.
		dest.writeTypedList(caDeviceInfos);
		try {
			dest.writeInt(isSupportPVR);
		} catch (Exception e) {
			dest.writeInt(Integer.MIN_VALUE);
		}
		dest.writeString(this.terminalType);
		dest.writeString(this.physicalDeviceId);
	}

	public static final Creator<Device> CREATOR = new Creator<Device>() {
		@Override
		public Device createFromParcel(Parcel source) {
			return new Device(source);
		}

		@Override
		public Device[] newArray(int size) {
			return new Device[size];
		}
	};
}
