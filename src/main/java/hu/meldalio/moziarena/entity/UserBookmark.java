/*
 * Holds one bookmark, a content id with a range time and optional sub-content details, for Simple
 * XML and for passing through an Android Parcel; its ContentInfo children travel as nested
 * parcelables.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

/**
 * Fixes the element order Simple XML uses when writing a bookmark; each name must match its field
 * name exactly, including subContenId.
 */
@Order(elements = {
		"bookmarkType", "contentId", "rangeTime", "subContenId", "subBookmarkType", "updateTime", "contentInfo", "subContentInfo"
})
public class UserBookmark implements Parcelable {

	@Element(required = false)
	public int bookmarkType;

	@Element(required = true)
	public String contentId;

	@Element(required = true)
	public String rangeTime;

	@Element(required = false)
	public String subContenId;

	@Element(required = false)
	public String subBookmarkType;

	@Element(required = false)
	public String updateTime;

	@Element(required = false)
	public ContentInfo contentInfo;

	@Element(required = false)
	public ContentInfo subContentInfo;

	public UserBookmark() {}

	private UserBookmark(Parcel in)
	{
		readFromParcel(in);
	}

	// Must read fields in the order writeToParcel writes them. ContentInfo's class loader lets
	// readParcelable create those objects, and a null written by writeParcelable comes back as
	// null.
	private void readFromParcel(Parcel src)
	{
		bookmarkType = src.readInt();
		contentId = src.readString();
		rangeTime = src.readString();
		subContenId = src.readString();
		subBookmarkType = src.readString();
		updateTime = src.readString();
		contentInfo = src.readParcelable(ContentInfo.class.getClassLoader());
		subContentInfo= src.readParcelable(ContentInfo.class.getClassLoader());
	}

	public static final Parcelable.Creator<UserBookmark> CREATOR = new Parcelable.Creator<UserBookmark>() {
		@Override
		public UserBookmark createFromParcel(Parcel source) {
			return new UserBookmark(source);
		}

		@Override
		public UserBookmark[] newArray(int size) {
			return new UserBookmark[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	public int getTimeInt()
	{
		// Parses rangeTime as a whole number and returns 0 when it is null or not a whole number;
		// for example "125" gives 125, while "12.5" or "" give 0.
		try{return Integer.valueOf(rangeTime);}catch(Exception e){return 0;}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(bookmarkType);
		dest.writeString(contentId);
		dest.writeString(rangeTime);
		dest.writeString(subContenId);
		dest.writeString(subBookmarkType);
		dest.writeString(updateTime);
		dest.writeParcelable(contentInfo, flags);
		dest.writeParcelable(subContentInfo, flags);
	}
}
