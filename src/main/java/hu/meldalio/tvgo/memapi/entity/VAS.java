/*
 * Makes a value-added-service record parcelable. Strings and the nested Picture are written as
 * they are. The Integer fields ratingid and issubscribed are flattened to ints, with
 * Integer.MIN_VALUE marking null. The private Parcel constructor reads in the writer's order,
 * which is not the declaration order, so the two methods must be changed together.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VAS implements Parcelable {
	public String id;
	public String type;
	public String url;
	public String name;
	public String introduce;
	public Integer ratingid;
	public Integer issubscribed;
	public Picture picture;
	public String starttime;
	public String endtime;
	public String categoryIds;
	public String genreIds;
	public String nodeId;
	
	public VAS() {}
	
	/**
	 * The order here is id, name, type, introduce, url, not the order the fields are declared in.
	 * It must match writeToParcel field for field.
	 */
	private VAS(Parcel in) {
		this.id = in.readString();
		this.name = in.readString();
		this.type = in.readString();
		this.introduce = in.readString();
		this.url = in.readString();
		// Integer.MIN_VALUE means the writer had null. A real rating of that value would also come
		// back as null.
		this.ratingid = in.readInt(); if(this.ratingid == Integer.MIN_VALUE) this.ratingid = null;
		this.issubscribed = in.readInt(); if(this.issubscribed == Integer.MIN_VALUE) this.issubscribed = null;
		this.picture = in.readParcelable(Picture.class.getClassLoader());
		this.starttime = in.readString();
		this.endtime = in.readString();
		this.categoryIds = in.readString();
		this.genreIds = in.readString();
		this.nodeId = in.readString();
	}
	
	/**
	 * Only id, type and url are set. Every other field stays null, so both Integer fields are
	 * later parcelled as the sentinel.
	 */
	public VAS(String id, String type, String url) {
		super();
		this.id = id;
		this.type = type;
		this.url = url;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.name);
		dest.writeString(this.type);
		dest.writeString(this.introduce);
		dest.writeString(this.url);
		// Unboxing a null ratingid throws, and the catch writes the sentinel so each Integer still
		// takes one int slot.
		try {
			dest.writeInt(this.ratingid);
		} catch (Exception e) {
			dest.writeInt(Integer.MIN_VALUE);
		}
		try {
			dest.writeInt(this.issubscribed);
		} catch (Exception e) {
			dest.writeInt(Integer.MIN_VALUE);
		}
		// picture may be null. writeParcelable records that, and readParcelable on the other side
		// returns null.
		dest.writeParcelable(this.picture, flags);
		dest.writeString(this.starttime);
		dest.writeString(this.endtime);
		dest.writeString(this.categoryIds);
		dest.writeString(this.genreIds);
		dest.writeString(this.nodeId);
	}

	public static final Creator<VAS> CREATOR = new Creator<VAS>() {
	    @Override
	    public VAS createFromParcel(Parcel in) {
	      return new VAS(in);
	    }

	    @Override
	    public VAS[] newArray(int size) {
	      return new VAS[size];
	    }
	};
}
