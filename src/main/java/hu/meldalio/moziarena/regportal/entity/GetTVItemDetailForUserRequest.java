/*
 * Models the XML request for one TV item's details, identified by a mandatory CsavarId, with an
 * optional Email after the inherited SenderID. Apart from the root name, its XML shape matches the
 * SVOD detail request. Its parcel form appends email and then csavarId after the superclass data.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "GetTVItemDetailForUserRequest")
@Order(elements = {"SenderID", "Email", "CsavarId"})
public class GetTVItemDetailForUserRequest  extends RequestType{
    @Element(name = "Email", required = false)
    public String email;
    // Required, so leaving it null makes Simple XML stop serialization with an error.
    @Element(name = "CsavarId", required = true)
    public  String csavarId;

    public GetTVItemDetailForUserRequest() {

    }

    // Sets only the id and the sender; email is null and is omitted from the XML.
    public GetTVItemDetailForUserRequest(String csavarId, String sender) {
        this.csavarId= csavarId;
        this.senderID = sender;
    }

    public static final Creator<GetTVItemDetailForUserRequest> CREATOR = new Creator<GetTVItemDetailForUserRequest>() {
        @Override
        public GetTVItemDetailForUserRequest createFromParcel(Parcel in) {
            return new GetTVItemDetailForUserRequest(in);
        }

        @Override
        public GetTVItemDetailForUserRequest[] newArray(int size) {
            return new GetTVItemDetailForUserRequest[size];
        }
    };

    protected GetTVItemDetailForUserRequest(Parcel in) {
        super(in);
        email = in.readString();
        csavarId = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(email);
        dest.writeString(csavarId);
    }

}
