/*
 * XML request to send an email token again to one address, built from the inherited SenderID and
 * DebugProps plus a required Email element. In the parcel, the email string follows whatever
 * RequestType writes.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "ReSendEmailTokenRequest")
@Order(elements = {"SenderID", "DebugProps", "Email"})
public class ReSendEmailTokenRequest extends RequestType {

    @Element(name = "Email", required = true)
    public String email;

    public ReSendEmailTokenRequest() {
        super();
    }

    // The payload argument is stored as the email address.
    public ReSendEmailTokenRequest(String senderID, String payload) {
        super(senderID);
        email = payload;
    }

    // Reads the superclass part first so the stream position matches the order writeToParcel used.
    protected ReSendEmailTokenRequest(Parcel in) {
        super(in);
        email = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(email);
    }

    public static final Parcelable.Creator<ReSendEmailTokenRequest> CREATOR = new Parcelable.Creator<ReSendEmailTokenRequest>() {
        @Override
        public ReSendEmailTokenRequest createFromParcel(Parcel in) {
            return new ReSendEmailTokenRequest(in);
        }

        @Override
        public ReSendEmailTokenRequest[] newArray(int size) {
            return new ReSendEmailTokenRequest[size];
        }
    };
}
