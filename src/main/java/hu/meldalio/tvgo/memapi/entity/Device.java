/*
 * Describes one user device, with its online state, timestamps kept as strings and a list of
 * CADeviceInfo entries, and carries it through an Android Parcel. The Parcel constructor reads the
 * fields in the order writeToParcel writes them. The nested list is written with writeTypedList
 * and rebuilt with CADeviceInfo.CREATOR. The two Integer fields are written as Integer.MIN_VALUE
 * when null and read back with Utils.readIntegerFromParcel.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.Utils;

import java.util.ArrayList;

public class Device implements Parcelable {
	
	public String deviceName;
	
	public String deviceId;
	
	public String deviceType;
	
	public Integer isonline;
	
	public String lastOnlineTime;
	
	public String lastOfflineTime;

	public ArrayList<CADeviceInfo> caDeviceInfos;
		
	public Integer isSupportPVR;
	
	public String terminalType;
	
	public String physicalDeviceId;

	/**
	 * deviceName, the timestamps, caDeviceInfos, terminalType and physicalDeviceId stay null here.
	 */
	public Device(String deviceId, String deviceType, Integer isonline, Integer isSupportPVR) {
		this.deviceId = deviceId;
		this.deviceType = deviceType;
		this.isonline = isonline;
		this.isSupportPVR = isSupportPVR;
	}
	
	private Device( Parcel in ){
		this.deviceName = in.readString();
		this.deviceId = in.readString();
		this.deviceType = in.readString();
		this.isonline = Utils.readIntegerFromParcel(in);
		this.lastOnlineTime = in.readString();
		this.lastOfflineTime = in.readString();
		this.caDeviceInfos = in.createTypedArrayList(CADeviceInfo.CREATOR);
		this.isSupportPVR = Utils.readIntegerFromParcel(in);
		this.terminalType = in.readString();
		this.physicalDeviceId = in.readString();
	}

	public Device() {
		super();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel( Parcel dest, int flags ) {
		dest.writeString(this.deviceName);
		dest.writeString(this.deviceId);
		dest.writeString(this.deviceType);
		// A null isonline fails on unboxing, and the catch writes Integer.MIN_VALUE in its place.
		try{
			dest.writeInt(this.isonline.intValue());
		} catch (Exception e){
			dest.writeInt(Integer.MIN_VALUE);
		}
		dest.writeString(this.lastOnlineTime);
		dest.writeString(this.lastOfflineTime);
		dest.writeTypedList(this.caDeviceInfos);
		try{
			// Auto-unboxing a null isSupportPVR throws here, and the catch writes the same
			// Integer.MIN_VALUE marker.
			dest.writeInt(this.isSupportPVR);
		} catch (Exception e){
			dest.writeInt(Integer.MIN_VALUE);
		}
		dest.writeString(this.terminalType);
		dest.writeString(this.physicalDeviceId);
	}
	
	public static final Parcelable.Creator<Device> CREATOR = new Parcelable.Creator<Device>() {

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
