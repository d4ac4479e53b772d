/*
 * Holds the user settings answer: an optional parental block category and six optional Boolean
 * flags, each bound to its own XML element. In the parcel, the Integer is stored as a plain int,
 * with Integer.MIN_VALUE standing for null. Each Boolean is turned into a string by
 * ActivityRouter.booleanToString and decoded by parseBoolean. The read order in the parcel
 * constructor must match the write order in writeToParcel.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "GetUserSettingsResponse")
@Order(elements = {"ResultCode", "ResultMessage", "ResultDescription", "DebugProps", "Warning", "ParentalBlockCategory",
        "PaymentPINNeeded","CoverPINNeeded","HasLoanNotification","HasFavoritesNotification","HasRecommendation","HasNewsletterSubscription"})
public class GetUserSettingsResponse extends ResponseType {

    @Element(name = "ParentalBlockCategory", required = false)
    public Integer parentalBlockCategory;

    @Element(name = "PaymentPINNeeded", required = false)
    public Boolean paymentPINNeeded;

    @Element(name = "CoverPINNeeded", required = false)
    public Boolean coverPINNeeded;

    @Element(name = "HasLoanNotification", required = false)
    public Boolean hasLoanNotification;

    @Element(name = "HasFavoritesNotification", required = false)
    public Boolean hasFavoritesNotification;

    @Element(name = "HasRecommendation", required = false)
    public Boolean hasRecommendation;

    @Element(name = "HasNewsletterSubscription", required = false)
    public Boolean hasNewsletterSubscription;


    public static final Parcelable.Creator<GetUserSettingsResponse> CREATOR = new Creator<GetUserSettingsResponse>() {
        @Override
        public GetUserSettingsResponse createFromParcel(Parcel source) {
            return new GetUserSettingsResponse(source);
        }

        @Override
        public GetUserSettingsResponse[] newArray(int size) {
            return new GetUserSettingsResponse[size];
        }
    };

    /**
     * This constructor is needed by the Android OS when Inflating a new class!
     */
    protected GetUserSettingsResponse(Parcel in) {
        super(in);

        // readInt returns a primitive, which is autoboxed here, so the sentinel check below is
        // what turns an absent category back into null.
        this.parentalBlockCategory = in.readInt();

        // -2147483648 is the value writeToParcel stores when the category is null. For example,
        // null is written as -2147483648 and read back as null, while 5 round-trips as 5. A real
        // category equal to Integer.MIN_VALUE would also come back as null.
        if(this.parentalBlockCategory != null && this.parentalBlockCategory == (-2147483648)){
            this.parentalBlockCategory = null;
        }

        // The six flags are read in the same sequence writeToParcel writes them; moving one line
        // would swap values between flags.
        this.paymentPINNeeded  = ActivityRouter.parseBoolean(in.readString());
        this.coverPINNeeded    = ActivityRouter.parseBoolean(in.readString());
        this.hasLoanNotification = ActivityRouter.parseBoolean(in.readString());
        this.hasFavoritesNotification = ActivityRouter.parseBoolean(in.readString());
        this.hasRecommendation = ActivityRouter.parseBoolean(in.readString());
        this.hasNewsletterSubscription = ActivityRouter.parseBoolean(in.readString());
    }

    // Leaves all settings null until the XML parser or a caller fills them.
    public GetUserSettingsResponse() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        try{
            // Unboxing a null Integer throws a NullPointerException, and the catch turns that case
            // into the Integer.MIN_VALUE sentinel.
            dest.writeInt(this.parentalBlockCategory);
        }catch(Exception e){
            dest.writeInt((-2147483648));
        }
        // The string produced here is what ActivityRouter.parseBoolean decodes in the parcel
        // constructor.
        dest.writeString(ActivityRouter.booleanToString(this.paymentPINNeeded));
        dest.writeString(ActivityRouter.booleanToString(this.coverPINNeeded));
        dest.writeString(ActivityRouter.booleanToString(this.hasLoanNotification));
        dest.writeString(ActivityRouter.booleanToString(this.hasFavoritesNotification));
        dest.writeString(ActivityRouter.booleanToString(this.hasRecommendation));
        dest.writeString(ActivityRouter.booleanToString(this.hasNewsletterSubscription));
    }
}
