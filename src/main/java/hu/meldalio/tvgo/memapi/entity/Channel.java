/*
 * Holds one channel's descriptive, playback and subscription attributes as public fields and moves
 * them between Android components as a Parcelable. The private Parcel constructor, reached through
 * CREATOR, reads the fields in exactly the order writeToParcel writes them. Strings are written
 * directly, the nested Picture, ChannelLogo and DVBInfo objects go as parcelables, the two lists
 * go as typed lists, and every Integer goes as a plain int. A null Integer survives the trip
 * through a sentinel: it is written as Integer.MIN_VALUE, and that value turns back into null on
 * reading. Adding, removing or reordering a field must therefore be done identically in both
 * methods.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.moziarena.entity.NamedParameter;

import java.util.List;

/**
 * Every field is public and mutable, and nothing is validated. The Integer fields can be null, and
 * the parcel format keeps null apart from zero.
 */
public class Channel implements Parcelable {

	public String id;
	public String name;
	public String type;
	public String introduce;
	public Integer previewenable;
	public Integer previewlength;
	public Integer previewcount;
	public String multicastsourceip;
	public Integer haspip;
	public String pipmulticastip;
	public Integer pipmulticastport;
	public String pipmulticastsourceip;
	public Integer pipfccenable;
	public Integer status;
	public Integer channo;
	public Integer fccenable;
	public Integer encrypt;
	public Integer bitrate;
	public String playurl;
	public Integer definition;
	public Picture picture;
	public Integer iscpvr;

	public Integer ispltv;
	public Integer pltvlength;
	public Integer istvod;
	public Integer islocaltimeshift;

	public ChannelLogo logo;
	public Integer isfavorited;
	public Integer ratingid;
	public Integer issubscribed;
	public Integer isppv;
	public Integer cpvrsubscribed;
	public Integer recordlength;

	public Integer BTVType;
	public Integer isnpvr;
	public Integer HDCPEnable;
	public Integer macrovision;
	public Integer CGMSA;
	public Integer pltvsubscribed;
	public Integer localtimeshiftsubscribed;
	public Integer tvodsubscribed;
	public Integer pipbitrate;
	public Integer npvrlength;
	public Integer npvrsubscribed;
	public String mediaid;
	public String price;
	public Integer slstype;
	public String languages;
	public Integer statictimes;
	public Integer averagescore;

	public DVBInfo dvbInfo;
	public String supportTerminal;
	public Integer fileFormat;
	public String blockedNetwork;
	public Integer playEnable;
	/**
	 * Both lists may be null. writeTypedList records a null list as a marker and
	 * createTypedArrayList gives null back, while an empty list comes back as an empty list.
	 */
	public List<DeviceGroup> deviceGroups;
	public List<NamedParameter> restrictions;
	public String catchupMediaId;

	/**
	 * Leaves every field null; callers fill in the public fields directly.
	 */
	public Channel() {
	}

