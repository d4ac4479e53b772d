/*
 * Authenticated request that changes user settings; every field here is optional in the XML, so a
 * caller sets only what it wants changed. It is sent as the XML root UpdateUserRequest and also
 * passed as a Parcel. In the Parcel, Booleans travel as strings converted by ActivityRouter
 * helpers, the status enum as its value() text, and the Integer blockedCategory as an int with
 * Integer.MIN_VALUE marking null. The Parcel constructor and writeToParcel must keep the same
 * field order.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;

import hu.meldalio.tvgo.util.ActivityRouter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "UpdateUserRequest")
@Order(elements = {"SenderID", "AuthID", "DebugProps", "BlockedCategory", "CoverPinNeeded", "HasFavoritesNotification", "HasLoanNotification", "HasRecommendation", "IsNewsLetterSubscription", "MTID", "PaymentPinNeeded", "PIN", "Status"})
public class UpdateUserRequest extends SecureRequestType {

    @Element(name = "MTID", required = false)
    public String mtid;

    @Element(name = "PIN", required = false)
    public String pin;

    @Element(name = "IsNewsLetterSubscription", required = false)
    public Boolean isNewsLetterSubscription;

    @Element(name = "BlockedCategory", required = false)
    public Integer blockedCategory;

    @Element(name = "PaymentPinNeeded", required = false)
    public Boolean paymentPinNeeded;

    @Element(name = "CoverPinNeeded", required = false)
    public Boolean coverPinNeeded;

    @Element(name = "HasLoanNotification", required = false)
    public Boolean hasLoanNotification;

    @Element(name = "HasFavoritesNotification", required = false)
    public Boolean hasFavoritesNotification;

    @Element(name = "Status", required = false)
    public UserStatus status;

    @Element(name = "HasRecommendation", required = false)
    public Boolean hasRecommendation;

    protected UpdateUserRequest(Parcel in) {
        super(in);
        mtid = in.readString();
        pin = in.readString();
        isNewsLetterSubscription = ActivityRouter.stringToBoolean(in.readString());
        // readInt yields a primitive, so the Integer.MIN_VALUE marker that writeToParcel writes
        // for a null category is turned back into null here.
        blockedCategory = in.readInt();
        if (blockedCategory == Integer.MIN_VALUE)
            blockedCategory = null;
        paymentPinNeeded = ActivityRouter.stringToBoolean(in.readString());
        coverPinNeeded = ActivityRouter.stringToBoolean(in.readString());
        hasLoanNotification = ActivityRouter.stringToBoolean(in.readString());
        hasFavoritesNotification = ActivityRouter.stringToBoolean(in.readString());
        // Enum valueOf throws on both unknown and null text, so a null or unrecognised status
        // leaves the field null instead of aborting the whole read.
        try {
            status = UserStatus.fromValue(in.readString());
        } catch (Exception e) {
            status = null;
        }
        hasRecommendation = ActivityRouter.stringToBoolean(in.readString());
    }

    public static final Creator<UpdateUserRequest> CREATOR = new Creator<UpdateUserRequest>() {
        @Override
        public UpdateUserRequest createFromParcel(Parcel in) {
            return new UpdateUserRequest(in);
        }

        @Override
        public UpdateUserRequest[] newArray(int size) {
            return new UpdateUserRequest[size];
        }
    };

    public UpdateUserRequest() {

    }

    public UpdateUserRequest(String id, Long authID) {
        super(id, authID);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mtid);
        dest.writeString(pin);
        dest.writeString(ActivityRouter.booleanToString(isNewsLetterSubscription));
        // Unboxing a null blockedCategory throws NullPointerException; the catch writes
        // Integer.MIN_VALUE instead, which the Parcel constructor maps back to null. Example: null
        // goes out as MIN_VALUE and returns as null, while 3 goes out and returns as 3.
        try {
            dest.writeInt(blockedCategory);
        } catch (Exception e) {
            dest.writeInt(Integer.MIN_VALUE);
        }
        dest.writeString(ActivityRouter.booleanToString(paymentPinNeeded));
        dest.writeString(ActivityRouter.booleanToString(coverPinNeeded));
        dest.writeString(ActivityRouter.booleanToString(hasLoanNotification));
        dest.writeString(ActivityRouter.booleanToString(hasFavoritesNotification));
        // A null status is written as a null string, so the reader's fromValue throws and the
        // catch there restores null.
        dest.writeString(status == null ? null : status.value());
        dest.writeString(ActivityRouter.booleanToString(hasRecommendation));
    }
}
