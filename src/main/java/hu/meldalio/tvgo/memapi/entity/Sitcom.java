package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Represents a sitcom
 */
public class Sitcom implements Parcelable {

	public String vodid;
	public Integer sitcomnum;
	public Integer vodtype;
	public String name;
	
	public Sitcom() {
		super();
	}
	
	public Sitcom(String vodid, Integer sitcomnum) {
		super();
		this.vodid = vodid;
		this.sitcomnum = sitcomnum;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(vodid);
		// Unboxing a null Integer throws; the catch then writes Integer.MIN_VALUE as the null
		// marker.
		try {
			dest.writeInt(sitcomnum);
		} catch (Exception e) {
			dest.writeInt(Integer.MIN_VALUE);
		}
		
		try {
			dest.writeInt(vodtype);
		} catch (Exception e) {
			dest.writeInt(Integer.MIN_VALUE);
		}
		dest.writeString(name);
	}

	 // Create an Entity Object from parcel
    private Sitcom(Parcel parcel){
    	readFromParcel(parcel);    	
    }
    
    /**
     * The order vodid, sitcomnum, vodtype, name must match writeToParcel.
     */
    private void readFromParcel(Parcel parcel) {
    	vodid = parcel.readString();
    	int i = parcel.readInt();    	
    	// The marker maps back to null, so a real value of Integer.MIN_VALUE also arrives as null.
    	sitcomnum = (i == Integer.MIN_VALUE) ? null : i;
    	
    	i = parcel.readInt();
    	vodtype = (i == Integer.MIN_VALUE) ? null : i;
    	
    	name = parcel.readString();
    }
    
    public static final Parcelable.Creator<Sitcom> CREATOR 
		= new Parcelable.Creator<Sitcom>() {
	    
    // This simply calls our new constructor (typically private) and
    // passes along the unmarshalled `Parcel`, and then returns the new object!
		@Override
		public Sitcom createFromParcel(Parcel in) {
		    return new Sitcom(in);
		}
		
		// We just need to copy this and change the type to match our class.
		@Override
		public Sitcom[] newArray(int size) {
		return new Sitcom[size];
		}
	};
}
