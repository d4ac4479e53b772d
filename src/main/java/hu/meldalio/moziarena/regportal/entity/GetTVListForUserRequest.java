/*
 * Models the XML request for a user's TV list: the inherited SenderID followed by an optional
 * Email element. The CREATOR rebuilds instances through the parcel constructor, which reads the
 * email after the superclass data to match the write order in writeToParcel.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "GetTVListForUserRequest")
@Order(elements = {"SenderID", "Email"})
public class GetTVListForUserRequest extends  RequestType{

    // Declared before the field, but where fields sit in the class does not affect the parcel
    // layout. Only the call order in writeToParcel and in the parcel constructor matters.
    public static final Parcelable.Creator<GetTVListForUserRequest> CREATOR = new Parcelable.Creator<GetTVListForUserRequest>() {
        @Override
        public GetTVListForUserRequest createFromParcel(Parcel in) {
            return new GetTVListForUserRequest(in);
        }

        @Override
        public GetTVListForUserRequest[] newArray(int size) {
            return new GetTVListForUserRequest[size];
        }
    };

    @Element(name = "Email", required = false)
    public String email;

    public GetTVListForUserRequest() {
    }

    // Email comes first and the sender second; a null email is simply omitted from the XML.
    public GetTVListForUserRequest(String email, String sender) {

        this.email = email;
        this.senderID = sender;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(email);
    }

    protected GetTVListForUserRequest(Parcel in) {
        super(in);
        email = in.readString();
    }
}
