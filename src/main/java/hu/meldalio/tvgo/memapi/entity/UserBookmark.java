/*
 * Carries one bookmark record through an Android Parcel. writeToParcel writes the six scalar
 * fields and then the two nested ContentInfo objects. The private Parcel constructor reads them
 * back in exactly that order, so a field added on one side must be added at the same position on
 * the other. getTimeInt converts the string rangeTime to an int.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UserBookmark implements Parcelable {

	public int bookmarkType;
	public String contentId;
    public String rangeTime;
    public String subContenId;
    public String subBookmarkType;
    public String updateTime;
    
    public ContentInfo contentInfo;
    public ContentInfo subContentInfo;

	public UserBookmark() {
		// empty
	}

	/**
	 * Parcelling part
	 */
	private UserBookmark(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * A Parcel has no field names, only positions, so this sequence must match writeToParcel one
	 * for one.
	 */
	private void readFromParcel(Parcel in) {
		this.bookmarkType = in.readInt();
		this.contentId = in.readString();
		this.rangeTime = in.readString();
		this.subContenId = in.readString();
		this.subBookmarkType = in.readString();
		this.updateTime = in.readString();
		
		// The ContentInfo class loader lets the platform find that class's CREATOR. A null written
		// by writeParcelable comes back as null.
		this.contentInfo = in.readParcelable(ContentInfo.class.getClassLoader());
		this.subContentInfo = in.readParcelable(ContentInfo.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.bookmarkType);
		dest.writeString(this.contentId);
		dest.writeString(this.rangeTime);
		dest.writeString(this.subContenId);
		dest.writeString(this.subBookmarkType);
		dest.writeString(this.updateTime);
		
		dest.writeParcelable(this.contentInfo, flags);
		dest.writeParcelable(this.subContentInfo, flags);
	}

	public static final Parcelable.Creator<UserBookmark> CREATOR = new Parcelable.Creator<UserBookmark>() {
		public UserBookmark createFromParcel(Parcel in) {
			return new UserBookmark(in);
		}

		public UserBookmark[] newArray(int size) {
			return new UserBookmark[size];
		}
	};
    
    public int getTimeInt() {
    	int time = 0;
    	try {
        	// Any failure gives 0. A null rangeTime or text such as "12.5" throws and the
        	// exception is swallowed, while "125" returns 125.
        	time = Integer.valueOf(this.rangeTime);
    	} catch (Exception e) {} 
    	return time;
    }
}
