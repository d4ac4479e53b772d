/*
 * Request that sends an email address, plus the SenderID from RequestType, in an
 * IsMoveAPIUserRequest message. EmailAddress is a required element. The parcel layout is the
 * superclass state followed by the email string, in that order in both directions.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "IsMoveAPIUserRequest")
@Order(elements = {"SenderID", "DebugProps", "EmailAddress"})
public class IsMoveAPIUserRequest extends RequestType {

    public static final Parcelable.Creator<IsMoveAPIUserRequest> CREATOR = new Creator<IsMoveAPIUserRequest>() {
        @Override
        public IsMoveAPIUserRequest createFromParcel(Parcel source) {
            return new IsMoveAPIUserRequest(source);
        }

        @Override
        public IsMoveAPIUserRequest[] newArray(int size) {
            return new IsMoveAPIUserRequest[size];
        }
    };

    // Required, so a request without an email is not valid for XML serialization.
    @Element(name = "EmailAddress", required = true)
    public String emailAddress;

    /**
     * This constructor is needed by the Android OS when Inflating a new class!
     */
    protected IsMoveAPIUserRequest(Parcel in) {
        // Superclass fields are read first because writeToParcel writes them first.
        super(in);
        emailAddress = in.readString();
    }

    public IsMoveAPIUserRequest() {
    }

    // Takes the email first and the sender second, the reverse of the other request constructors
    // here.
    public IsMoveAPIUserRequest(String emailAddress, String senderId) {
        super(senderId);
        this.emailAddress = emailAddress;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The email goes after the superclass data, matching the read in the parcel constructor.
        dest.writeString(emailAddress);
    }
}
