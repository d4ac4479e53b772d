/*
 * Bundles service settings: limits for favourites, bookmarks, locks, profiles and favourite
 * catalogs, addresses for mashup, heartbeat, VOD heartbeat, SQM and advertising endpoints,
 * heartbeat timing, and values for ads, loyalty gifts, bandwidth, repeat and restart TV and a DVB
 * switch. It moves between components as a Parcelable. Each nullable Integer is written inside a
 * try/catch that falls back to Integer.MIN_VALUE and is read back with a check that turns that
 * value into null, while strings pass through writeString and readString unchanged. Reader and
 * writer share one order that is not the declaration order.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Parameters implements Parcelable {

    public Integer profilelimit;
    public Integer locklimit;
    public Integer favouritelimit;
    public Integer bookmarklimit;
    public String mashupaddress;
    public String tvmsheartbiturl;
    public String tvmsvodheartbiturl;
    public String sqmurl;
    public Integer restartTVOffset;
    public Integer tvmsheartbitinterval;
    public Integer tvmsdelaylength;
    public Integer issupportpublicad;
    public String adplatformurl;
    public String adpublicstrategyurl;
    public String adplayovernotifyurl;
    public Integer bitband;
    public Integer giftLoyaltyByBrowseAd;
    public Integer giftLoyaltyByReceiveAdWithSMS;
    public Integer giftLoyaltyByReceiveAdWithEmail;
    public Integer repeatTVLength;
    public Integer pltvDelay;
    /**
     * Gson uses this key instead of the field name when reading or writing JSON, so renaming the
     * Java field does not change the JSON binding.
     */
    @SerializedName("DVBEanble")
    public Integer dvbEanble;
    public Integer favoCatalogLimit;

    /**
     * Called only from CREATOR; all field reads happen in readFromParcel.
     */
    private Parameters(Parcel in) {
        readFromParcel(in);
    }

    public Parameters() {
    }

    /**
     * Sets only bitband, pltvDelay and dvbEanble; the rest stay null.
     */
    public Parameters(Integer bitband, Integer pltvDelay, Integer dvbEanble) {
        this.bitband = bitband;
        this.pltvDelay = pltvDelay;
        this.dvbEanble = dvbEanble;
    }

    /**
     * Reads in the writer's order, starting with favouritelimit, bookmarklimit, locklimit and then
     * profilelimit, not the declared profilelimit-first order; one reordered line shifts every
     * later field.
     */
    private void readFromParcel(Parcel in) {
        this.favouritelimit = in.readInt();
        // Integer.MIN_VALUE stands for null in the parcel; the same check follows every int read
        // below, so that value cannot be carried as a real setting.
        if (this.favouritelimit == Integer.MIN_VALUE) {
            this.favouritelimit = null;
        }
        this.bookmarklimit = in.readInt();
        if (this.bookmarklimit == Integer.MIN_VALUE) {
            this.bookmarklimit = null;
        }
        this.locklimit = in.readInt();
        if (this.locklimit == Integer.MIN_VALUE) {
            this.locklimit = null;
        }
        this.profilelimit = in.readInt();
        if (this.profilelimit == Integer.MIN_VALUE) {
            this.profilelimit = null;
        }
        this.mashupaddress = in.readString();
        this.tvmsheartbiturl = in.readString();
        this.tvmsvodheartbiturl = in.readString();
        this.tvmsheartbitinterval = in.readInt();
        if (this.tvmsheartbitinterval == Integer.MIN_VALUE) {
            this.tvmsheartbitinterval = null;
        }
        this.tvmsdelaylength = in.readInt();
        if (this.tvmsdelaylength == Integer.MIN_VALUE) {
            this.tvmsdelaylength = null;
        }
        this.issupportpublicad = in.readInt();
        if (this.issupportpublicad == Integer.MIN_VALUE) {
            this.issupportpublicad = null;
        }
        this.adplatformurl = in.readString();
        this.adpublicstrategyurl = in.readString();
        this.adplayovernotifyurl = in.readString();
        this.bitband = in.readInt();
        if (this.bitband == Integer.MIN_VALUE) {
            this.bitband = null;
        }
        this.giftLoyaltyByBrowseAd = in.readInt();
        if (this.giftLoyaltyByBrowseAd == Integer.MIN_VALUE) {
            this.giftLoyaltyByBrowseAd = null;
        }
        this.giftLoyaltyByReceiveAdWithSMS = in.readInt();
        if (this.giftLoyaltyByReceiveAdWithSMS == Integer.MIN_VALUE) {
            this.giftLoyaltyByReceiveAdWithSMS = null;
        }
        this.giftLoyaltyByReceiveAdWithEmail = in.readInt();
        if (this.giftLoyaltyByReceiveAdWithEmail == Integer.MIN_VALUE) {
            this.giftLoyaltyByReceiveAdWithEmail = null;
        }
        this.repeatTVLength = in.readInt();
        if (this.repeatTVLength == Integer.MIN_VALUE) {
            this.repeatTVLength = null;
        }
        this.restartTVOffset = in.readInt();
        if (this.restartTVOffset == Integer.MIN_VALUE) {
            this.restartTVOffset = null;
        }
        this.pltvDelay = in.readInt();
        if (this.pltvDelay == Integer.MIN_VALUE) {
            this.pltvDelay = null;
        }
        this.dvbEanble = in.readInt();
        if (this.dvbEanble == Integer.MIN_VALUE) {
            this.dvbEanble = null;
        }
        // sqmurl is read between two ints because writeToParcel writes it there, not next to the
        // other address strings.
        this.sqmurl = in.readString();
        this.favoCatalogLimit = in.readInt();
        if (this.favoCatalogLimit == Integer.MIN_VALUE) {
            this.favoCatalogLimit = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            dest.writeInt(this.favouritelimit);
        } catch (Exception e) {
            dest.writeInt(Integer.MIN_VALUE);
        }
        try {
            dest.writeInt(this.bookmarklimit);
        } catch (Exception e) {
            dest.writeInt(Integer.MIN_VALUE);
        }
        try {
            dest.writeInt(this.locklimit);
        } catch (Exception e) {
            dest.writeInt(Integer.MIN_VALUE);
        }
        try {
            dest.writeInt(this.profilelimit);
        } catch (Exception e) {
            dest.writeInt(Integer.MIN_VALUE);
        }
        dest.writeString(this.mashupaddress);
        dest.writeString(this.tvmsheartbiturl);
        dest.writeString(this.tvmsvodheartbiturl);
        try {
            dest.writeInt(this.tvmsheartbitinterval);
        } catch (Exception e) {
            dest.writeInt(Integer.MIN_VALUE);
        }
        try {
            dest.writeInt(this.tvmsdelaylength);
        } catch (Exception e) {
            dest.writeInt(Integer.MIN_VALUE);
        }
        try {
            dest.writeInt(this.issupportpublicad);
        } catch (Exception e) {
            dest.writeInt(Integer.MIN_VALUE);
        }
        dest.writeString(this.adplatformurl);
        dest.writeString(this.adpublicstrategyurl);
        dest.writeString(this.adplayovernotifyurl);
        try {
            dest.writeInt(this.bitband);
        } catch (Exception e) {
            dest.writeInt(Integer.MIN_VALUE);
        }
        try {
            dest.writeInt(this.giftLoyaltyByBrowseAd);
        } catch (Exception e) {
            dest.writeInt(Integer.MIN_VALUE);
        }
        try {
            dest.writeInt(this.giftLoyaltyByReceiveAdWithSMS);
        } catch (Exception e) {
            dest.writeInt(Integer.MIN_VALUE);
        }
        try {
            dest.writeInt(this.giftLoyaltyByReceiveAdWithEmail);
        } catch (Exception e) {
            dest.writeInt(Integer.MIN_VALUE);
        }
        try {
            dest.writeInt(this.repeatTVLength);
        } catch (Exception e) {
            dest.writeInt(Integer.MIN_VALUE);
        }
        try {
            dest.writeInt(this.restartTVOffset);
        } catch (Exception e) {
            dest.writeInt(Integer.MIN_VALUE);
        }
        try {
            dest.writeInt(this.pltvDelay);
        } catch (Exception e) {
            dest.writeInt(Integer.MIN_VALUE);
        }
        try {
            dest.writeInt(this.dvbEanble);
        } catch (Exception e) {
            dest.writeInt(Integer.MIN_VALUE);
        }
        dest.writeString(this.sqmurl);
        // favoCatalogLimit is last; appending any new field after it in both methods keeps the
        // positions of existing fields unchanged.
        try {
            dest.writeInt(this.favoCatalogLimit);
        } catch (Exception e) {
            dest.writeInt(Integer.MIN_VALUE);
        }
    }

    public static final Parcelable.Creator<Parameters> CREATOR = new Parcelable.Creator<Parameters>() {
        @Override
        public Parameters createFromParcel(Parcel source) {
            return new Parameters(source);
        }

        @Override
        public Parameters[] newArray(int size) {
            return new Parameters[size];
        }
    };
}
