/*
 * Playback authorization request naming the content, its type, the business and play type, and
 * optional media and parent VOD ids. It is Parcelable, written and read field by field in one
 * fixed order, with nullable Integers going through the Utils helpers.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.Utils;

public class AuthorizationReq implements Parcelable {
    public String contentid;
    public String contenttype;
    public Integer businesstype;
    public Integer playtype;
    public String fathervodid;
    public Integer islocalAction;
    public String originMediaId;
    public String mediaId;
    public String reliantMediaId;
    public Integer isReturnProduct;

    public AuthorizationReq() {
    }

    /**
     * Reads in the exact order of writeToParcel; a new field must be inserted at the same position
     * in both methods.
     */
    private AuthorizationReq(Parcel in) {
        contentid = in.readString();
        contenttype = in.readString();
        businesstype = Utils.readIntegerFromParcel(in);
        playtype = Utils.readIntegerFromParcel(in);
        fathervodid = in.readString();
        islocalAction = Utils.readIntegerFromParcel(in);
        originMediaId = in.readString();
        mediaId = in.readString();
        reliantMediaId = in.readString();
        isReturnProduct = Utils.readIntegerFromParcel(in);
    }

    public static final Creator<AuthorizationReq> CREATOR = new Creator<AuthorizationReq>() {
        @Override
        public AuthorizationReq createFromParcel(Parcel in) {
            return new AuthorizationReq(in);
        }

        @Override
        public AuthorizationReq[] newArray(int size) {
            return new AuthorizationReq[size];
        }
    };


    /**
     * Sets only the four core fields: the int businessType is boxed into the Integer field, while
     * playType may be passed as null. The other six fields stay null until the caller sets them.
     */
    public AuthorizationReq(String contentid, String contentType, int businessType, Integer playType) {
        this.contentid = contentid;
        this.contenttype = contentType;
        this.businesstype = businessType;
        this.playtype = playType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contentid);
        dest.writeString(contenttype);
        Utils.writeIntegerToParcel(dest, businesstype);
        Utils.writeIntegerToParcel(dest, playtype);
        dest.writeString(fathervodid);
        Utils.writeIntegerToParcel(dest, islocalAction);
        dest.writeString(originMediaId);
        dest.writeString(mediaId);
        dest.writeString(reliantMediaId);
        Utils.writeIntegerToParcel(dest, isReturnProduct);
    }
}
