/*
 * Result subclass that returns a list of Device entries, parcelled after the Result data with each
 * element rebuilt through Device.CREATOR.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.Utils;

import java.util.ArrayList;

public class GetDeviceResp extends Result {
	
	public ArrayList<Device> deviceList;
	
	/**
	 * Reads in the order writeToParcel writes: the Result part, then the typed device list, then
	 * retcode through Utils. Reordering any step misaligns the parcel.
	 */
	private GetDeviceResp(Parcel in){
		super(in);
		this.deviceList = in.createTypedArrayList(Device.CREATOR);
		retcode = Utils.readIntegerFromParcel(in);
	}

	public GetDeviceResp() {
		super();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel( Parcel dest, int flags ) {
		super.writeToParcel(dest, flags);
		dest.writeTypedList(this.deviceList);
		Utils.writeIntegerToParcel(dest, this.retcode);
	}
	
	public static final Parcelable.Creator<GetDeviceResp> CREATOR = new Parcelable.Creator<GetDeviceResp>() {

		@Override
		public GetDeviceResp createFromParcel(Parcel source) {
			return new GetDeviceResp(source);
		}

		@Override
		public GetDeviceResp[] newArray(int size) {
			return new GetDeviceResp[size];
		}

	};

}
