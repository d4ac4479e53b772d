/*
 * Holds one programme entry bound from XML, with channel, timing, subscription flags, cast and
 * descriptive metadata, and copies it across Android Parcels. writeToParcel and the private Parcel
 * constructor walk the fields in one fixed order. Nullable Integers go through the ActivityRouter
 * write and read helpers, nested Picture and Cast through writeParcelable with their class
 * loaders, the CastInfo list through its CREATOR, and the advisory list as strings.
 * isChannelSubscribed reads the subscription flag.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import java.util.ArrayList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

/** 'Programme' */
public class PlayBill implements Parcelable {
	
	@Element(required=true)
	public String id;
	
	/**
	 * required=true means Simple XML rejects input that lacks this element, and the same holds for
	 * every field marked so.
	 */
	@Element(required=true)
	public Integer channelid;
	
	@Element(required=false)
	public String name;
	
	@Element(required=true)
	public String type;
	
	@Element(required=false)
	public String introduce;
	
	@Element(required=true)
	public String starttime;
	
	@Element(required=true)
	public String endtime;
	
	@Element(required=false)
	public Integer ratingid;
	
	@Element(required=false)
	public Picture picture;
	
	@Element(required=true)
	public Integer istvod;

	@Element(required=true)
	public Integer issubscribed;
	
	/** 'isPPV' */
	public @Element(required=true) Integer isppv;

	@Element(required=true)
	public Integer ppvsubscribed;
	
	@Element(required=false)
	public String seriesID;
	
	@Element(required=true)
	public String foreignsn;

	@Element(required=true)
	public Integer isnpvr;

	@Element(required=false)
	public Cast cast;

	@Element(required=false)
	public ArrayList<CastInfo> casts;

	@Element(required=false)
	public Integer subNum;
	
	@Element(required=false)
	public Integer seasonNum;
	
	@Element(required=false)
	public String contentId;
	
	@Element(required=false)
	public Integer contentType;
	
	@Element(required=false)
	public String subName;
	
	@Element(required=false)
	public String contentRating;
	
	@Element(required=false)
	public String genres;
	
	@Element(required=false)
	public String genreIds;
	
	@Element(required=false)
	public String country;
	
	@Element(required=false)
	public String producedate;
	
	@Element(required=false)
	public String keyword;
	
	@Element(required=false)
	public String programType;
	
	@Element(required=false)
	public Integer visittimes;
	
    @ElementList(required = false)
    public ArrayList<String> advisory;


	public PlayBill() { }
	

	/**
	 * Sets exactly the eleven elements marked required, leaving the optional ones null; isppv
	 * arrives as an int and is autoboxed.
	 */
	public PlayBill(String id, Integer channelid, String type, String starttime, String endtime, Integer istvod, Integer issubscribed, int isppv, Integer ppvsubscribed, String foreignsn, Integer isnpvr) {
		this.id = id;
		this.channelid = channelid;
		this.type = type;
		this.starttime = starttime;
		this.endtime = endtime;
		this.istvod = istvod;
		this.issubscribed = issubscribed;
		this.isppv = isppv;
		this.ppvsubscribed = ppvsubscribed;
		this.foreignsn = foreignsn;
		this.isnpvr = isnpvr;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		// Each Integer written with writeNullableInt is read back with readNullableInt at the same
		// position in the Parcel constructor; mixing in a plain writeInt would shift every later
		// field.
		ActivityRouter.writeNullableInt(dest, channelid);
		dest.writeString(name);
		dest.writeString(type);
		dest.writeString(introduce);
		dest.writeString(starttime);
		dest.writeString(endtime);
		ActivityRouter.writeNullableInt(dest, ratingid);
		dest.writeParcelable(picture, flags);
		ActivityRouter.writeNullableInt(dest, istvod);
		ActivityRouter.writeNullableInt(dest, issubscribed);
		ActivityRouter.writeNullableInt(dest, isppv);
		ActivityRouter.writeNullableInt(dest, ppvsubscribed);
		dest.writeString(seriesID);
		dest.writeString(foreignsn);
		ActivityRouter.writeNullableInt(dest, isnpvr);
		dest.writeParcelable(cast, flags);
		// writeTypedList writes a null casts list as a -1 length, and createTypedArrayList returns
		// null for it.
		dest.writeTypedList(casts);
		ActivityRouter.writeNullableInt(dest, subNum);
		ActivityRouter.writeNullableInt(dest, seasonNum);
		dest.writeString(contentId);
		ActivityRouter.writeNullableInt(dest, contentType);
		dest.writeString(subName);
		dest.writeString(contentRating);
		dest.writeString(genres);
		dest.writeString(genreIds);
		dest.writeString(country);
		dest.writeString(producedate);
		dest.writeString(keyword);
		dest.writeString(programType);
		ActivityRouter.writeNullableInt(dest, visittimes);
		// Last field; writeStringList pairs with createStringArrayList below, and a null list
		// stays null.
		dest.writeStringList(advisory);
	}
	
	
	private PlayBill(Parcel in) {
		this.id = in.readString();
		// The second argument is the field's current value, which is still null here because the
		// constructor has not set it yet.
		this.channelid = ActivityRouter.readNullableInt(in, channelid);
		this.name = in.readString();
		this.type = in.readString();
		this.introduce = in.readString();
		this.starttime = in.readString();
		this.endtime = in.readString();
		this.ratingid = ActivityRouter.readNullableInt(in, ratingid);
		// Picture's class loader lets readParcelable resolve the class name written by
		// writeParcelable and find its CREATOR; Cast is read the same way below.
		this.picture = in.readParcelable(Picture.class.getClassLoader());
		this.istvod = ActivityRouter.readNullableInt(in, istvod);
		this.issubscribed = ActivityRouter.readNullableInt(in, issubscribed);
		this.isppv = ActivityRouter.readNullableInt(in, isppv);
		this.ppvsubscribed = ActivityRouter.readNullableInt(in, ppvsubscribed);
		this.seriesID = in.readString();
		this.foreignsn = in.readString();
		this.isnpvr = ActivityRouter.readNullableInt(in, isnpvr);
		this.cast = in.readParcelable(Cast.class.getClassLoader());
		this.casts = in.createTypedArrayList(CastInfo.CREATOR);
		this.subNum = ActivityRouter.readNullableInt(in, subNum);
		this.seasonNum = ActivityRouter.readNullableInt(in, seasonNum);
		this.contentId = in.readString();
		this.contentType = ActivityRouter.readNullableInt(in, contentType);
		this.subName = in.readString();
		this.contentRating = in.readString();
		this.genres = in.readString();
		this.genreIds = in.readString();
		this.country = in.readString();
		this.producedate = in.readString();
		this.keyword = in.readString();
		this.programType = in.readString();
		this.visittimes = ActivityRouter.readNullableInt(in, visittimes);
		this.advisory = in.createStringArrayList();
	}
	

	public static final Parcelable.Creator<PlayBill> CREATOR = new Parcelable.Creator<PlayBill>() {

		@Override
		public PlayBill createFromParcel(Parcel in) {
			return new PlayBill(in);
		}

		@Override
		public PlayBill[] newArray(int size) {
			return new PlayBill[size];
		}

	};
	
	
	/**
	 * Precondition: issubscribed is non-null, as the XML marks it required. The unboxed value must
	 * equal 1 for true, so 0 or any other number gives false, and a null would throw
	 * NullPointerException.
	 */
	public boolean isChannelSubscribed() {
		return issubscribed.intValue() == 1;
	}

}
