/*
 * Request for a page of content of one contenttype, sized by count and starting at offset, with
 * optional order, productType, subjecttype and isEST filters. It crosses a Parcel field by field,
 * and readFromParcel must follow writeToParcel's order: string, integer, integer, string, integer,
 * string, integer.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.Utils;

/**
 * Represents a data struct needed to list contents
 */
public class QueryMyContentReq implements Parcelable {

	public String contenttype;
	public Integer count;
	public Integer offset;	
	public String order;
	public Integer productType;
	public String subjecttype;
	public Integer isEST;

	/**
	 * Sets only the type and paging fields; order, productType, subjecttype and isEST stay null
	 * until assigned directly.
	 */
	public QueryMyContentReq(String contenttype, Integer count, Integer offset) {
		super();
		this.contenttype = contenttype;
		this.count = count;
		this.offset = offset;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(contenttype);
		Utils.writeIntegerToParcel(dest, count);
		Utils.writeIntegerToParcel(dest, offset);
		dest.writeString(order);
		Utils.writeIntegerToParcel(dest, productType);
		dest.writeString(subjecttype);
		Utils.writeIntegerToParcel(dest, isEST);
	}

	// Create an Entity Object from parcel
	private QueryMyContentReq(Parcel parcel) {
		readFromParcel(parcel);
	}

	/**
	 * Each Utils integer read must line up with a Utils integer write at the same position.
	 */
	private void readFromParcel(Parcel parcel) {
		contenttype = parcel.readString();
		count = Utils.readIntegerFromParcel(parcel);
		offset = Utils.readIntegerFromParcel(parcel);
		order = parcel.readString();
		productType = Utils.readIntegerFromParcel(parcel);
		subjecttype = parcel.readString();
		isEST = Utils.readIntegerFromParcel(parcel);
	}

	public static final Parcelable.Creator<QueryMyContentReq> CREATOR = new Parcelable.Creator<QueryMyContentReq>() {

		@Override
		public QueryMyContentReq createFromParcel(Parcel in) {
			return new QueryMyContentReq(in);
		}

		@Override
		public QueryMyContentReq[] newArray(int size) {
			return new QueryMyContentReq[size];
		}
	};
}