	/**
	 * A Parcel carries no field names, only a sequence of values. Any mismatch in order or type
	 * with writeToParcel shifts every later read, which yields wrong field values or a failed
	 * nested read.
	 */
	private Channel(Parcel parcel) {
		this.id = parcel.readString();
		this.name = parcel.readString();
		this.type = parcel.readString();
		this.introduce = parcel.readString();

		// Integer.MIN_VALUE is the null sentinel. For example, a null previewenable is written as
		// -2147483648 and is set back to null here. A field that really held Integer.MIN_VALUE
		// also comes back as null.
		this.previewenable = parcel.readInt();
		if (this.previewenable == Integer.MIN_VALUE) {
			this.previewenable = null;
		}

		this.previewlength = parcel.readInt();
		if (this.previewlength == Integer.MIN_VALUE) {
			this.previewlength = null;
		}

		this.previewcount = parcel.readInt();
		if (this.previewcount == Integer.MIN_VALUE) {
			this.previewcount = null;
		}

		this.multicastsourceip = parcel.readString();

		this.haspip = parcel.readInt();
		if (this.haspip == Integer.MIN_VALUE) {
			this.haspip = null;
		}

		this.pipmulticastip = parcel.readString();

		this.pipmulticastport = parcel.readInt();
		if (this.pipmulticastport == Integer.MIN_VALUE) {
			this.pipmulticastport = null;
		}

		this.pipmulticastsourceip = parcel.readString();

		this.pipfccenable = parcel.readInt();
		if (this.pipfccenable == Integer.MIN_VALUE) {
			this.pipfccenable = null;
		}

		this.status = parcel.readInt();
		if (this.status == Integer.MIN_VALUE) {
			this.status = null;
		}

		this.channo = parcel.readInt();
		if (this.channo == Integer.MIN_VALUE) {
			this.channo = null;
		}

		this.fccenable = parcel.readInt();
		if (this.fccenable == Integer.MIN_VALUE) {
			this.fccenable = null;
		}

		this.encrypt = parcel.readInt();
		if (this.encrypt == Integer.MIN_VALUE) {
			this.encrypt = null;
		}

		this.bitrate = parcel.readInt();
		if (this.bitrate == Integer.MIN_VALUE) {
			this.bitrate = null;
		}

		this.playurl = parcel.readString();

		this.definition = parcel.readInt();
		if (this.definition == Integer.MIN_VALUE) {
			this.definition = null;
		}

		// The nested parcelable is read with Picture's class loader so that the class name written
		// by writeParcelable can be resolved. A picture written as null reads back as null.
		this.picture = parcel.readParcelable(Picture.class.getClassLoader());

		this.iscpvr = parcel.readInt();
		if (this.iscpvr == Integer.MIN_VALUE) {
			this.iscpvr = null;
		}

		this.ispltv = parcel.readInt();
		if (this.ispltv == Integer.MIN_VALUE) {
			this.ispltv = null;
		}

		this.pltvlength = parcel.readInt();
		if (this.pltvlength == Integer.MIN_VALUE) {
			this.pltvlength = null;
		}

		this.istvod = parcel.readInt();
		if (this.istvod == Integer.MIN_VALUE) {
			this.istvod = null;
		}
		this.islocaltimeshift = parcel.readInt();
		if (this.islocaltimeshift == Integer.MIN_VALUE) {
			this.islocaltimeshift = null;
		}

		this.logo = parcel.readParcelable(ChannelLogo.class.getClassLoader());

		this.isfavorited = parcel.readInt();
		if (this.isfavorited == Integer.MIN_VALUE) {
			this.isfavorited = null;
		}

		this.ratingid = parcel.readInt();
		if (this.ratingid == Integer.MIN_VALUE) {
			this.ratingid = null;
		}

		this.issubscribed = parcel.readInt();
		if (this.issubscribed == Integer.MIN_VALUE) {
			this.issubscribed = null;
		}

		this.isppv = parcel.readInt();
		if (this.isppv == Integer.MIN_VALUE) {
			this.isppv = null;
		}

		this.cpvrsubscribed = parcel.readInt();
		if (this.cpvrsubscribed == Integer.MIN_VALUE) {
			this.cpvrsubscribed = null;
		}

		this.recordlength = parcel.readInt();
		if (this.recordlength == Integer.MIN_VALUE) {
			this.recordlength = null;
		}

		this.BTVType = parcel.readInt();
		if (this.BTVType == Integer.MIN_VALUE) {
			this.BTVType = null;
		}

		this.isnpvr = parcel.readInt();
		if (this.isnpvr == Integer.MIN_VALUE) {
			this.isnpvr = null;
		}

		this.HDCPEnable = parcel.readInt();
		if (this.HDCPEnable == Integer.MIN_VALUE) {
			this.HDCPEnable = null;
		}

		this.macrovision = parcel.readInt();
		if (this.macrovision == Integer.MIN_VALUE) {
			this.macrovision = null;
		}

		this.CGMSA = parcel.readInt();
		if (this.CGMSA == Integer.MIN_VALUE) {
			this.CGMSA = null;
		}

		this.pltvsubscribed = parcel.readInt();
		if (this.pltvsubscribed == Integer.MIN_VALUE) {
			this.pltvsubscribed = null;
		}

		this.localtimeshiftsubscribed = parcel.readInt();
		if (this.localtimeshiftsubscribed == Integer.MIN_VALUE) {
			this.localtimeshiftsubscribed = null;
		}

		this.tvodsubscribed = parcel.readInt();
		if (this.tvodsubscribed == Integer.MIN_VALUE) {
			this.tvodsubscribed = null;
		}

		this.pipbitrate = parcel.readInt();
		if (this.pipbitrate == Integer.MIN_VALUE) {
			this.pipbitrate = null;
		}

		this.npvrlength = parcel.readInt();
		if (this.npvrlength == Integer.MIN_VALUE) {
			this.npvrlength = null;
		}

		this.npvrsubscribed = parcel.readInt();
		if (this.npvrsubscribed == Integer.MIN_VALUE) {
			this.npvrsubscribed = null;
		}

		this.mediaid = parcel.readString();
		this.price = parcel.readString();

		this.slstype = parcel.readInt();
		if (this.slstype == Integer.MIN_VALUE) {
			this.slstype = null;
		}

		this.languages = parcel.readString();

		this.statictimes = parcel.readInt();
		if (this.statictimes == Integer.MIN_VALUE) {
			this.statictimes = null;
		}

		this.averagescore = parcel.readInt();
		if (this.averagescore == Integer.MIN_VALUE) {
			this.averagescore = null;
		}

		this.dvbInfo = parcel.readParcelable(DVBInfo.class.getClassLoader());
		this.supportTerminal = parcel.readString();

		this.fileFormat = parcel.readInt();
		if (this.fileFormat == Integer.MIN_VALUE) {
			this.fileFormat = null;
		}

		this.blockedNetwork = parcel.readString();

		this.playEnable = parcel.readInt();
		if (this.playEnable == Integer.MIN_VALUE) {
			this.playEnable = null;
		}
		
		// Each element is rebuilt by its own CREATOR. These two lists and catchupMediaId are the
		// last slots, so any field appended later must follow them in both this constructor and
		// writeToParcel.
		this.deviceGroups = parcel.createTypedArrayList(DeviceGroup.CREATOR);
		this.restrictions = parcel.createTypedArrayList(NamedParameter.CREATOR);
		
		this.catchupMediaId = parcel.readString();
	}

