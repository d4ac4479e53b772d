/*
 * Request that asks the server to send a password reset to one email address, serialized after
 * SenderID and DebugProps.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "SendPwdResetRequest")
@Order(elements = {"SenderID", "DebugProps", "Email"})
public class SendPwdResetRequest extends RequestType {
    public SendPwdResetRequest() {
    }

    // Required in XML; the no-arg constructor leaves it null until Simple XML fills it.
    @Element(name = "Email", required = true)
    public String email;

    public SendPwdResetRequest(String email, String senderId) {
        super(senderId);
        this.email = email;
    }

    public static final Parcelable.Creator<SendPwdResetRequest> CREATOR
            = new Parcelable.Creator<SendPwdResetRequest>() {
        public SendPwdResetRequest createFromParcel(Parcel in) {
            return new SendPwdResetRequest(in);
        }

        public SendPwdResetRequest[] newArray(int size) {
            return new SendPwdResetRequest[size];
        }
    };

    // Reads the parent's fields first and then the email, matching the order in writeToParcel.
    protected SendPwdResetRequest(Parcel in) {
        super(in);
        email = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(email);
    }
}
