/*
 * Request body with no fields of its own, only the sender and auth identifiers from
 * SecureRequestType. It is written in XML as SenderID, AuthID, DebugProps under the
 * GetNotificationStatusRequest root.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "GetNotificationStatusRequest")
@Order(elements = {"SenderID", "AuthID",  "DebugProps" })
public class GetNotificationStatusRequest extends SecureRequestType {

    public GetNotificationStatusRequest() {
    }

    public GetNotificationStatusRequest(String senderID, Long authId) {
        super(senderID, authId);
    }

    // Nothing follows the parent's fields, so the parcel layout equals the parent's.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    // Reads only what the parent wrote, mirroring writeToParcel.
    protected GetNotificationStatusRequest(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<GetNotificationStatusRequest> CREATOR = new Parcelable.Creator<GetNotificationStatusRequest>() {
        @Override
        public GetNotificationStatusRequest createFromParcel(Parcel in) {
            return new GetNotificationStatusRequest(in);
        }

        @Override
        public GetNotificationStatusRequest[] newArray(int size) {
            return new GetNotificationStatusRequest[size];
        }
    };
}
