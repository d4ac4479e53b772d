package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Model class representing the replace device response
 */
public class ReplaceDeviceResp extends Result {

	/**
	 * Adds no fields, so the inherited writeToParcel and Result(Parcel) carry only retcode and
	 * retmsg.
	 */
	public ReplaceDeviceResp() {
		super();
	}
	
	public ReplaceDeviceResp(int retCode) {
		super(retCode);
	}
	
	/**
	 * Protected so subclasses can chain through it.
	 */
	protected ReplaceDeviceResp(Parcel parcel) {
		super(parcel);
	}
	
    public static final Parcelable.Creator<ReplaceDeviceResp> CREATOR 
	= new Parcelable.Creator<ReplaceDeviceResp>() {

   // This simply calls our new constructor (typically private) and
   // passes along the unmarshalled `Parcel`, and then returns the new object!
   @Override
   public ReplaceDeviceResp createFromParcel(Parcel in) {
       return new ReplaceDeviceResp(in);
   }

   // We just need to copy this and change the type to match our class.
   @Override
   public ReplaceDeviceResp[] newArray(int size) {
       return new ReplaceDeviceResp[size];
   }
	};
    
    
	
	
}
