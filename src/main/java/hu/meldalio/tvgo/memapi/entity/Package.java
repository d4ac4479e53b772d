/*
 * Models a purchasable package with name, description, validity strings, a selection count, a
 * subscription flag, price objects and a picture, and parcels it. Its two nullable Integers use
 * Integer.MIN_VALUE as the null marker in the parcel.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Package implements Parcelable {

    public String id;
    public String name;
    public String desc;
    public String validtime;
    public String expiretime;
    public Integer chooseNumber;
    public Integer issubscribed;
    public List<PriceObject> priceobjects;
    public Picture picture;

    public Package() {
    }

    private Package(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.desc = in.readString();
        this.validtime = in.readString();
        this.expiretime = in.readString();
        // chooseNumber and issubscribed sit on either side of the price list, and reader and
        // writer must keep that exact interleaving.
        this.chooseNumber = in.readInt();
        if (this.chooseNumber == Integer.MIN_VALUE) {
            this.chooseNumber = null;
        }
        this.priceobjects = in.createTypedArrayList(PriceObject.CREATOR);
        this.issubscribed = in.readInt();
        if (this.issubscribed == Integer.MIN_VALUE) {
            this.issubscribed = null;
        }
        this.picture = in.readParcelable(Picture.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.desc);
        dest.writeString(this.validtime);
        dest.writeString(this.expiretime);
        // A null chooseNumber fails to unbox and the catch writes Integer.MIN_VALUE, which the
        // parcel constructor maps back to null; a real value of Integer.MIN_VALUE also comes back
        // as null.
        try {
            dest.writeInt(this.chooseNumber);
        } catch (Exception e) {
            dest.writeInt(Integer.MIN_VALUE);
        }
        dest.writeTypedList(this.priceobjects);
        try {
            dest.writeInt(this.issubscribed);
        } catch (Exception e) {
            dest.writeInt(Integer.MIN_VALUE);
        }
        // picture may be null; writeParcelable records that and readParcelable returns null for
        // it.
        dest.writeParcelable(this.picture, flags);
    }

    public static final Parcelable.Creator<Package> CREATOR = new Parcelable.Creator<Package>() {
        @Override
        public Package createFromParcel(Parcel source) {
            return new Package(source);
        }

        @Override
        public Package[] newArray(int size) {
            return new Package[size];
        }
    };
}
