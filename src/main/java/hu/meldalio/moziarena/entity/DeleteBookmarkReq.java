/*
 * Carries a bookmark type and a content id as XML elements and as a Parcelable. The parcel
 * constructor goes through readFromParcel, which reads bookmarkType via ActivityRouter and then
 * contentId, matching writeToParcel's order; the two methods must change together.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * 
 * 删除书签请求消息
 * 
 */
@Root(name = "DeleteBookmarkReq")
@Order(elements = { "bookmarkType", "contentId" })
public class DeleteBookmarkReq implements Parcelable {

	// The root annotation leaves strict at its default, so unexpected child elements make XML
	// reading fail, unlike the strict = false types beside it.
	@Element(required = false)
	public Integer bookmarkType;

	@Element(required = false)
	public String contentId;

	/**
	 * default constructor to keep xml serializer happy
	 */
	public DeleteBookmarkReq() {

	}

	private DeleteBookmarkReq(Parcel parcel) {
		this.readFromParcel(parcel);
	}

	private void readFromParcel(Parcel parcel) {
		this.bookmarkType = ActivityRouter.readInteger(parcel, bookmarkType);
		this.contentId = parcel.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ActivityRouter.writeInteger(dest, bookmarkType);
		dest.writeString(this.contentId);
	}

	public static final Creator<DeleteBookmarkReq> CREATOR = new Creator<DeleteBookmarkReq>() {
		@Override
		public DeleteBookmarkReq createFromParcel(Parcel source) {
			return new DeleteBookmarkReq(source);
		}

		@Override
		public DeleteBookmarkReq[] newArray(int size) {
			return new DeleteBookmarkReq[size];
		}
	};
}
