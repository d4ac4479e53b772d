/*
 * Carries a play-record request, one boxed int and twelve strings, through an Android Parcel.
 * recordtype is written as a raw int and Integer.MIN_VALUE stands for null; the private
 * constructor turns that value back into null. All the strings follow in the same fixed order on
 * both sides.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayRecordReq implements Parcelable {

	public static final Parcelable.Creator<PlayRecordReq> CREATOR = new Parcelable.Creator<PlayRecordReq>() {

		public PlayRecordReq createFromParcel(Parcel in) {
			return new PlayRecordReq(in);
		}

		public PlayRecordReq[] newArray(int size) {
			return new PlayRecordReq[size];
		}
	};
	
	public Integer recordtype;
	public String channel;
	public String playtype;
	public String nextchannel;
	public String productId;
	public String categoryId;
	public String mediaId;
	public String nextMediaId;
	public String programId;
	public String startTime;
	public String endTime;
	public String cellId;
	public String msisdn;

	public PlayRecordReq() {
	}

	/**
	 * The int argument is boxed into recordtype, so this constructor never leaves it null.
	 */
	public PlayRecordReq(int recordtype, String channel, String playtype) {
		this.recordtype = recordtype;
		this.channel = channel;
		this.playtype = playtype;
	}

	/**
	 * Integer.MIN_VALUE is the null marker written by writeToParcel, so a real recordtype of
	 * Integer.MIN_VALUE also comes back as null.
	 */
	private PlayRecordReq(Parcel parcel) {
        recordtype = parcel.readInt();
        if (recordtype == Integer.MIN_VALUE) {
            recordtype = null;
        }
		channel = parcel.readString();
		playtype = parcel.readString();
		nextchannel = parcel.readString();
		productId = parcel.readString();
		categoryId = parcel.readString();
		mediaId = parcel.readString();
		nextMediaId = parcel.readString();
		programId = parcel.readString();
		startTime = parcel.readString();
		endTime = parcel.readString();
		cellId = parcel.readString();
		msisdn = parcel.readString();
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {

        // writeInt unboxes recordtype; when it is null the unboxing throws NullPointerException,
        // which is caught so the null marker is written in its place.
        try {
            dest.writeInt(recordtype);
        } catch (Exception e) {
            dest.writeInt(Integer.MIN_VALUE);
        }
		dest.writeString(channel);
		dest.writeString(playtype);
		dest.writeString(nextchannel);
		dest.writeString(productId);
		dest.writeString(categoryId);
		dest.writeString(mediaId);
		dest.writeString(nextMediaId);
		dest.writeString(programId);
		dest.writeString(startTime);
		dest.writeString(endTime);
		dest.writeString(cellId);
		dest.writeString(msisdn);
	}

}
