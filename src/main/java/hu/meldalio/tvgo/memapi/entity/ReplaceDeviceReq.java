package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.Utils;

/**
 * ReplaceDeviceReq
 * Represents a data struct needed to replace a device
 */
public class ReplaceDeviceReq implements Parcelable{
	public String userid;
	public String orgDeviceId;
	public String destDeviceId;
	public String terminalType;
	public Integer isEST;
	
	public ReplaceDeviceReq() {
		super();
	} 
	
	
	// Create an Entity Object from parcel
	private ReplaceDeviceReq(Parcel parcel){
		// Read order mirrors writeToParcel: four strings, then isEST through the Utils helper.
		userid = parcel.readString();
		orgDeviceId = parcel.readString();
		destDeviceId = parcel.readString();
		terminalType = parcel.readString();
		isEST = Utils.readIntegerFromParcel(parcel);
	}
	
	/**
	 * destDeviceId, terminalType and isEST stay null until assigned.
	 */
	public ReplaceDeviceReq(String userid, String orgDeviceId) {
		super();
		this.userid = userid;
		this.orgDeviceId = orgDeviceId;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This field order is the parcel layout shared with the Parcel constructor.
		dest.writeString(userid);
		dest.writeString(orgDeviceId);
		dest.writeString(destDeviceId);
		dest.writeString(terminalType);
		Utils.writeIntegerToParcel(dest, isEST);
	}
	
	public static final Parcelable.Creator<ReplaceDeviceReq> CREATOR 
	= new Parcelable.Creator<ReplaceDeviceReq>() {

   // This simply calls our new constructor (typically private) and
   // passes along the unmarshalled `Parcel`, and then returns the new object!
   @Override
   public ReplaceDeviceReq createFromParcel(Parcel in) {
       return new ReplaceDeviceReq(in);
   }

   // We just need to copy this and change the type to match our class.
   @Override
   public ReplaceDeviceReq[] newArray(int size) {
       return new ReplaceDeviceReq[size];
   }
	};
}
