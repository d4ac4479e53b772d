/*
 * Keep-alive answer that carries the account email, the parental block category, PIN and
 * notification flags, a required ValidUntil date and a NeedQueryContent flag. It implements
 * LocalStoredUserSettings by returning its stored fields unchanged, so callers can cache the
 * settings through that interface. Parceling writes the superclass state first, then every field
 * in declaration order. The Integer and the Date go through paired ActivityRouter nullable
 * helpers, and each Boolean goes through the booleanToString and parseBoolean pair. The parcel
 * constructor must read in exactly that write order.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import java.util.Date;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "KeepAliveResponse")
@Order(elements = {"ResultCode", "ResultMessage", "ResultDescription", "DebugProps", "Warning", "Email",
        "ParentalBlockCategory", "PaymentPINNeeded", "CoverPINNeeded", "HasLoanNotification",
        "HasFavoritesNotification", "ValidUntil", "HasRecommendation", "HasNewsletterSubscription","NeedQueryContent"})
public class KeepAliveResponse extends ResponseType implements LocalStoredUserSettings{

    @Element(name = "Email", required = false)
    public String email;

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

    // Required, so the Simple parser rejects a keep-alive response without ValidUntil.
    @Element(name = "ValidUntil", required = true)
    public Date validUntil;

    @Element(name = "HasRecommendation", required = false)
    public Boolean hasRecommendation;

    @Element(name = "HasNewsletterSubscription", required = false)
    public Boolean hasNewsletterSubscription;

    // NeedQueryContent is not exposed through LocalStoredUserSettings; callers read this field
    // directly.
    @Element(name = "NeedQueryContent",required = false)
    public Boolean needQueryContent;


    public static final Parcelable.Creator<KeepAliveResponse> CREATOR = new Creator<KeepAliveResponse>() {
        @Override
        public KeepAliveResponse createFromParcel(Parcel source) {
            return new KeepAliveResponse(source);
        }

        @Override
        public KeepAliveResponse[] newArray(int size) {
            return new KeepAliveResponse[size];
        }
    };

    /**
     * This constructor is needed by the Android OS when Inflating a new class!
     */
    protected KeepAliveResponse(Parcel in) {
        // The superclass reads first because writeToParcel writes the superclass data first.
        super(in);
        this.email = in.readString();
        // The second argument is the field's current value, which is still null at this point in
        // construction. This read must sit at the same position as writeNullableInt in
        // writeToParcel.
        this.parentalBlockCategory = ActivityRouter.readNullableInt(in, this.parentalBlockCategory);
        this.paymentPINNeeded  = ActivityRouter.parseBoolean(in.readString());
        this.coverPINNeeded    = ActivityRouter.parseBoolean(in.readString());
        this.hasLoanNotification = ActivityRouter.parseBoolean(in.readString());
        this.hasFavoritesNotification = ActivityRouter.parseBoolean(in.readString());
        // Pairs with writeNullableDate, which comes between the favorites flag and the
        // recommendation flag in writeToParcel.
        this.validUntil = ActivityRouter.readNullableDate(in,this.validUntil);
        this.hasRecommendation = ActivityRouter.parseBoolean(in.readString());
        this.hasNewsletterSubscription = ActivityRouter.parseBoolean(in.readString());
        this.needQueryContent = ActivityRouter.parseBoolean(in.readString());
    }

    public KeepAliveResponse() {
    }


    // The interface getters return the fields as they are, so a null flag from the XML reaches the
    // caller as null.
    @Override
    public Boolean getCoverPinNeeded() {
        return this.coverPINNeeded;
    }

    @Override
    public Integer getParentalBlockCategory() {
        return this.parentalBlockCategory;
    }

    @Override
    public Boolean getPaymentPinNeeded() {
        return this.paymentPINNeeded;
    }

    @Override
    public Boolean hasFavoritesNotification() {
        return this.hasFavoritesNotification;
    }

    @Override
    public Boolean hasLoanNotification() {
        return this.hasLoanNotification;
    }

    // The interface name differs from the field: this returns hasNewsletterSubscription.
    @Override
    public Boolean hasNewsLetter() {
        return this.hasNewsletterSubscription;
    }

    @Override
    public Boolean hasRecommendation() {
        return this.hasRecommendation;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.email);
        // Must be written at the same position readNullableInt reads it: right after email.
        ActivityRouter.writeNullableInt(dest,this.parentalBlockCategory);
        dest.writeString(ActivityRouter.booleanToString(this.paymentPINNeeded));
        dest.writeString(ActivityRouter.booleanToString(this.coverPINNeeded));
        dest.writeString(ActivityRouter.booleanToString(this.hasLoanNotification));
        dest.writeString(ActivityRouter.booleanToString(this.hasFavoritesNotification));
        ActivityRouter.writeNullableDate(dest,this.validUntil);
        dest.writeString(ActivityRouter.booleanToString(this.hasRecommendation));
        dest.writeString(ActivityRouter.booleanToString(this.hasNewsletterSubscription));
        // Written last, so it must stay the last read in the parcel constructor.
        dest.writeString(ActivityRouter.booleanToString(this.needQueryContent));
    }
}
