/*
 * Request serialised under the root element RollbackUserCareRequest, with AuthID placed between
 * SenderID and DebugProps. It adds no fields of its own, so all parcel data comes from
 * SecureRequestType.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;

import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "RollbackUserCareRequest")
@Order(elements = {"SenderID", "AuthID", "DebugProps"})

public class RollbackUserCareRequest extends SecureRequestType {

    public static final Creator<RollbackUserCareRequest> CREATOR = new Creator<RollbackUserCareRequest>() {
        @Override
        public RollbackUserCareRequest createFromParcel(Parcel in) {
            return new RollbackUserCareRequest(in);
        }

        @Override
        public RollbackUserCareRequest[] newArray(int size) {
            return new RollbackUserCareRequest[size];
        }
    };

    public RollbackUserCareRequest() {

    }

    // Passes both values straight to the SecureRequestType constructor.
    public RollbackUserCareRequest(String senderID,Long authID){
        super(senderID,authID);
    }

    protected RollbackUserCareRequest(Parcel in) {
        super(in);
    }

    // Only delegates, so the parcel layout matches the superclass reader that the Parcel
    // constructor uses.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