	/**
	 * Sets only the listed fields. name, introduce, the preview and PiP fields, picture, logo,
	 * dvbInfo, both lists and the rest stay null. fccenable, definition and islocaltimeshift are
	 * taken as int and autoboxed, so this constructor never leaves them null, while the other
	 * Integer parameters may pass null through.
	 */
	public Channel(String id, String type, Integer status,
			Integer channo, int fccenable, Integer encrypt, Integer bitrate,
			String playurl, int definition, Integer iscpvr,
			Integer ispltv, Integer pltvlength, Integer istvod,
			int islocaltimeshift, Integer HDCPEnable, Integer macrovision,
			Integer CGMSA, Integer pltvsubscribed, Integer localtimeshiftsubscribed,
			Integer tvodsubscribed, String mediaid, Integer slstype, Integer statictimes,
			Integer averagescore) {
		super();
		this.id = id;
		this.type = type;
		this.status = status;
		this.channo = channo;
		this.fccenable = fccenable;
		this.encrypt = encrypt;
		this.bitrate = bitrate;
		this.playurl = playurl;
		this.definition = definition;
		this.iscpvr = iscpvr;
		this.ispltv = ispltv;
		this.pltvlength = pltvlength;
		this.istvod = istvod;
		this.islocaltimeshift = islocaltimeshift;
		this.HDCPEnable = HDCPEnable;
		this.macrovision = macrovision;
		this.CGMSA = CGMSA;
		this.pltvsubscribed = pltvsubscribed;
		this.localtimeshiftsubscribed = localtimeshiftsubscribed;
		this.tvodsubscribed = tvodsubscribed;
		this.mediaid = mediaid;
		this.slstype = slstype;
		this.statictimes = statictimes;
		this.averagescore = averagescore;
	}

