/*
 * Adds no fields to OmwLinkType and only supplies a CREATOR, so parcelled data comes back as a
 * LocalTvType built through the superclass Parcel constructor.
 */
package hu.meldalio.tvgo.omw.entity;

import android.os.Parcel;

public class LocalTvType extends OmwLinkType {

    public LocalTvType(){super();}

    private LocalTvType(Parcel in) {super(in);}

    public static final Creator<LocalTvType> CREATOR = new Creator<LocalTvType>() {
        @Override
        public LocalTvType createFromParcel(Parcel in) {
            return new LocalTvType(in);
        }

        @Override
        public LocalTvType[] newArray(int size) {
            return new LocalTvType[size];
        }
    };
}
