/*
 * Describes one video-on-demand item and makes it parcelable, including its nested media files,
 * clips, chapters, casts, parent series and device groups. writeToParcel writes every declared
 * field, and readFromParcel reads them in the same sequence. The blank-line groups in the two
 * methods mirror each other to make that order easier to check. Nullable Integers go through the
 * Utils helpers, and the enum type goes through Utils enum helpers. Lists go through typed-list
 * calls whose element CREATORs rebuild each entry.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.moziarena.entity.Cast;
import hu.meldalio.moziarena.entity.Chapter;
import hu.meldalio.moziarena.entity.NamedParameter;
import hu.meldalio.tvgo.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class Vod implements Parcelable {
	
	public String id;
	public String name;
	public ContenttypeType type;
	public String introduce;
	public String price;
	public String tags;
	public String genres;
	public Integer sitcomnum;
	public List<VodMediaFile> mediafiles;
	public List<VodMediaFile> clipfiles;
	public List<Chapter> chapters;
	/**
	 * This is a primitive long, so it defaults to 0 and has no null case in the Parcel.
	 */
	public long rentperiod;
	public Picture picture;
	public List<Sitcom> fathervodlist;
	public Integer isfavorited;
	public Integer vodtype;
	public Integer issubscribed;
	public List<CastInfo> casts;
	public Integer scoresum;
	public String foreignsn;
	public Cast cast;
	public Integer visittimes;
	public String subtitles;
	public String country;
	public String statictimes;
	public String lowestprice;
	public String languages;
	public String awards;
	public String produceZone;
	public Integer averagescore;
	public String keyword;
	public List<NamedParameter> names;
	public String starttime;
	public String endtime;
	public String producedate;
	public Integer creditVodSendLoyalty;
	public Integer ratingid;
	public Integer isRefresh;
	public Integer subscriptionType;
	public List<String> genreIds;
	public Integer episodeTotalCount;
	/**
	 * This field starts as an empty list, but both the public constructor and readFromParcel
	 * replace it, possibly with null.
	 */
	public List<DeviceGroup> deviceGroups = new ArrayList<DeviceGroup>();
	public String advisory;
	public String restriction;
	public Integer isPlayable;
	public List<String> categoryIds;
	public Integer loyaltyCount;
	public String contentRating;
	
	/**
	 * Starts six list fields as empty lists so a fresh Vod can be appended to. genreIds and
	 * categoryIds get no default and stay null.
	 */
	private Vod() { 
		mediafiles = new ArrayList<VodMediaFile>(); 
		clipfiles = new ArrayList<VodMediaFile>();
		chapters = new ArrayList<Chapter>();
		fathervodlist = new ArrayList<Sitcom>();
		names = new ArrayList<NamedParameter>();
		casts = new ArrayList<CastInfo>();
	}

	/**
	 * this() runs first to create the default lists. The assignments below then replace
	 * mediafiles, casts, names and deviceGroups with the arguments, and a null argument replaces
	 * the empty list. clipfiles, chapters and fathervodlist keep their empty defaults.
	 */
	public Vod(String id, ContenttypeType type,
			List<VodMediaFile> mediafiles, List<CastInfo> casts, Integer scoresum,
			List<NamedParameter> names, List<String> genreIds, List<DeviceGroup> deviceGroups) {
		this();
		
		this.id = id;
		this.type = type;
		this.mediafiles = mediafiles;
		this.casts = casts;
		this.scoresum = scoresum;
		this.names = names;
		this.genreIds = genreIds;
		this.deviceGroups = deviceGroups;
	}
	
	private Vod(Parcel in) {
		// readFromParcel later reassigns every list, so once it finishes, each list reflects what
		// was written, including null.
		this();
		readFromParcel(in);
	}

	/**
	 * The reads are positional and must follow writeToParcel exactly. Moving one line on either
	 * side shifts every later field onto the wrong data.
	 */
	private void readFromParcel(Parcel in) {
		this.id = in.readString();
		this.name = in.readString();
		// Paired with Utils.writeEnumToParcel at the same position in writeToParcel.
		this.type = Utils.readEnumFromParcel(in, ContenttypeType.class);
		this.introduce = in.readString();
		this.picture = in.readParcelable(Picture.class.getClassLoader());
		this.cast = in.readParcelable(Cast.class.getClassLoader());
		this.sitcomnum = in.readInt(); if(this.sitcomnum == Integer.MIN_VALUE) this.sitcomnum = null;
		this.price = in.readString();
		this.tags = in.readString();
		this.genres = in.readString();
		// Builds a new ArrayList, using VodMediaFile.CREATOR for each element. A list written as
		// null comes back as null, not empty.
		this.mediafiles = in.createTypedArrayList(VodMediaFile.CREATOR);
		this.clipfiles = in.createTypedArrayList(VodMediaFile.CREATOR);
		this.chapters = in.createTypedArrayList(Chapter.CREATOR);
		this.rentperiod = in.readLong();
		// Paired with Utils.writeIntegerToParcel for ratingid. The same pairing holds for every
		// Utils Integer read below.
		this.ratingid = Utils.readIntegerFromParcel(in);
		
		this.starttime = in.readString();
		this.endtime = in.readString();
		this.isfavorited = Utils.readIntegerFromParcel(in);
		this.vodtype = Utils.readIntegerFromParcel(in);
		this.issubscribed = Utils.readIntegerFromParcel(in);
		this.producedate = in.readString();
		this.foreignsn = in.readString();
		this.fathervodlist = in.createTypedArrayList(Sitcom.CREATOR);
		this.statictimes = in.readString();
		this.averagescore = Utils.readIntegerFromParcel(in);
		
		this.languages = in.readString();
		this.lowestprice = in.readString();
		this.visittimes = Utils.readIntegerFromParcel(in);
		this.country = in.readString();
		this.subtitles = in.readString();
		this.awards =  in.readString();
		this.produceZone = in.readString();
		this.creditVodSendLoyalty = Utils.readIntegerFromParcel(in);
		this.casts = in.createTypedArrayList(CastInfo.CREATOR);
		this.isRefresh = Utils.readIntegerFromParcel(in);
		
		this.subscriptionType = Utils.readIntegerFromParcel(in);
		this.scoresum = Utils.readIntegerFromParcel(in);
		this.keyword = in.readString();
		this.names = in.createTypedArrayList(NamedParameter.CREATOR);
		this.episodeTotalCount = Utils.readIntegerFromParcel(in);
		// Rebuilds the string list that writeStringList wrote. A null list stays null.
		this.genreIds = in.createStringArrayList();
		
		this.deviceGroups = in.createTypedArrayList(DeviceGroup.CREATOR);
		this.advisory = in.readString();
		this.restriction = in.readString();
		this.isPlayable = Utils.readIntegerFromParcel(in);
		this.categoryIds = in.createStringArrayList();
		this.loyaltyCount = Utils.readIntegerFromParcel(in);
		this.contentRating = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order defines the Parcel layout that readFromParcel consumes.
		dest.writeString(this.id);
		dest.writeString(this.name);
		Utils.writeEnumToParcel(dest, this.type);
		dest.writeString(this.introduce);
		dest.writeParcelable(this.picture, flags);
		dest.writeParcelable(this.cast, flags);
		Utils.writeIntegerToParcel(dest, this.sitcomnum);
		dest.writeString(this.price);
		dest.writeString(this.tags);
		dest.writeString(this.genres);
		// writeTypedList calls each element's own writeToParcel. The reader therefore needs the
		// matching CREATOR for VodMediaFile, Chapter, Sitcom, CastInfo, NamedParameter and
		// DeviceGroup.
		dest.writeTypedList(this.mediafiles);
		dest.writeTypedList(this.clipfiles);
		dest.writeTypedList(this.chapters);
		dest.writeLong(this.rentperiod);
		Utils.writeIntegerToParcel(dest, ratingid);
		
		dest.writeString(this.starttime);
		dest.writeString(this.endtime);
		Utils.writeIntegerToParcel(dest, this.isfavorited);
		Utils.writeIntegerToParcel(dest, this.vodtype);
		Utils.writeIntegerToParcel(dest, this.issubscribed);
		dest.writeString(this.producedate);
		dest.writeString(this.foreignsn);
		dest.writeTypedList(this.fathervodlist);
		dest.writeString(this.statictimes);
		Utils.writeIntegerToParcel(dest, this.averagescore);
		
		dest.writeString(this.languages);
		dest.writeString(this.lowestprice);
		Utils.writeIntegerToParcel(dest, this.visittimes);
		dest.writeString(this.country);
		dest.writeString(this.subtitles);
		dest.writeString(this.awards);
		dest.writeString(this.produceZone);
		Utils.writeIntegerToParcel(dest, this.creditVodSendLoyalty);
		dest.writeTypedList(this.casts);
		Utils.writeIntegerToParcel(dest, this.isRefresh);
		
		Utils.writeIntegerToParcel(dest, this.subscriptionType);
		Utils.writeIntegerToParcel(dest, this.scoresum);
		dest.writeString(this.keyword);
		dest.writeTypedList(this.names);
		Utils.writeIntegerToParcel(dest, this.episodeTotalCount);
		dest.writeStringList(this.genreIds);
		
		dest.writeTypedList(this.deviceGroups);
		dest.writeString(this.advisory);
		dest.writeString(this.restriction);
		Utils.writeIntegerToParcel(dest, this.isPlayable);
		dest.writeStringList(this.categoryIds);
		Utils.writeIntegerToParcel(dest, this.loyaltyCount);
		dest.writeString(this.contentRating);
	}

	/**
	 * Lets the platform and other parcelables rebuild a Vod through the private Parcel
	 * constructor.
	 */
	public static final Creator<Vod> CREATOR = new Creator<Vod>() {
        @Override
        public Vod createFromParcel(Parcel in) {
          return new Vod(in);
        }

        @Override
        public Vod[] newArray(int size) {
          return new Vod[size];
        }
    };
}
