/*
 * Request that sets a new PIN, optionally along with the old one, serialized under the
 * ChangePinWithOldPinRequest root. Its declared element order has no DebugProps entry, unlike the
 * other secure requests here.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = { "SenderID", "AuthID", "NewPIN", "OldPIN" })
@Root(name = "ChangePinWithOldPinRequest")
public class ChangePinWithOldPinRequest extends SecureRequestType {

    @Element(name = "NewPIN", required = true)
    public String newPIN;

    // This element is optional, so the field may stay null, and the three-argument constructor
    // never sets it.
    @Element(name = "OldPIN", required = false)
    public String oldPIN;

    public ChangePinWithOldPinRequest() {

    }

    // Reads newPIN, then oldPIN, after the superclass data, mirroring writeToParcel.
    protected ChangePinWithOldPinRequest(Parcel in) {
        super(in);
        newPIN = in.readString();
        oldPIN = in.readString();
    }

    // Leaves oldPIN null, so it must be assigned afterwards if it is to be sent.
    public ChangePinWithOldPinRequest(String authID, String newPIN, Long requestID) {
        super(authID, requestID);
        this.newPIN = newPIN;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(newPIN);
        dest.writeString(oldPIN);
    }

    public static final Creator<ChangePinWithOldPinRequest> CREATOR = new Creator<ChangePinWithOldPinRequest>() {
        @Override
        public ChangePinWithOldPinRequest createFromParcel(Parcel in) {
            return new ChangePinWithOldPinRequest(in);
        }

        @Override
        public ChangePinWithOldPinRequest[] newArray(int size) {
            return new ChangePinWithOldPinRequest[size];
        }
    };
}
