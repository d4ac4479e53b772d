/*
 * Holds the fields of a request that is passed between Android components as a Parcelable. Callers
 * set the public fields directly. writeToParcel flattens the object, and CREATOR rebuilds it
 * through the private Parcel constructor. The two methods must handle the same values in the same
 * sequence, because a Parcel is read back strictly in the order it was written.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.Utils;

public class AuthorizeAndPlayReq implements Parcelable {
    
    public String contentId;
    public String mediaId;
    public String contentType;
    public String beginTime;
    public String endTime;
    public String ipqamSGId;
    public String fatherVodId;
    public int businessType;
    public String authContentId;
    public String categoryId;
    public String pvrId;
    public Integer isReturnProduct;
    public String reliantMediaId;

    /**
     * Creator for the Parcelable class.
     */
    public static final Parcelable.Creator<AuthorizeAndPlayReq> CREATOR
            = new Parcelable.Creator<AuthorizeAndPlayReq>() {
        
        @Override
        public AuthorizeAndPlayReq createFromParcel(Parcel in) {

            return new AuthorizeAndPlayReq(in);
        }
        
        @Override
        public AuthorizeAndPlayReq[] newArray(int size) {

            return new AuthorizeAndPlayReq[size];
        }
    };
    
    public AuthorizeAndPlayReq() {
    
        // No operation.
    }
    
    /**
     * Reads the fields in the exact sequence that writeToParcel writes them, not in declaration
     * order: contentType comes second and mediaId fifth, for example. A new field has to be
     * inserted at the same position in both methods.
     */
    private AuthorizeAndPlayReq(Parcel parcel) {
    
        contentId = parcel.readString();
        contentType = parcel.readString();
        // businessType and isReturnProduct go through the Utils helpers instead of plain readInt,
        // matching the Utils.writeIntegerToParcel calls in writeToParcel so both sides stay
        // aligned.
        businessType = Utils.readIntegerFromParcel(parcel);
        fatherVodId = parcel.readString();
        mediaId = parcel.readString();
        beginTime = parcel.readString();
        endTime = parcel.readString();
        authContentId = parcel.readString();
        categoryId = parcel.readString();
        ipqamSGId = parcel.readString();
        pvrId = parcel.readString();
        reliantMediaId = parcel.readString();
        isReturnProduct = Utils.readIntegerFromParcel(parcel);
    }

    @Override
    public int describeContents() {
    
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    
        dest.writeString(contentId);
        dest.writeString(contentType);
        Utils.writeIntegerToParcel(dest, businessType);
        dest.writeString(fatherVodId);
        dest.writeString(mediaId);
        dest.writeString(beginTime);
        dest.writeString(endTime);
        dest.writeString(authContentId);
        dest.writeString(categoryId);
        dest.writeString(ipqamSGId);
        dest.writeString(pvrId);
        dest.writeString(reliantMediaId);
        Utils.writeIntegerToParcel(dest, isReturnProduct);
    }
}
