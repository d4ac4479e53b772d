/*
 * Describes one piece of content (name, rating id, introduction and picture) as optional XML
 * elements and as a Parcelable. The parcel constructor delegates to readFromParcel, which must
 * mirror writeToParcel field for field. The nested Picture is written with writeParcelable and
 * read back with Picture's class loader, and a null picture round-trips as null.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

@Order(elements = { "contentName", "ratingId", "introduce", "picture" })
public class ContentInfo implements Parcelable {

	@Element(required = false)
	public String contentName;

	@Element(required = false)
	public Integer ratingId;

	@Element(required = false)
	public String introduce;

	@Element(required = false)
	public Picture picture;

	/**
	 * default constructor to keep xml serializer happy
	 */
	public ContentInfo() {

	}

	private ContentInfo(Parcel in) {
		this.readFromParcel(in);
	}

	private void readFromParcel(Parcel in) {
		this.contentName = in.readString();
		this.ratingId = ActivityRouter.readInteger(in, ratingId);
		this.introduce = in.readString();
		// Picture's class loader lets the parcel instantiate the Picture class on the receiving
		// side.
		this.picture = in.readParcelable(Picture.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.contentName);
		ActivityRouter.writeInteger(dest, ratingId);
		dest.writeString(this.introduce);
		dest.writeParcelable(this.picture, flags);
	}

	public static final Creator<ContentInfo> CREATOR = new Creator<ContentInfo>() {
		@Override
		public ContentInfo createFromParcel(Parcel source) {
			return new ContentInfo(source);
		}

		@Override
		public ContentInfo[] newArray(int size) {
			return new ContentInfo[size];
		}
	};
}
