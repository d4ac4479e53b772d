/*
 * Models a play-record request in two forms: XML, which Simple XML reads and writes under a
 * PlayRecordReq root, and an Android Parcelable for passing between components. The three-argument
 * constructor sets the three required elements, recordtype, channel and playtype, and code sets
 * the other fields directly. writeToParcel and the private Parcel constructor must handle the same
 * fields in the same order, because a parcel carries values by position only.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "PlayRecordReq", strict = false)
@Order(elements={"recordtype", "channel", "playtype", "nextchannel"})
public class PlayRecordReq implements Parcelable {
	@Element(required = true)
	public String channel;
	@Element(required = false)
	public String categoryId;
	@Element(required = false)
	public String programId;
	@Element(required = false)
	public String productId;
	@Element(required = false)
	public String mediaId;
	@Element(required = false)
	public String msisdn;
	@Element(required = false)
	public String cellId;
	@Element(required = true)
	public Integer recordtype;
	@Element(required = false)
	public String startTime;
	@Element(required = true)
	public String playtype;
	@Element(required = false)
	public String nextchannel;
	@Element(required=false)
	public String nextMediaId;
	// The XML element names are SAI and MAI in capitals, unlike the field names.
	@Element(name = "SAI", required = false)
	public String sai;
	@Element(name = "MAI", required = false)
	public String mai;
	@Element(required = false)
	public String endTime;

	public PlayRecordReq() {
	}

	public PlayRecordReq(int recordtype, String channel, String playtype) {
		this.recordtype = recordtype;
		this.channel = channel;
		this.playtype = playtype;
	}

	// //////////////////////////////////////////////
	// ////////////////Parcelable///////////////////
	// /////////////////////////////////////////////

	public static final Creator<PlayRecordReq> CREATOR = new Creator<PlayRecordReq>() {
		public PlayRecordReq createFromParcel(Parcel in) {
			return new PlayRecordReq(in);
		}

		public PlayRecordReq[] newArray(int size) {
			return new PlayRecordReq[size];
		}
	};

	// Reads fields in exactly the order writeToParcel wrote them: recordtype first, then the
	// strings from channel through msisdn. A recordtype that really was Integer.MIN_VALUE also
	// comes back as null.
	private PlayRecordReq(Parcel in) {
		// Integer.MIN_VALUE marks a null recordtype
		recordtype = in.readInt();
		if(recordtype == Integer.MIN_VALUE)
			recordtype = null;
        channel = in.readString();
        playtype = in.readString();
        nextchannel = in.readString();
        productId = in.readString();
        categoryId = in.readString();
        mediaId = in.readString();
        nextMediaId = in.readString();
        programId = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        cellId = in.readString();
        sai = in.readString();
        mai = in.readString();
        msisdn = in.readString(); 
    }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// When recordtype is null, unboxing it for writeInt throws NullPointerException, so
		// control reaches the catch, which writes the Integer.MIN_VALUE marker instead.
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
		dest.writeString(sai);
		dest.writeString(mai);
		dest.writeString(msisdn);
	}
}
