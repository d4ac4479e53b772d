/*
 * Holds a cast member's ID, name, code and role type and passes them between components as a
 * Parcelable. The Parcel order is castId, roleType, castName, castCode, which differs from the
 * field declaration order. The constructor and writeToParcel must use that same order.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.Utils;

public class CastInfo implements Parcelable {

    public String castId;
    public String castName;
    public String castCode;
    public Integer roleType;

    /**
     * Creator for the Parcelable class.
     */
    public static final Parcelable.Creator<CastInfo> CREATOR
            = new Parcelable.Creator<CastInfo>() {

        @Override
        public CastInfo createFromParcel(Parcel in) {

            return new CastInfo(in);
        }

        @Override
        public CastInfo[] newArray(int size) {

            return new CastInfo[size];
        }
    };

    public CastInfo() {

        // No operation.
    }

    /**
     * Sets only the ID and name; castCode and roleType stay null.
     */
    public CastInfo(String castId, String castName) {
    
        super();
        this.castId = castId;
        this.castName = castName;
    }

    private CastInfo(Parcel parcel) {

        castId = parcel.readString();
        // roleType goes through the Utils helper, matching Utils.writeIntegerToParcel in
        // writeToParcel so the reader and writer stay aligned.
        roleType = Utils.readIntegerFromParcel(parcel);
        castName = parcel.readString();
        castCode = parcel.readString();
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(castId);
        Utils.writeIntegerToParcel(dest, roleType);
        dest.writeString(castName);
        dest.writeString(castCode);
    }

};
