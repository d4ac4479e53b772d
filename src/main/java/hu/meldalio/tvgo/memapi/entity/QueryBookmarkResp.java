/*
 * Bookmark query response that extends Result with a total count and a list of UserBookmark items;
 * Result's retcode and retmsg are written and read first, then these two fields.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.Utils;

import java.util.ArrayList;

public class QueryBookmarkResp extends Result {

	public Integer countTotal;
	public ArrayList<UserBookmark> bookmarkList;

	public QueryBookmarkResp() {
		super();
	}

	public static final Parcelable.Creator<QueryBookmarkResp> CREATOR = new Parcelable.Creator<QueryBookmarkResp>() {
		public QueryBookmarkResp createFromParcel(Parcel pc) {
			return new QueryBookmarkResp(pc);
		}

		public QueryBookmarkResp[] newArray(int size) {
			return new QueryBookmarkResp[size];
		}
	};

	/**
	 * super(parcel) must run first because Result's fields sit at the start of the parcel, ahead
	 * of countTotal and the list.
	 */
	private QueryBookmarkResp(Parcel parcel) {
		super(parcel);
		readFromParcel(parcel);
	}

	private void readFromParcel(Parcel parcel) {
		countTotal = Utils.readIntegerFromParcel(parcel);
		bookmarkList = parcel.createTypedArrayList(UserBookmark.CREATOR);
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);

		Utils.writeIntegerToParcel(dest, countTotal);
		dest.writeTypedList(bookmarkList);

	}
}
