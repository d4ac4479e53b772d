/*
 * Holds a content-detail query as optional XML elements for the Simple XML serializer, and copies
 * the same fields through an Android Parcel. The five string fields travel with writeString and
 * readString, and idType goes through the ActivityRouter integer helpers. The parcel constructor
 * reads the fields in exactly the order writeToParcel writes them, so adding or reordering a field
 * means changing both places together. Android rebuilds instances through CREATOR.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "ContentDetailReq", strict = false)
@Order(elements = { "vod", "channel", "category", "vas", "playbill", "idType" })
public class ContentDetailReq implements Parcelable {

	@Element(required = false)
	public String vod;

	@Element(required = false)
	public String channel;

	@Element(required = false)
	public String category;

	@Element(required = false)
	public String vas;

	@Element(required = false)
	public String playbill;

	@Element(required = false)
	public Integer idType;

	/**
	 * default constructor to keep xml serializer happy
	 */
	public ContentDetailReq() {

	}

	// Only CREATOR reaches this. If its sequence differs from writeToParcel's, every later field
	// is read from the wrong slot.
	private ContentDetailReq(Parcel in) {
		this.vod = in.readString();
		this.channel = in.readString();
		this.category = in.readString();
		this.vas = in.readString();
		this.playbill = in.readString();
		this.idType = ActivityRouter.readInteger(in, idType);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.vod);
		dest.writeString(this.channel);
		dest.writeString(this.category);
		dest.writeString(this.vas);
		dest.writeString(this.playbill);
		ActivityRouter.writeInteger(dest, idType);
	}

	public static final Creator<ContentDetailReq> CREATOR = new Creator<ContentDetailReq>() {
		@Override
		public ContentDetailReq createFromParcel(Parcel source) {
			return new ContentDetailReq(source);
		}

		@Override
		public ContentDetailReq[] newArray(int size) {
			return new ContentDetailReq[size];
		}
	};
}
