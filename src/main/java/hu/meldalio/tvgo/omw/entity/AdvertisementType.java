/*
 * Holds up to three ad zone identifiers read from optional XML attributes: a general one plus
 * tablet and mobile variants. They are carried across an Android Parcel as three strings.
 */
package hu.meldalio.tvgo.omw.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;

public class AdvertisementType implements Parcelable {
    @Attribute(name = "zoneId", required = false)
    public String zoneId;

    /**
     * Protected rather than public, so outside this package only subclasses reach it directly.
     */
    @Attribute(name = "zoneIdTablet", required = false)
    protected String zoneIdTablet;

    @Attribute(name = "zoneIdMobile", required = false)
    protected String zoneIdMobile;

    public AdvertisementType() {
    }

    /**
     * Reads zoneId, zoneIdTablet and zoneIdMobile in the order writeToParcel writes them. Any of
     * them may come back null, because a null string is written as null.
     */
    private AdvertisementType(Parcel parcel) {
        zoneId = parcel.readString();
        zoneIdTablet = parcel.readString();
        zoneIdMobile = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(zoneId);
        dest.writeString(zoneIdTablet);
        dest.writeString(zoneIdMobile);
    }

    public static final Creator<AdvertisementType> CREATOR = new Creator<AdvertisementType>() {
        @Override
        public AdvertisementType createFromParcel(Parcel source) {
            return new AdvertisementType(source);
        }

        @Override
        public AdvertisementType[] newArray(int size) {
            return new AdvertisementType[size];
        }
    };
}
