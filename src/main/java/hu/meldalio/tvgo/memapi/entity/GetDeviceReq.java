/*
 * Request carrying a user id and an optional device type, parcelled as two strings with userid
 * first in both writeToParcel and the Parcel constructor.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GetDeviceReq implements Parcelable{

	public String userid;
	
	public String deviceType;

	/**
	 * deviceType stays null and is parcelled as a null string.
	 */
	public GetDeviceReq(String userid) {
		this.userid = userid;
	}
	
	/**
	 * The read order must match writeToParcel, userid before deviceType.
	 */
	private GetDeviceReq(Parcel in){
		this.userid = in.readString();
		this.deviceType = in.readString();
	}

	public GetDeviceReq() {
		super();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel( Parcel dest, int flags ) {
		dest.writeString(this.userid);
		dest.writeString(this.deviceType);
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
