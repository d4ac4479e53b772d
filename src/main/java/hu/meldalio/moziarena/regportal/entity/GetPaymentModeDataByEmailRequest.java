/*
 * Request body with no fields of its own beyond the sender and auth identifiers from
 * SecureRequestType. Its XML element order is SenderID, AuthID, DebugProps.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "GetPaymentModeDataByEmailRequest")
@Order(elements = {"SenderID", "AuthID",  "DebugProps" })
public class GetPaymentModeDataByEmailRequest extends SecureRequestType {

    public GetPaymentModeDataByEmailRequest() {
    }

    // Takes authId as a primitive long, where the sibling requests take Long, so a null auth id
    // cannot be passed in.
    public GetPaymentModeDataByEmailRequest(String senderID, long authId) {
        super(senderID, authId);
    }

    // Adds nothing to the parent's parcel layout.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    // Reads only the parent's fields.
    protected GetPaymentModeDataByEmailRequest(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<GetPaymentModeDataByEmailRequest> CREATOR = new Parcelable.Creator<GetPaymentModeDataByEmailRequest>() {
        @Override
        public GetPaymentModeDataByEmailRequest createFromParcel(Parcel in) {
            return new GetPaymentModeDataByEmailRequest(in);
        }

        @Override
        public GetPaymentModeDataByEmailRequest[] newArray(int size) {
            return new GetPaymentModeDataByEmailRequest[size];
        }
    };
}
