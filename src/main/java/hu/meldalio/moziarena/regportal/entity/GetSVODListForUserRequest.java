/*
 * Models the XML request for a user's SVOD list, made of the inherited SenderID followed by an
 * optional Email element. Parceling appends the email string after the superclass data, and the
 * parcel constructor reads it back from that same position.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "GetSVODListForUserRequest")
@Order(elements = {"SenderID", "Email"})
public class GetSVODListForUserRequest  extends  RequestType{
    // Optional; a null email leaves the Email element out of the serialized request.
    @Element(name = "Email", required = false)
    public String email;

    public GetSVODListForUserRequest() {
    }

    // Takes the email first and the sender second, unlike the item requests, whose first argument
    // is the item id.
    public GetSVODListForUserRequest(String email, String sender) {
        this.email= email;
        this.senderID = sender;
    }

    public static final Creator<GetSVODListForUserRequest> CREATOR = new Creator<GetSVODListForUserRequest>() {
        @Override
        public GetSVODListForUserRequest createFromParcel(Parcel in) {
            return new GetSVODListForUserRequest(in);
        }

        @Override
        public GetSVODListForUserRequest[] newArray(int size) {
            return new GetSVODListForUserRequest[size];
        }
    };

    protected GetSVODListForUserRequest(Parcel in) {
        super(in);
        email = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(email);
    }
}
