/*
 * Describes a content category, with its picture, parent, subscription and price data, and passes
 * it between components as a Parcelable. There is no public no-argument constructor: callers build
 * one from an ID, type and child flag. CREATOR rebuilds a Category through the private
 * constructor, which delegates to readFromParcel. readFromParcel and writeToParcel must handle the
 * same fields in the same order.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.Utils;

public class Category implements Parcelable {

    public String id;
    public String type;
    public String introduce;
    public Picture picture;
    public String name;
    public Integer haschildren;
    public Integer ratingid;
    public Integer issubscribed;
    public String foreignsn;
    public String parentCategoryId;
    public int contentNum;
    public Integer priceType;

    /**
     * Creator for the Parcelable class.
     */
    public static final Parcelable.Creator<Category> CREATOR
            = new Parcelable.Creator<Category>() {

        @Override
        public Category createFromParcel(Parcel in) {

            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {

            return new Category[size];
        }
    };

    private Category(Parcel in) {

        readFromParcel(in);
    }

    /**
     * Only id, type and haschildren are set. The other object fields stay null, and contentNum is
     * 0.
     */
    public Category(String id, String type, Integer hasChild) {
        this.id = id;
        this.type = type;
        this.haschildren = hasChild;
    }

    private void readFromParcel(Parcel parcel) {

        id = parcel.readString();
        name = parcel.readString();
        type = parcel.readString();
        introduce = parcel.readString();
        picture = parcel.readParcelable(Picture.class.getClassLoader());
        haschildren = Utils.readIntegerFromParcel(parcel);
        ratingid = Utils.readIntegerFromParcel(parcel);
        issubscribed = Utils.readIntegerFromParcel(parcel);
        foreignsn = parcel.readString();
        parentCategoryId = parcel.readString();
        priceType = Utils.readIntegerFromParcel(parcel);
        // contentNum is a primitive int, so it uses plain readInt and writeInt and is the last
        // value in the Parcel. Any field added after it must be added at the end of both methods.
        contentNum = parcel.readInt();
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(introduce);
        dest.writeParcelable(picture, flags);
        Utils.writeIntegerToParcel(dest, haschildren);
        Utils.writeIntegerToParcel(dest, ratingid);
        Utils.writeIntegerToParcel(dest, issubscribed);
        dest.writeString(foreignsn);
        dest.writeString(parentCategoryId);
        Utils.writeIntegerToParcel(dest, priceType);
        dest.writeInt(contentNum);
    }
}
