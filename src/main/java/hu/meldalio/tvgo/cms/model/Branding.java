/*
 * Holds a branding image reference and two colour strings, and moves them across Android parcels.
 * The parcel constructor reads the three strings in the order writeToParcel writes them, so the
 * two must change together.
 */
package hu.meldalio.tvgo.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Branding implements Parcelable {

    public String image;
    public String backgroundColor;
    public String color;

    public Branding() {
    }

    protected Branding(Parcel in) {
        image = in.readString();
        backgroundColor = in.readString();
        color = in.readString();
    }

    public static final Creator<Branding> CREATOR = new Creator<Branding>() {
        @Override
        public Branding createFromParcel(Parcel in) {
            return new Branding(in);
        }

        @Override
        public Branding[] newArray(int size) {
            return new Branding[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is image, background colour, colour, and it must match the parcel
        // constructor.
        dest.writeString(image);
        dest.writeString(backgroundColor);
        dest.writeString(color);
    }
}
