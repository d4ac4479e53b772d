/*
 * Describes a saved playback position for an item, including its name, type, picture and time, and
 * moves it between Android components as a Parcelable. Nullable Integer fields are written as a
 * plain int, with Integer.MIN_VALUE standing for null. The Parcel constructor turns that value
 * back into null. writeToParcel and the constructor must keep the same field order.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Bookmark implements Parcelable {

    public String id;
    public String name;
    public String type;
    public String introduce;
    public Picture picture;
    public String updatetime;
    public Integer time;
    public Integer ratingid;
    public String fathervodid;
    public String seriesname;

    public Integer bookMarkType;
    public Integer pvrId;

    /**
     * Creator for the Parcelable class.
     */
    public static final Parcelable.Creator<Bookmark> CREATOR
            = new Parcelable.Creator<Bookmark>() {
        @Override
        public Bookmark createFromParcel(Parcel in) {

            return new Bookmark(in);
        }

        @Override
        public Bookmark[] newArray(int size) {

            return new Bookmark[size];
        }
    };

    public Bookmark() {

        // No operation.
    }

    /**
     * Fills only the five given fields. introduce, picture, ratingid, fathervodid, updatetime,
     * seriesname and pvrId stay null.
     */
    public Bookmark(String assetId, String assetName, Integer times, String assetType, Integer bookmarkType) {
        id = assetId;
        name = assetName;
        time = times;
        type = assetType;
        bookMarkType = bookmarkType;
    }

    private Bookmark(Parcel parcel) {

        id = parcel.readString();
        name = parcel.readString();
        introduce = parcel.readString();
        time = parcel.readInt();
        // Undoes the sentinel from writeToParcel: a null time was written as Integer.MIN_VALUE and
        // becomes null again here. A real time equal to Integer.MIN_VALUE also comes back as null.
        if (time == Integer.MIN_VALUE) {
            time = null;
        }
        type = parcel.readString();
        ratingid = parcel.readInt();
        if (ratingid == Integer.MIN_VALUE) {
            ratingid = null;
        }
        // Uses Picture's class loader so the nested Parcelable's class can be found when it is
        // rebuilt.
        picture = parcel.readParcelable(Picture.class.getClassLoader());
        fathervodid = parcel.readString();
        updatetime = parcel.readString();
        seriesname = parcel.readString();

        bookMarkType = parcel.readInt();
        if (bookMarkType == Integer.MIN_VALUE) {
            bookMarkType = null;
        }

        pvrId = parcel.readInt();
        if (pvrId == Integer.MIN_VALUE) {
            pvrId = null;
        }
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(introduce);

        // writeInt takes a primitive int, so unboxing a null time throws NullPointerException, and
        // the catch writes Integer.MIN_VALUE instead. For example, time = null puts MIN_VALUE in
        // the Parcel and reads back as null, while time = 120 is written and read as 120. The same
        // pattern covers ratingid, bookMarkType and pvrId.
        try {

            dest.writeInt(time);

        } catch (Exception e) {

            dest.writeInt(Integer.MIN_VALUE);
        }

        dest.writeString(type);

        try {

            dest.writeInt(ratingid);

        } catch (Exception e) {

            dest.writeInt(Integer.MIN_VALUE);
        }

        dest.writeParcelable(picture, flags);
        dest.writeString(fathervodid);
        dest.writeString(updatetime);
        dest.writeString(seriesname);

        try {

            dest.writeInt(bookMarkType);

        } catch (Exception e) {

            dest.writeInt(Integer.MIN_VALUE);
        }

        try {

            dest.writeInt(pvrId);

        } catch (Exception e) {

            dest.writeInt(Integer.MIN_VALUE);
        }
    }
}
