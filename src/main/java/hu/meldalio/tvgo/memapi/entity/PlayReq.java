/*
 * Carries a play request, thirteen strings and one boxed playtype, through an Android Parcel.
 * readFromParcel and writeToParcel walk the fields in the same order, and playtype goes through
 * the Utils Integer read and write pair so a null can take its slot. Fields not set by a
 * constructor stay null and still occupy their slots in the parcel.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.Utils;

public class PlayReq implements Parcelable {

	public static final Parcelable.Creator<PlayReq> CREATOR = new Parcelable.Creator<PlayReq>() {

		public PlayReq createFromParcel(Parcel in) {
			return new PlayReq(in);
		}

		public PlayReq[] newArray(int size) {
			return new PlayReq[size];
		}
	};
	
	public String contentid;
	public String mediaid;
	public String playbillid;
	public String begintime;
	public String endtime;
	public Integer playtype;
	public String productId;
	public String profileId;
	public String deviceId;
	public String catchupMediaId;
	public String authContentId;
	public String categoryId;
	public String pvrId;
	public String subscriptionKey;

	public PlayReq() {
	}

	/**
	 * Reached only through CREATOR; all decoding happens in readFromParcel.
	 */
	private PlayReq(Parcel parcel) {
		readFromParcel(parcel);
	}

	/**
	 * Sets only the content, media and play type; every other field stays null until assigned.
	 */
	public PlayReq(String contentid, String mediaid, Integer playtype) {
		this.contentid = contentid;
		this.mediaid = mediaid;
		this.playtype = playtype;
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Must mirror writeToParcel field by field; a field added to one method must be added to the
	 * other at the same position.
	 */
	private void readFromParcel(Parcel in) {
		contentid = in.readString();
		mediaid = in.readString();
		playbillid = in.readString();
		begintime = in.readString();
		endtime = in.readString();
		// Read with the same Utils helper pair that writeToParcel uses for playtype.
		playtype = Utils.readIntegerFromParcel(in);
		productId = in.readString();
		profileId = in.readString();
		deviceId = in.readString();
		catchupMediaId = in.readString();
		authContentId = in.readString();
		categoryId = in.readString();
		pvrId = in.readString();
		subscriptionKey = in.readString();
	}

	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(contentid);
		dest.writeString(mediaid);
		dest.writeString(playbillid);
		dest.writeString(begintime);
		dest.writeString(endtime);
		Utils.writeIntegerToParcel(dest, playtype);
		dest.writeString(productId);
		dest.writeString(profileId);
		dest.writeString(deviceId);
		dest.writeString(catchupMediaId);
		dest.writeString(authContentId);
		dest.writeString(categoryId);
		dest.writeString(pvrId);
		dest.writeString(subscriptionKey);
	}

}
