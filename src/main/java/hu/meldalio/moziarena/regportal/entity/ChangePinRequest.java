/*
 * Request that sets a new PIN, sent together with a password, serialized after the common
 * secure-request elements. Both strings are required in XML, and parceling appends them after the
 * superclass data.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = { "SenderID", "AuthID", "DebugProps", "NewPIN", "Password" })
@Root(name = "ChangePinRequest")
public class ChangePinRequest extends SecureRequestType {

    // This element is required, so serializing while it is null makes Simple XML fail.
    @Element(name = "NewPIN", required = true)
    public String newPIN;

    @Element(name = "Password", required = true)
    public String password;

    public ChangePinRequest() {

    }

    // Reads newPIN, then password, the same order writeToParcel uses.
    protected ChangePinRequest(Parcel in) {
        super(in);
        newPIN = in.readString();
        password = in.readString();
    }

    // The argument order is newPIN, then password, then authID and requestID for the superclass.
    public ChangePinRequest(String newPIN, String password, String authID, Long requestID) {
        super(authID, requestID);
        this.newPIN = newPIN;
        this.password = password;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(newPIN);
        dest.writeString(password);
    }

    public static final Creator<ChangePinRequest> CREATOR = new Creator<ChangePinRequest>() {
        @Override
        public ChangePinRequest createFromParcel(Parcel in) {
            return new ChangePinRequest(in);
        }

        @Override
        public ChangePinRequest[] newArray(int size) {
            return new ChangePinRequest[size];
        }
    };
}
