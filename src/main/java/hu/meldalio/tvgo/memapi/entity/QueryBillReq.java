package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.Utils;

/**
 * Represents a data struct needed to query bills
 */
public class QueryBillReq implements Parcelable{
	
	public String month;
	public String profileID;
	public Integer orderMode;
	public Integer productType;
	public String fromDate;
	public String toDate;
	
	/**
	 * Month-based query; profileID, orderMode, productType, fromDate and toDate stay null until
	 * assigned.
	 */
	public QueryBillReq(String month) {
		super();
		this.month = month;
	}
	
	/**
	 * Date-range query; month and the other fields stay null until assigned.
	 */
	public QueryBillReq(String fromDate, String toDate) {
		super();
		this.fromDate = fromDate;
		this.toDate = toDate;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This field order is the parcel layout and must match the private Parcel constructor
		// exactly.
		dest.writeString(month);
		dest.writeString(profileID);
		Utils.writeIntegerToParcel(dest, orderMode);
		Utils.writeIntegerToParcel(dest, productType);
		dest.writeString(fromDate);
		dest.writeString(toDate);
	}
	
	// Create an Entity Object from parcel
	private QueryBillReq(Parcel parcel){
		// Reads in the same order writeToParcel writes; reordering either side shifts every later
		// field.
		month = parcel.readString();
		profileID = parcel.readString();
		orderMode = Utils.readIntegerFromParcel(parcel);
		productType = Utils.readIntegerFromParcel(parcel);
		fromDate = parcel.readString();
		toDate = parcel.readString();
	}
	
	public static final Parcelable.Creator<QueryBillReq> CREATOR 
		= new Parcelable.Creator<QueryBillReq>() {

    // This simply calls our new constructor (typically private) and
    // passes along the unmarshalled `Parcel`, and then returns the new object!
    @Override
    public QueryBillReq createFromParcel(Parcel in) {
        return new QueryBillReq(in);
    }

    // We just need to copy this and change the type to match our class.
    @Override
    public QueryBillReq[] newArray(int size) {
        return new QueryBillReq[size];
    }
	};
}
