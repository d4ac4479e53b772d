/*
 * Extends Result with a play response's URL, VOD, id lists, channel id and start time, and moves
 * it through an Android Parcel. The Result part is written first by super.writeToParcel and read
 * first by super(parcel); this class's fields follow. retcode and retmsg, which this class assigns
 * but does not declare, are written a second time after vod, with Integer.MIN_VALUE standing for a
 * null retcode.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.Utils;

import java.util.ArrayList;

public class PlayResp extends Result {

	public static final Parcelable.Creator<PlayResp> CREATOR = new Parcelable.Creator<PlayResp>() {

		public PlayResp createFromParcel(Parcel in) {
			return new PlayResp(in);
		}

		public PlayResp[] newArray(int size) {
			return new PlayResp[size];
		}
	};
	
	public String url;
	public Vod vod;
	public PlayBill playbill;
	public int type;
	public ArrayList<String> profileIds;
	public ArrayList<String> deviceIds;
	public Integer omwChannelId;
	public long startTime;
    public Channel channel;

	/**
	 * Calls Result's no-argument constructor implicitly, so only url is set here.
	 */
	public PlayResp(String url) {
		this.url = url;
	}

	/**
	 * retcode.intValue() unboxes, so a null argument throws NullPointerException before Result is
	 * built.
	 */
	public PlayResp(Integer retcode) {
		super(retcode.intValue());
	}

	private PlayResp(Parcel parcel) {
		// The superclass reads its data first, matching super.writeToParcel running first.
		super(parcel);
		readFromParcel(parcel);
	}

	public int describeContents() {
		return 0;
	}

	private void readFromParcel(Parcel in) {
		url = in.readString();
		vod = in.readParcelable(Vod.class.getClassLoader());
        // Integer.MIN_VALUE is the null marker that writeToParcel writes when retcode is null.
        retcode = in.readInt();
        if (retcode == Integer.MIN_VALUE) {
            retcode = null;
        }
		retmsg = in.readString();
		profileIds = in.createStringArrayList();
		deviceIds = in.createStringArrayList();
		omwChannelId = Utils.readIntegerFromParcel(in);
		startTime = in.readLong();
	}

	public void writeToParcel(Parcel dest, int flags) {

		super.writeToParcel(dest, flags);
		dest.writeString(url);
		dest.writeParcelable(vod, flags);
        // Unboxing a null retcode throws NullPointerException, which is caught so the marker is
        // written instead.
        try {
            dest.writeInt(retcode);
        } catch (Exception e) {
            dest.writeInt(Integer.MIN_VALUE);
        }
		dest.writeString(retmsg);
		dest.writeStringList(profileIds);
		dest.writeStringList(deviceIds);
		Utils.writeIntegerToParcel(dest, omwChannelId);
		dest.writeLong(startTime);
	}

}
