/*
 * Request body with no fields of its own, only the sender and auth identifiers from
 * SecureRequestType. It is written in XML under the GetChildLockStatusRequest root in the order
 * SenderID, AuthID, DebugProps.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "GetChildLockStatusRequest")
@Order(elements = {"SenderID", "AuthID",  "DebugProps" })
public class GetChildLockStatusRequest extends SecureRequestType {

    public GetChildLockStatusRequest() {
    }

    public GetChildLockStatusRequest(String senderID, Long authId) {
        super(senderID, authId);
    }

    // Writes no extra fields, so the parcel holds only what the parent writes.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    // Reads back just the parent's fields, mirroring writeToParcel.
    protected GetChildLockStatusRequest(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<GetChildLockStatusRequest> CREATOR = new Parcelable.Creator<GetChildLockStatusRequest>() {
        @Override
        public GetChildLockStatusRequest createFromParcel(Parcel in) {
            return new GetChildLockStatusRequest(in);
        }

        @Override
        public GetChildLockStatusRequest[] newArray(int size) {
            return new GetChildLockStatusRequest[size];
        }
    };
}
