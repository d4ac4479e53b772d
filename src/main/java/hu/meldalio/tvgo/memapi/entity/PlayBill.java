/*
 * Carries one programme entry's data, plain strings and boxed Integers plus nested Picture, Cast
 * and CastInfo objects, through an Android Parcel. The private Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, so both lists must change together. Integer fields
 * go through the Utils.readIntegerFromParcel and Utils.writeIntegerToParcel pair. Nested objects
 * use readParcelable with their own class loader, and the casts list uses CastInfo.CREATOR.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.moziarena.entity.Cast;
import hu.meldalio.tvgo.util.Utils;

import java.util.ArrayList;

public class PlayBill implements Parcelable {
	
	public static final Parcelable.Creator<PlayBill> CREATOR = new Parcelable.Creator<PlayBill>() {

		public PlayBill createFromParcel(Parcel in) {
			return new PlayBill(in);
		}

		public PlayBill[] newArray(int size) {
			return new PlayBill[size];
		}
	};

	public String id;
	public Integer channelid;
	public String name;
	public String type;
	public String introduce;
	public String starttime;
	public String endtime;
	public Integer ratingid;
	public Picture picture;
	public Integer istvod;
	public Integer issubscribed;
	public Integer isppv;
	public Integer ppvsubscribed;
	public String seriesID;
	public String foreignsn;
	public Integer isnpvr;
	public Cast cast;

	/**
	 * Written with writeTypedList and rebuilt with createTypedArrayList(CastInfo.CREATOR), so its
	 * elements must be CastInfo.
	 */
	public ArrayList<CastInfo> casts;

	public Integer subNum;
	public Integer seasonNum;
	public String contentId;
	public Integer contentType;
	public String subName;
	public String contentRating;
	public String genres;

	public ArrayList<String> genreIds;

	public String country;
	public String producedate;
	public String keyword;
	public String programType;
	public Integer visittimes;
	public ArrayList<String> advisory;

	public PlayBill() {
	}

	/**
	 * Reached only through CREATOR; each line matches the same position in writeToParcel, and one
	 * read out of place shifts every field after it.
	 */
	private PlayBill(Parcel parcel) {
		id = parcel.readString();
		channelid = Utils.readIntegerFromParcel(parcel);
		name = parcel.readString();
		type = parcel.readString();
		introduce = parcel.readString();
		starttime = parcel.readString();
		endtime = parcel.readString();
		ratingid = Utils.readIntegerFromParcel(parcel);
		// The Picture class loader lets readParcelable find Picture's CREATOR for the value
		// written by writeParcelable.
		picture = parcel.readParcelable(Picture.class.getClassLoader());
		istvod = Utils.readIntegerFromParcel(parcel);
		issubscribed = Utils.readIntegerFromParcel(parcel);
		isppv = Utils.readIntegerFromParcel(parcel);
		ppvsubscribed = Utils.readIntegerFromParcel(parcel);
		seriesID = parcel.readString();
		foreignsn = parcel.readString();
		isnpvr = Utils.readIntegerFromParcel(parcel);
		cast = parcel.readParcelable(Cast.class.getClassLoader());
		// Builds a new list from the typed entries written by writeTypedList.
		casts = parcel.createTypedArrayList(CastInfo.CREATOR);
		subNum = Utils.readIntegerFromParcel(parcel);
		seasonNum = Utils.readIntegerFromParcel(parcel);
		contentId = parcel.readString();
		contentType = Utils.readIntegerFromParcel(parcel);
		subName = parcel.readString();
		contentRating = parcel.readString();
		genres = parcel.readString();
		genreIds = parcel.createStringArrayList();
		country = parcel.readString();
		producedate = parcel.readString();
		keyword = parcel.readString();
		programType = parcel.readString();
		visittimes = Utils.readIntegerFromParcel(parcel);
		advisory = parcel.createStringArrayList();
	}

	/**
	 * isppv arrives as a primitive int and is boxed into the Integer field, so it cannot be null
	 * here, unlike the other Integer parameters.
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

	public int describeContents() {
		return 0;
	}

	/**
	 * Compares the unboxed issubscribed with 1, so it must be set first; a null value throws
	 * NullPointerException on unboxing.
	 */
	public boolean isChannelSubscribed() {
		return (issubscribed == 1);
	}

	/**
	 * Order here defines the parcel layout the private constructor reads back.
	 */
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(id);
		Utils.writeIntegerToParcel(dest, channelid);
		dest.writeString(name);
		dest.writeString(type);
		dest.writeString(introduce);
		dest.writeString(starttime);
		dest.writeString(endtime);
		Utils.writeIntegerToParcel(dest, ratingid);
		dest.writeParcelable(picture, flags);
		Utils.writeIntegerToParcel(dest, istvod);
		Utils.writeIntegerToParcel(dest, issubscribed);
		Utils.writeIntegerToParcel(dest, isppv);
		Utils.writeIntegerToParcel(dest, ppvsubscribed);
		dest.writeString(seriesID);
		dest.writeString(foreignsn);
		Utils.writeIntegerToParcel(dest, isnpvr);
		dest.writeParcelable(cast, flags);
		dest.writeTypedList(casts);
		Utils.writeIntegerToParcel(dest, subNum);
		Utils.writeIntegerToParcel(dest, seasonNum);
		dest.writeString(contentId);
		Utils.writeIntegerToParcel(dest, contentType);
		dest.writeString(subName);
		dest.writeString(contentRating);
		dest.writeString(genres);
		dest.writeStringList(genreIds);
		dest.writeString(country);
		dest.writeString(producedate);
		dest.writeString(keyword);
		dest.writeString(programType);
		Utils.writeIntegerToParcel(dest, visittimes);
		dest.writeStringList(advisory);
	}
}
