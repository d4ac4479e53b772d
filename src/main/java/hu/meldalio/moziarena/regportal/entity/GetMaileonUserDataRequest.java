/*
 * Request keyed by an email address instead of an auth id. It extends RequestType, so it inherits
 * only a sender id, and it adds a required Email element written after SenderID and DebugProps.
 * The parcel form is the parent's fields followed by the email string.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "GetMaileonUserDataRequest")
@Order(elements = {"SenderID", "DebugProps", "Email" })
public class GetMaileonUserDataRequest extends RequestType {

    // Required, so Simple XML rejects an incoming document that lacks Email.
    @Element(name="Email", required = true)
    public String email;

    public GetMaileonUserDataRequest() {
        super();
    }

    public GetMaileonUserDataRequest(String email, String senderId) {
        super(senderId);
        this.email = email;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(email);
    }

    // Reads email after the parent's fields, which is the order writeToParcel uses.
    protected GetMaileonUserDataRequest(Parcel in) {
        super(in);
        email = in.readString();
    }

    public static final Parcelable.Creator<GetMaileonUserDataRequest> CREATOR = new Parcelable.Creator<GetMaileonUserDataRequest>() {
        @Override
        public GetMaileonUserDataRequest createFromParcel(Parcel in) {
            return new GetMaileonUserDataRequest(in);
        }

        @Override
        public GetMaileonUserDataRequest[] newArray(int size) {
            return new GetMaileonUserDataRequest[size];
        }
    };
}
