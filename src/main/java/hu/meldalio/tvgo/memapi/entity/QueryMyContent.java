/*
 * Parcelable content entry with an id, a name, a type, two start/end time pairs and a nullable
 * businesstype. Fields cross the parcel in the same order on write and read, and businesstype is
 * encoded with an Integer.MIN_VALUE sentinel.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Represents a content in a content list
 */
public class QueryMyContent implements Parcelable {
	
	public String id;
	public String name;
	public String type;
	public String starttime;
	public String endtime;
	public String serstarttime;
	public String serendtime;
	public Integer businesstype;
	
	public QueryMyContent(String id, String type) {
		super();
		this.id = id;
		this.type = type;
	}
	
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(type);
		dest.writeString(starttime);
		dest.writeString(endtime);
		dest.writeString(serstarttime);
		dest.writeString(serendtime);
		
		// Unboxing a null businesstype throws NullPointerException before writeInt runs, so the
		// catch writes Integer.MIN_VALUE in its place and the slot always holds exactly one int.
		try {
			dest.writeInt(businesstype);
		} catch (Exception e) {
			dest.writeInt(Integer.MIN_VALUE);
		}
	}
	
	 // Create an Entity Object from parcel
	private QueryMyContent(Parcel parcel){
		readFromParcel(parcel);
	}
	
	private void readFromParcel(Parcel parcel) {
		id = parcel.readString();
		name = parcel.readString();
		type = parcel.readString();
		starttime = parcel.readString();
		endtime = parcel.readString();
		serstarttime = parcel.readString();
		serendtime = parcel.readString();
		
		int i = parcel.readInt();
		// Maps the sentinel back to null; a businesstype that really was Integer.MIN_VALUE also
		// comes back as null.
		businesstype = (i == Integer.MIN_VALUE) ? null : i;
		
	}
	
	public static final Parcelable.Creator<QueryMyContent> CREATOR 
	= new Parcelable.Creator<QueryMyContent>() {

	    @Override
	    public QueryMyContent createFromParcel(Parcel in) {
	        return new QueryMyContent(in);
	    }

	    @Override
	    public QueryMyContent[] newArray(int size) {
	        return new QueryMyContent[size];
	    }
	};
}
