/*
 * Holds a flat set of Integer and String values bound from XML, most of them optional, and copies
 * them across Android Parcels. writeToParcel emits the 23 fields in a fixed sequence, and
 * readFromParcel reads them back in that same sequence; it is reached through the private Parcel
 * constructor that CREATOR calls. Null Integers survive the trip through an Integer.MIN_VALUE
 * marker, which is written in place of the value and turned back into null on reading.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;

public class Parameters implements Parcelable {

	@Element(required=false)
	public Integer favouritelimit;

	@Element(required=false)
	public Integer bookmarklimit;
	
	@Element(required=false)
	public Integer locklimit;
	
	@Element(required=false)
	public Integer profilelimit;
	
	@Element(required=false)
	public String mashupaddress;

	@Element(required=false)
	public String tvmsheartbiturl;
	
	@Element(required=false)
	public String tvmsvodheartbiturl;
	
	@Element(required=false)
	public Integer tvmsheartbitinterval;
	
	@Element(required=false)
	public Integer tvmsdelaylength;
	
	@Element(required=false)
	public Integer issupportpublicad;
	
	@Element(required=false)
	public String adplatformurl;
	
	@Element(required=false)
	public String adpublicstrategyurl;
	
	@Element(required=false)
	public String adplayovernotifyurl;
	
	/**
	 * With required=true, Simple XML rejects a document that lacks this element, as it does for
	 * pltvDelay and DVBEanble.
	 */
	@Element(required=true)
	public Integer bitband;
	
	@Element(required=false)
	public Integer giftLoyaltyByBrowseAd;
	
	@Element(required=false)
	public Integer giftLoyaltyByReceiveAdWithSMS;
	
	@Element(required=false)
	public Integer giftLoyaltyByReceiveAdWithEmail;
	
	@Element(required=false)
	public Integer repeatTVLength;

	@Element(required=false)
	public Integer restartTVOffset;
	
	@Element(required=true)
	public Integer pltvDelay;
	
	/**
	 * The element name attribute maps the XML tag DVBEanble onto this field, so the tag spelling
	 * must match what the XML sends.
	 */
	@Element(name="DVBEanble", required=true)
	public Integer dvbEanble;
	
	@Element(required=false)
	public String sqmurl;
	
    @Element(required=false)
    public Integer favoCatalogLimit;
	
	
	
	public Parameters() { }
	
	/**
	 * Sets the three required elements and leaves every optional field null; only the first
	 * parameter carries an Element annotation.
	 */
	public Parameters(@Element(name="bitband") Integer bitband, Integer pltvDelay, Integer dvbEnabled) {
		this.bitband = bitband;
		this.pltvDelay = pltvDelay;
		this.dvbEanble = dvbEnabled;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	
	// null Integer fields are written as Integer.MIN_VALUE
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writing a null Integer unboxes it and throws NullPointerException, so each catch writes
		// the marker instead. Every Integer still takes exactly one int slot, which keeps
		// positions aligned with readFromParcel.
		try { dest.writeInt(favouritelimit); } catch (Exception e) { dest.writeInt(Integer.MIN_VALUE); }
		try { dest.writeInt(bookmarklimit); } catch (Exception e) { dest.writeInt(Integer.MIN_VALUE); }
		try { dest.writeInt(locklimit); } catch (Exception e) { dest.writeInt(Integer.MIN_VALUE); }
		try { dest.writeInt(profilelimit); } catch (Exception e) { dest.writeInt(Integer.MIN_VALUE); }
		// Strings need no marker because Parcel.writeString accepts null and readString returns
		// it.
		dest.writeString(mashupaddress);
		dest.writeString(tvmsheartbiturl);
		dest.writeString(tvmsvodheartbiturl);
		try { dest.writeInt(tvmsheartbitinterval); } catch (Exception e) { dest.writeInt(Integer.MIN_VALUE); }
		try { dest.writeInt(tvmsdelaylength); } catch (Exception e) { dest.writeInt(Integer.MIN_VALUE); }
		try { dest.writeInt(issupportpublicad); } catch (Exception e) { dest.writeInt(Integer.MIN_VALUE); }
		dest.writeString(adplatformurl);
		dest.writeString(adpublicstrategyurl);
		dest.writeString(adplayovernotifyurl);
		// Required fields go through the same guarded write, so an object made by the no-argument
		// constructor, with all fields null, can still be written.
		try { dest.writeInt(bitband); } catch (Exception e) { dest.writeInt(Integer.MIN_VALUE); }
		try { dest.writeInt(giftLoyaltyByBrowseAd); } catch (Exception e) { dest.writeInt(Integer.MIN_VALUE); }
		try { dest.writeInt(giftLoyaltyByReceiveAdWithSMS); } catch (Exception e) { dest.writeInt(Integer.MIN_VALUE); }
		try { dest.writeInt(giftLoyaltyByReceiveAdWithEmail); } catch (Exception e) { dest.writeInt(Integer.MIN_VALUE); }
		try { dest.writeInt(repeatTVLength); } catch (Exception e) { dest.writeInt(Integer.MIN_VALUE); }
		try { dest.writeInt(restartTVOffset); } catch (Exception e) { dest.writeInt(Integer.MIN_VALUE); }
		try { dest.writeInt(pltvDelay); } catch (Exception e) { dest.writeInt(Integer.MIN_VALUE); }
		try { dest.writeInt(dvbEanble); } catch (Exception e) { dest.writeInt(Integer.MIN_VALUE); }
		dest.writeString(sqmurl);
		// Last of the 23 slots; a new field has to be added at the same position here and in
		// readFromParcel.
		try { dest.writeInt(favoCatalogLimit); } catch (Exception e) { dest.writeInt(Integer.MIN_VALUE); }
	}
	
	
	private Parameters(Parcel in) {
		readFromParcel(in);
	}

	private void readFromParcel(Parcel in) {
		// The == test unboxes the freshly boxed int. For example, a null written as
		// Integer.MIN_VALUE is restored to null while 50 stays 50, though a genuine
		// Integer.MIN_VALUE also reads back as null.
		this.favouritelimit = in.readInt();
		if (this.favouritelimit == Integer.MIN_VALUE) this.favouritelimit = null;
		this.bookmarklimit = in.readInt();
		if (this.bookmarklimit == Integer.MIN_VALUE) this.bookmarklimit = null;
		this.locklimit = in.readInt();
		if (this.locklimit == Integer.MIN_VALUE) this.locklimit = null;
		this.profilelimit = in.readInt();
		if (this.profilelimit == Integer.MIN_VALUE) this.profilelimit = null;
		this.mashupaddress = in.readString();
		this.tvmsheartbiturl = in.readString();
		this.tvmsvodheartbiturl = in.readString();
		this.tvmsheartbitinterval = in.readInt();
		if (this.tvmsheartbitinterval == Integer.MIN_VALUE) this.tvmsheartbitinterval = null;
		this.tvmsdelaylength = in.readInt();
		if (this.tvmsdelaylength == Integer.MIN_VALUE) this.tvmsdelaylength = null;
		this.issupportpublicad = in.readInt();
		if (this.issupportpublicad == Integer.MIN_VALUE) this.issupportpublicad = null;
		this.adplatformurl = in.readString();
		this.adpublicstrategyurl = in.readString();
		this.adplayovernotifyurl = in.readString();
		// Required XML fields get the same marker check, so a parceled object may hold null here
		// even though parsing would not allow it.
		this.bitband = in.readInt();
		if (this.bitband == Integer.MIN_VALUE) this.bitband = null;
		this.giftLoyaltyByBrowseAd = in.readInt();
		if (this.giftLoyaltyByBrowseAd == Integer.MIN_VALUE) this.giftLoyaltyByBrowseAd = null;
		this.giftLoyaltyByReceiveAdWithSMS = in.readInt();
		if (this.giftLoyaltyByReceiveAdWithSMS == Integer.MIN_VALUE) this.giftLoyaltyByReceiveAdWithSMS = null;
		this.giftLoyaltyByReceiveAdWithEmail = in.readInt();
		if (this.giftLoyaltyByReceiveAdWithEmail == Integer.MIN_VALUE) this.giftLoyaltyByReceiveAdWithEmail = null;
		this.repeatTVLength = in.readInt();
		if (this.repeatTVLength == Integer.MIN_VALUE) this.repeatTVLength = null;
		this.restartTVOffset = in.readInt();
		if (this.restartTVOffset == Integer.MIN_VALUE) this.restartTVOffset = null;
		this.pltvDelay = in.readInt();
		if (this.pltvDelay == Integer.MIN_VALUE) this.pltvDelay = null;
		this.dvbEanble = in.readInt();
		if (this.dvbEanble == Integer.MIN_VALUE) this.dvbEanble = null;
		this.sqmurl = in.readString();
		this.favoCatalogLimit = in.readInt();
		if (this.favoCatalogLimit == Integer.MIN_VALUE) this.favoCatalogLimit = null;
	}


	public static final Parcelable.Creator<Parameters> CREATOR = new Parcelable.Creator<Parameters>() {

		public Parameters createFromParcel(Parcel in) {
			return new Parameters(in);
		}

		public Parameters[] newArray(int size) {
			return new Parameters[size];
		}

	};
}
