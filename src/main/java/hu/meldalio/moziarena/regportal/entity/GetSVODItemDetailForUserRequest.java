/*
 * Models the XML request for one SVOD item's details for a user: an optional Email and a mandatory
 * CsavarId follow the inherited SenderID in the @Order sequence. The object can also travel
 * between Android components as a Parcelable. Its parcel constructor must read fields in exactly
 * the order writeToParcel writes them.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "GetSVODItemDetailForUserRequest")
@Order(elements = {"SenderID", "Email", "CsavarId"})
public class GetSVODItemDetailForUserRequest  extends  RequestType{
    @Element(name = "Email", required = false)
    public String email;
    // Required, so Simple XML refuses to write a null value and fails to read a document that
    // lacks this element.
    @Element(name = "CsavarId", required = true)
    public  String csavarId;

    public GetSVODItemDetailForUserRequest() {

    }

    // Email stays null here, so the optional Email element is left out of the XML.
    public GetSVODItemDetailForUserRequest(String csavarId, String sender) {
        this.csavarId = csavarId;
        this.senderID = sender;
    }

    public static final Parcelable.Creator<GetSVODItemDetailForUserRequest> CREATOR = new Parcelable.Creator<GetSVODItemDetailForUserRequest>() {
        @Override
        public GetSVODItemDetailForUserRequest createFromParcel(Parcel in) {
            return new GetSVODItemDetailForUserRequest(in);
        }

        @Override
        public GetSVODItemDetailForUserRequest[] newArray(int size) {
            return new GetSVODItemDetailForUserRequest[size];
        }
    };

    protected GetSVODItemDetailForUserRequest(Parcel in) {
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
