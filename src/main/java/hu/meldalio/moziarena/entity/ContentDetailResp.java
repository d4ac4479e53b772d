/*
 * Holds the lists returned for a content-detail query, read from XML by Simple XML and passed
 * between components as a Parcel. Each list is written with writeTypedList and rebuilt with
 * createTypedArrayList using the element type's CREATOR, so every element class must be Parcelable
 * and provide a CREATOR. A null list survives the round trip as null rather than as an empty list.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.memapi.entity.VAS;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "ContentDetailResp", strict = false)
@Order(elements = { "vodlist", "channellist", "categorylist", "vaslist", "playbilllist" })
public class ContentDetailResp implements Parcelable {
	@ElementList(required = false)
	public ArrayList<Vod> vodlist;
	@ElementList(required = false)
	public ArrayList<Channel> channellist;
	@ElementList(required = false)
	public ArrayList<Category> categorylist;
	@ElementList(required = false)
	public ArrayList<VAS> vaslist;
	@ElementList(required = false)
	public ArrayList<PlayBill> playbilllist;
	// Carries no XML annotation, so it travels only through the parcel and is never read from or
	// written to XML.
	public int reqCode;

	public ContentDetailResp() {
	}

	// Reads in the same sequence writeToParcel writes: the five lists, then reqCode last.
	private ContentDetailResp(Parcel in) {
		this.vodlist = in.createTypedArrayList(Vod.CREATOR);
		this.channellist = in.createTypedArrayList(Channel.CREATOR);
		this.categorylist = in.createTypedArrayList(Category.CREATOR);
		this.vaslist = in.createTypedArrayList(VAS.CREATOR);
		this.playbilllist = in.createTypedArrayList(PlayBill.CREATOR);
		this.reqCode = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(vodlist);
		dest.writeTypedList(channellist);
		dest.writeTypedList(categorylist);
		dest.writeTypedList(vaslist);
		dest.writeTypedList(playbilllist);
		dest.writeInt(reqCode);
	}

	public static final Parcelable.Creator<ContentDetailResp> CREATOR = new Parcelable.Creator<ContentDetailResp>() {
		@Override
		public ContentDetailResp createFromParcel(Parcel source) {
			return new ContentDetailResp(source);
		}

		@Override
		public ContentDetailResp[] newArray(int size) {
			return new ContentDetailResp[size];
		}
	};
}
