/*
 * Request with no fields of its own beyond the sender and auth identifiers from SecureRequestType.
 * Its XML element order is SenderID, AuthID, DebugProps.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "ExistPinRequest")
@Order(elements = {"SenderID", "AuthID", "DebugProps"})
public class ExistPinRequest extends SecureRequestType {

    public ExistPinRequest() {
        super();
    }

    public ExistPinRequest(String senderID, Long AuthId) {
        super(senderID, AuthId);
    }

    // Adds nothing after the parent's fields, so the parcel layout is exactly that of
    // SecureRequestType.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    // Matches writeToParcel by reading only the parent's fields.
    protected ExistPinRequest(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<ExistPinRequest> CREATOR = new Parcelable.Creator<ExistPinRequest>() {
        @Override
        public ExistPinRequest createFromParcel(Parcel in) {
            return new ExistPinRequest(in);
        }

        @Override
        public ExistPinRequest[] newArray(int size) {
            return new ExistPinRequest[size];
        }
    };

}
