/*
 * Response listing QueryMyContent entries with a total count, built on Result: Result's retcode
 * and retmsg go first in the parcel, then counttotal, then the list.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.Utils;

import java.util.List;

/**
 * Represent a response with list of contents
 */
public class QueryMyContentResp extends Result {

	public Integer counttotal;
	public List<QueryMyContent> contentlist;
	
	/**
	 * contentlist is left null; it is set only by direct assignment or when read from a parcel.
	 */
	public QueryMyContentResp(Integer counttotal) {
		super();
		this.counttotal = counttotal;
	}

	public int describeContents() {
		return 0;
	}
	
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		Utils.writeIntegerToParcel(dest, counttotal);
		dest.writeTypedList(contentlist);
	}
	
	private QueryMyContentResp(Parcel parcel) {
		super(parcel);
		readFromParcel(parcel);
	}
	
	private void readFromParcel(Parcel parcel) {
		counttotal = Utils.readIntegerFromParcel(parcel);
		// Each element is rebuilt through QueryMyContent.CREATOR, so its layout must match
		// QueryMyContent.writeToParcel.
		contentlist = parcel.createTypedArrayList(QueryMyContent.CREATOR);
	}

	public static final Parcelable.Creator<QueryMyContentResp> CREATOR = 
			new Parcelable.Creator<QueryMyContentResp>() {

	    @Override
	    public QueryMyContentResp createFromParcel(Parcel in) {
	        return new QueryMyContentResp(in);
	    }

	    @Override
	    public QueryMyContentResp[] newArray(int size) {
	        return new QueryMyContentResp[size];
	    }
	};
}
