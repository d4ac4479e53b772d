/*
 * Models a playback request for Simple XML, under a PlayReq root, and for Android parceling.
 * contentid, mediaid and playtype are the required elements, and the annotated constructor sets
 * all three together; every other field is optional. readFromParcel and writeToParcel share one
 * field order, which differs from the declaration order. playtype goes between the strings through
 * ActivityRouter's Integer helpers.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="PlayReq", strict=false)
public class PlayReq implements Parcelable {
	@Element(required = true)
	public String contentid;
	@Element(required = false)
	public String categoryId;
	@Element(required=true)
	public String mediaid;
	@Element(required = true)
	public Integer playtype;
	@Element(required = false)
	public String playbillid;
	@Element(required = false)
	public String begintime;
	@Element(required = false)
	public String endtime;
	@Element(required = false)
	public String pvrId;
	@Element(required = false)
	public String productId;
	@Element(required = false)
	public String profileId;
	@Element(required = false)
	public String deviceId;
	@Element(required = false)
	public String catchupMediaId;
	@Element(required = false)
	public String authContentId;
	@Element(required = false)
	public String subscriptionKey;

    public PlayReq() {
    }

	public PlayReq(@Element(name="contentid") String contentid, @Element(name="mediaid") String mediaid, @Element(name="playtype") Integer playtype) {
		this.contentid = contentid;
		this.mediaid = mediaid;
		this.playtype = playtype;
	}

	// //////////////////////////////////////////
	// //////////// Parcelable //////////////////
	// //////////////////////////////////////////

	public static final Creator<PlayReq> CREATOR = new Creator<PlayReq>() {
		public PlayReq createFromParcel(Parcel in) {
			return new PlayReq(in);
		}

		public PlayReq[] newArray(int size) {
			return new PlayReq[size];
		}
	};

	private PlayReq(Parcel in) {
		readFromParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Mirrors writeToParcel step for step. Moving any read shifts every later value into the wrong
	 * field; for example, categoryId is declared near the top but read near the end.
	 */
	private void readFromParcel(Parcel in) {
		contentid = in.readString();
		mediaid = in.readString();
		playbillid = in.readString();
		begintime = in.readString();
		endtime = in.readString();
		// playtype must be read with readInteger at the same position where writeToParcel used
		// writeInteger, because the two helpers form one pair.
		playtype = ActivityRouter.readInteger(in, playtype);
		productId = in.readString();
		profileId = in.readString();
		deviceId = in.readString();
		catchupMediaId = in.readString();
		authContentId = in.readString();
		categoryId = in.readString();
		pvrId = in.readString();
		subscriptionKey = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(contentid);
		dest.writeString(mediaid);
		dest.writeString(playbillid);
		dest.writeString(begintime);
		dest.writeString(endtime);
		ActivityRouter.writeInteger(dest,playtype);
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
