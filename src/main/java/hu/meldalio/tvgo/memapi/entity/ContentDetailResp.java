/*
 * Extends Result with five optional typed lists of content entities plus a request code, and
 * parcels them after Result's own fields. Reading starts with super(parcel), so the base fields
 * are consumed first, which mirrors super.writeToParcel at the start of writing.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ContentDetailResp extends Result {

	/**
	 * reqCode is a primitive, so it defaults to 0 and is never null. It travels last in the
	 * parcel, after all five lists.
	 */
	public int reqCode;
	public ArrayList<Vod> vodlist;
	public ArrayList<Channel> channellist;
	public ArrayList<Category> categorylist;
	public ArrayList<VAS> vaslist;
	public ArrayList<PlayBill> playbilllist;
	
	public ContentDetailResp() {
	}
	
	private ContentDetailResp(Parcel parcel) {
		super(parcel);
		// Each list is rebuilt with its element type's CREATOR. A list written as null reads back
		// as null, not as an empty list.
		this.vodlist = parcel.createTypedArrayList(Vod.CREATOR);
		this.channellist = parcel.createTypedArrayList(Channel.CREATOR);
		this.categorylist = parcel.createTypedArrayList(Category.CREATOR);
		this.vaslist = parcel.createTypedArrayList(VAS.CREATOR);
		this.playbilllist = parcel.createTypedArrayList(PlayBill.CREATOR);
		this.reqCode = parcel.readInt();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		super.writeToParcel(parcel, i);
		parcel.writeTypedList(this.vodlist);
		parcel.writeTypedList(this.channellist);
		parcel.writeTypedList(this.categorylist);
		parcel.writeTypedList(this.vaslist);
		parcel.writeTypedList(this.playbilllist);
		parcel.writeInt(this.reqCode);
	}
	
	public static final Parcelable.Creator<ContentDetailResp> CREATOR = new Creator<ContentDetailResp>() {

		@Override
		public ContentDetailResp[] newArray(int size) {
			return new ContentDetailResp[size];
		}

		@Override
		public ContentDetailResp createFromParcel(Parcel parcel) {
			return new ContentDetailResp(parcel);
		}
	};
}
