/*
 * Payment-mode reply with the inherited result fields plus optional post-payment data, optional
 * UPSCustomerRegistrationType data, an optional validity flag and a required PaymentMode. It is
 * mapped from XML and passed on as a Parcelable. The two nested objects are written with
 * writeParcelable and read back with their own class loaders. The flag goes through
 * ActivityRouter's string conversion, and the enum travels as its constant name. The extra
 * constructor builds a reply holding only a payment mode, leaving every other field at its
 * default.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "GetPaymentModeDataByEmailResponse")
@Order(elements = {"ResultCode", "ResultMessage", "ResultDescription", "DebugProps", "Warning", "PostPaymentData", "UPSData", "HasValidUPSData","PaymentMode" })
public class GetPaymentModeDataByEmailResponse extends ResponseType {

    /**
     * PostPayment data.
     */
    @Element(name="PostPaymentData", required = false)
    public PostPaymentData postPaymentData;

    /**
     * UPS data.
     */
    @Element(name="UPSData", required = false)
    public UPSCustomerRegistrationType upsData;

    /**
     * Indicates if User has valid UPS data.
     */
    @Element(name="HasValidUPSData", required = false)
    public Boolean hasValidUPSData;

    /**
     * The payment mode.
     */
    @Element(name="PaymentMode", required = true)
    public PaymentMode paymentMode;

    public GetPaymentModeDataByEmailResponse() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // After the inherited result fields, the parcel holds these four values in this order:
        // postPaymentData, upsData, hasValidUPSData, paymentMode. The Parcel constructor reads
        // them back in the same sequence.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(postPaymentData, flags);
        dest.writeParcelable(upsData, flags);
        dest.writeString(ActivityRouter.booleanToString(hasValidUPSData));
        // paymentMode must be set before parceling, because name() is called on it with no null
        // check.
        dest.writeString(paymentMode.name());
    }

    protected GetPaymentModeDataByEmailResponse(Parcel in) {
        super(in);
        // Each nested object is read with its own class's loader, so that its CREATOR can be
        // found.
        postPaymentData = in.readParcelable(PostPaymentData.class.getClassLoader());
        upsData = in.readParcelable(UPSCustomerRegistrationType.class.getClassLoader());
        hasValidUPSData = ActivityRouter.stringToBoolean(in.readString());
        // valueOf needs the exact constant name written above, and any other string throws
        // IllegalArgumentException.
        paymentMode = PaymentMode.valueOf(in.readString());
    }

    public static final Parcelable.Creator<GetPaymentModeDataByEmailResponse> CREATOR = new Parcelable.Creator<GetPaymentModeDataByEmailResponse>() {
        @Override
        public GetPaymentModeDataByEmailResponse createFromParcel(Parcel in) {
            return new GetPaymentModeDataByEmailResponse(in);
        }

        @Override
        public GetPaymentModeDataByEmailResponse[] newArray(int size) {
            return new GetPaymentModeDataByEmailResponse[size];
        }
    };

    public GetPaymentModeDataByEmailResponse(PaymentMode paymentMode) {
        super();
        this.paymentMode = paymentMode;
    }
}
