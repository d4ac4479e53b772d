package hu.meldalio.tvgo.omw.entity;

import android.os.Parcel;

/**
 * Adds nothing to SeriesInfoType. It is a separate type for the seasonInfo element, with its own
 * creator so that a parcel gives back a SeasonInfoType.
 */
public class SeasonInfoType extends SeriesInfoType {

    public static final Creator<SeasonInfoType> CREATOR = new Creator<SeasonInfoType>() {
        @Override
        public SeasonInfoType createFromParcel(Parcel in) {
            return new SeasonInfoType(in);
        }

        @Override
        public SeasonInfoType[] newArray(int size) {
            return new SeasonInfoType[size];
        }
    };

    public SeasonInfoType() {
    }

    protected SeasonInfoType(Parcel in) {
        super(in);
    }
}
