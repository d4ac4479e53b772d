/*
 * Reply with the inherited result fields plus a blocked category and two PIN flags, read from XML
 * and passed on as a Parcelable. All three own fields are boxed and optional in XML, so missing
 * elements stay null. After the parent's fields, the parcel holds the category as an int, then the
 * two flags as strings from ActivityRouter.booleanToString. The Parcel constructor reads them back
 * in that same order.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "GetChildLockStatusResponse")
@Order(elements = {"ResultCode", "ResultMessage", "ResultDescription", "DebugProps", "Warning", "BlockedCategory", "PaymentPinNeeded", "CoverPinNeeded" })
public class GetChildLockStatusResponse extends ResponseType {

    @Element(name="BlockedCategory", required = false)
    public Integer blockedCategory;

    @Element(name="PaymentPinNeeded", required = false)
    public Boolean paymentPinNeeded;

    @Element(name="CoverPinNeeded", required = false)
    public Boolean coverPinNeeded;

    public GetChildLockStatusResponse() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // a null category is written as Integer.MIN_VALUE
        try {
            // Unboxing a null blockedCategory throws NullPointerException before anything is
            // written, so the catch writes the marker in its place.
            dest.writeInt(blockedCategory);
        } catch(Exception e) {
            dest.writeInt(Integer.MIN_VALUE);
        }
        dest.writeString(ActivityRouter.booleanToString(paymentPinNeeded));
        dest.writeString(ActivityRouter.booleanToString(coverPinNeeded));
    }

    protected GetChildLockStatusResponse(Parcel in) {
        super(in);
        blockedCategory = in.readInt();
        // Any value equal to Integer.MIN_VALUE is taken as the null marker and turned back into
        // null.
        if (blockedCategory == Integer.MIN_VALUE) {
            blockedCategory = null;
        }
        paymentPinNeeded = ActivityRouter.stringToBoolean(in.readString());
        coverPinNeeded = ActivityRouter.stringToBoolean(in.readString());
    }

    public static final Parcelable.Creator<GetChildLockStatusResponse> CREATOR = new Parcelable.Creator<GetChildLockStatusResponse>() {
        @Override
        public GetChildLockStatusResponse createFromParcel(Parcel in) {
            return new GetChildLockStatusResponse(in);
        }

        @Override
        public GetChildLockStatusResponse[] newArray(int size) {
            return new GetChildLockStatusResponse[size];
        }
    };
}
