/*
 * Carries two optional integer filters for a bookmark query across a Parcel; writeToParcel and the
 * private Parcel constructor, through readFromParcel, must handle bookmarkType then orderType in
 * the same order.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.Utils;

public class QueryBookmarkReq implements Parcelable {

	public Integer bookmarkType;
	public Integer orderType;

	public static final Parcelable.Creator<QueryBookmarkReq> CREATOR = new Parcelable.Creator<QueryBookmarkReq>() {
		public QueryBookmarkReq createFromParcel(Parcel pc) {
			return new QueryBookmarkReq(pc);
		}

		public QueryBookmarkReq[] newArray(int size) {
			return new QueryBookmarkReq[size];
		}
	};

	private QueryBookmarkReq(Parcel parcel) {
		readFromParcel(parcel);
	}

	public QueryBookmarkReq() {
		super();
	}

	/**
	 * Reads the fields in the exact order writeToParcel writes them; swapping the two lines would
	 * silently exchange the values.
	 */
	private void readFromParcel(Parcel parcel) {
		bookmarkType = Utils.readIntegerFromParcel(parcel);
		orderType = Utils.readIntegerFromParcel(parcel);
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		Utils.writeIntegerToParcel(dest, bookmarkType);
		Utils.writeIntegerToParcel(dest, orderType);
	}

}
