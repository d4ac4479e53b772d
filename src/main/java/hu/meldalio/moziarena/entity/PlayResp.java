/*
 * Holds a play response: the playback url, a return code and message, and optional lists of
 * profile and device ids, all read from XML by Simple XML along with an optional Channel or Vod.
 * playbill, type, omwChannelId and startTime have no XML annotation, so only code or the parcel
 * fills them. The parcel carries none of channel, playbill or type, so they come back as null,
 * null and 0.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "PlayResp", strict = false)
@Order(elements = { "url", "retcode", "retmsg", "profileIds", "deviceIds" })
public class PlayResp implements Parcelable {
	@Element(required = false)
	public Integer retcode;
	@Element(required = false)
	public String url;
	@Element(required = false)
	public String retmsg;
	@ElementList(inline = true, required = false, entry = "profileIds")
	public ArrayList<String> profileIds;
	@ElementList(inline = true, required = false, entry = "deviceIds")
	public ArrayList<String> deviceIds;
	@Element(required = false)
	public Channel channel;
	@Element(required = false)
	public Vod vod;
	public PlayBill playbill;
	public int type;
	public String omwChannelId;
	public long startTime;

	public PlayResp(Integer retcode) {
		this.retcode = retcode;
	}

	// The annotated url parameter lets Simple XML build a response through this constructor.
	public PlayResp(@Element(name = "url") String url) {
		this.url = url;
	}

	// //////////////////////////////////////////
	// //////////// Parcelable //////////////////
	// //////////////////////////////////////////

	public static final Creator<PlayResp> CREATOR = new Creator<PlayResp>() {
		public PlayResp createFromParcel(Parcel in) {
			return new PlayResp(in);
		}

		public PlayResp[] newArray(int size) {
			return new PlayResp[size];
		}
	};

	private PlayResp(Parcel in) {
		readFromParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	// Reads in writeToParcel's order. vod is rebuilt with Vod's class loader, and the two id lists
	// come back as new ArrayLists.
	private void readFromParcel(Parcel in) {
		url = in.readString();
		vod = (Vod) in.readParcelable(Vod.class.getClassLoader());
		// Integer.MIN_VALUE marks a null retcode
		retcode = in.readInt();
		if(retcode == Integer.MIN_VALUE)
			retcode = null;
		retmsg = in.readString();
		profileIds = in.createStringArrayList();
		deviceIds = in.createStringArrayList();
		omwChannelId = in.readString();
		startTime = in.readLong();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(url);
		dest.writeParcelable(vod, flags);
		// A null retcode throws NullPointerException when unboxed, so the catch writes the marker
		// that readFromParcel turns back into null.
		try {
			dest.writeInt(retcode);
		} catch (Exception e) {
			dest.writeInt(Integer.MIN_VALUE);
		}
		dest.writeString(retmsg);
		dest.writeStringList(profileIds);
		dest.writeStringList(deviceIds);
		dest.writeString(omwChannelId);
		dest.writeLong(startTime);
	}
	
}
