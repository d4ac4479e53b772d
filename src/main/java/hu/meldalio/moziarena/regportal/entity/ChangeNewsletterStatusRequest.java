/*
 * Request that carries a new newsletter subscription status. It is serialized to XML under the
 * ChangeNewsletterStatusRequest root after the common secure-request elements, and it is parceled
 * by appending the status string after whatever the superclass writes.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = {"SenderID", "AuthID", "DebugProps", "NewsletterSubscriptionStatus" })
@Root(name = "ChangeNewsletterStatusRequest")
public class ChangeNewsletterStatusRequest extends SecureRequestType {

    @Element(name = "NewsletterSubscriptionStatus", required = true)
    public String status;

    public ChangeNewsletterStatusRequest() {

    }

    // Superclass fields are read first because writeToParcel writes them first, and the status
    // string comes last.
    protected ChangeNewsletterStatusRequest(Parcel in) {
        super(in);
        status = in.readString();
    }

    // authID and requestID go to the superclass, and status is stored as given, without any check.
    public ChangeNewsletterStatusRequest(String authID, String status, Long requestID) {
        super(authID, requestID);
        this.status = status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(status);
    }

    public static final Creator<ChangeNewsletterStatusRequest> CREATOR = new Creator<ChangeNewsletterStatusRequest>() {
        @Override
        public ChangeNewsletterStatusRequest createFromParcel(Parcel in) {
            return new ChangeNewsletterStatusRequest(in);
        }

        @Override
        public ChangeNewsletterStatusRequest[] newArray(int size) {
            return new ChangeNewsletterStatusRequest[size];
        }
    };
}