	/**
	 * No file descriptors are written, so no content flags are reported.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the slots in the order the Parcel constructor reads them. The flags argument i is
	 * passed unchanged to the nested writeParcelable calls.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(this.id);
		parcel.writeString(this.name);
		parcel.writeString(this.type);
		parcel.writeString(this.introduce);

		// writeInt takes a primitive, so the Integer is unboxed at the call. A null field throws
		// NullPointerException there, and the catch writes the sentinel instead, so each Integer
		// still takes exactly one int slot.
		try {
			parcel.writeInt(previewenable);
		} catch (Exception e) {
			parcel.writeInt(Integer.MIN_VALUE);
		}

		try {
			parcel.writeInt(previewlength);
		} catch (Exception e) {
			parcel.writeInt(Integer.MIN_VALUE);
		}

		try {
			parcel.writeInt(previewcount);
		} catch (Exception e) {
			parcel.writeInt(Integer.MIN_VALUE);
		}

		parcel.writeString(this.multicastsourceip);

		try {
			parcel.writeInt(haspip);
		} catch (Exception e) {
			parcel.writeInt(Integer.MIN_VALUE);
		}

		parcel.writeString(this.pipmulticastip);

		try {
			parcel.writeInt(pipmulticastport);
		} catch (Exception e) {
			parcel.writeInt(Integer.MIN_VALUE);
		}

		parcel.writeString(this.pipmulticastsourceip);

		try {
			parcel.writeInt(pipfccenable);
		} catch (Exception e) {
			parcel.writeInt(Integer.MIN_VALUE);
		}

		try {
			parcel.writeInt(this.status);
		} catch (Exception e) {
			parcel.writeInt(Integer.MIN_VALUE);
		}

		try {
			parcel.writeInt(this.channo);
		} catch (Exception e) {
			parcel.writeInt(Integer.MIN_VALUE);
		}

		try {
			parcel.writeInt(fccenable);
		} catch (Exception e) {
			parcel.writeInt(Integer.MIN_VALUE);
		}

		try {
			parcel.writeInt(encrypt);
		} catch (Exception e) {
			parcel.writeInt(Integer.MIN_VALUE);
		}

		try {
			parcel.writeInt(bitrate);
		} catch (Exception e) {
			parcel.writeInt(Integer.MIN_VALUE);
		}

		parcel.writeString(this.playurl);

		try {
			parcel.writeInt(definition);
		} catch (Exception e) {
			parcel.writeInt(Integer.MIN_VALUE);
		}

		// writeParcelable writes the object's class name before its data, or a null marker, which
		// is why the reading side supplies a class loader.
		parcel.writeParcelable(this.picture, i);

		try {
			parcel.writeInt(this.iscpvr);
		} catch (Exception e) {
			parcel.writeInt(Integer.MIN_VALUE);
		}

		try {
			parcel.writeInt(ispltv);
		} catch (Exception e) {
			parcel.writeInt(Integer.MIN_VALUE);
		}

		try {
			parcel.writeInt(pltvlength);
		} catch (Exception e) {
			parcel.writeInt(Integer.MIN_VALUE);
		}

		try {
			parcel.writeInt(istvod);
		} catch (Exception e) {
			parcel.writeInt(Integer.MIN_VALUE);
		}

		try {
			parcel.writeInt(islocaltimeshift);
		} catch (Exception e) {
			parcel.writeInt(Integer.MIN_VALUE);
		}

		parcel.writeParcelable(this.logo, i);


		try {
			parcel.writeInt(this.isfavorited);
		} catch (Exception e) {
			parcel.writeInt(Integer.MIN_VALUE);
		}

		try {
			parcel.writeInt(this.ratingid);
		} catch (Exception e) {
			parcel.writeInt(Integer.MIN_VALUE);
		}

		try {
			parcel.writeInt(this.issubscribed);
		} catch (Exception e) {
			parcel.writeInt(Integer.MIN_VALUE);
		}

		try {
			parcel.writeInt(this.isppv);
		} catch (Exception e) {
			parcel.writeInt(Integer.MIN_VALUE);
		}

		try {
			parcel.writeInt(this.cpvrsubscribed);
		} catch (Exception e) {
			parcel.writeInt(Integer.MIN_VALUE);
		}

		try {
			parcel.writeInt(recordlength);
		} catch (Exception e) {
			parcel.writeInt(Integer.MIN_VALUE);
		}

		try {
			parcel.writeInt(this.BTVType);
		} catch (Exception e) {
			parcel.writeInt(Integer.MIN_VALUE);
		}

		try {
			parcel.writeInt(isnpvr);
		} catch (Exception e) {
			parcel.writeInt(Integer.MIN_VALUE);
		}

		try {
			parcel.writeInt(HDCPEnable);
		} catch (Exception e) {
			parcel.writeInt(Integer.MIN_VALUE);
		}

		try {
			parcel.writeInt(macrovision);
		} catch (Exception e) {
			parcel.writeInt(Integer.MIN_VALUE);
		}

		try {
			parcel.writeInt(CGMSA);
		} catch (Exception e) {
			parcel.writeInt(Integer.MIN_VALUE);
		}

		try {
			parcel.writeInt(pltvsubscribed);
		} catch (Exception e) {
			parcel.writeInt(Integer.MIN_VALUE);
		}

		try {
			parcel.writeInt(localtimeshiftsubscribed);
		} catch (Exception e) {
			parcel.writeInt(Integer.MIN_VALUE);
		}

		try {
			parcel.writeInt(tvodsubscribed);
		} catch (Exception e) {
			parcel.writeInt(Integer.MIN_VALUE);
		}

		try {
			parcel.writeInt(pipbitrate);
		} catch (Exception e) {
			parcel.writeInt(Integer.MIN_VALUE);
		}

		try {
			parcel.writeInt(npvrlength);
		} catch (Exception e) {
			parcel.writeInt(Integer.MIN_VALUE);
		}

		try {
			parcel.writeInt(npvrsubscribed);
		} catch (Exception e) {
			parcel.writeInt(Integer.MIN_VALUE);
		}

		parcel.writeString(this.mediaid);
		parcel.writeString(this.price);

		try {
			parcel.writeInt(slstype);
		} catch (Exception e) {
			parcel.writeInt(Integer.MIN_VALUE);
		}

		parcel.writeString(this.languages);

		try {
			parcel.writeInt(statictimes);
		} catch (Exception e) {
			parcel.writeInt(Integer.MIN_VALUE);
		}

		try {
			parcel.writeInt(averagescore);
		} catch (Exception e) {
			parcel.writeInt(Integer.MIN_VALUE);
		}

		parcel.writeParcelable(dvbInfo, i);
		parcel.writeString(supportTerminal);

		try {
			parcel.writeInt(fileFormat);
		} catch (Exception e) {
			parcel.writeInt(Integer.MIN_VALUE);
		}

		parcel.writeString(blockedNetwork);

		try {
			parcel.writeInt(playEnable);
		} catch (Exception e) {
			parcel.writeInt(Integer.MIN_VALUE);
		}

		// writeTypedList writes the size and then each element through its own writeToParcel, with
		// no class names. The reader must therefore use the matching element CREATOR.
		parcel.writeTypedList(deviceGroups);
		parcel.writeTypedList(restrictions);
		parcel.writeString(catchupMediaId);
	}

	/**
	 * Android unmarshals a Channel through this static field. ContentDetailResp uses it for every
	 * element of channellist.
	 */
	public static final Parcelable.Creator<Channel> CREATOR = new Creator<Channel>() {

		@Override
		public Channel[] newArray(int size) {
			return new Channel[size];
		}

		@Override
		public Channel createFromParcel(Parcel parcel) {
			// Delegates to the private constructor, which is the only way to build a Channel from
			// a parcel.
			return new Channel(parcel);
		}
	};
}
