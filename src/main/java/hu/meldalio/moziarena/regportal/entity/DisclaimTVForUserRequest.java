/*
 * XML request body, handled by Simple XML, that carries a csavarId together with the sender and
 * auth identifiers inherited from SecureRequestType, and that can also pass between Android
 * components as a Parcelable. @Order sets the element order to SenderID, AuthID, CsavarId. The
 * parcel layout puts the parent's fields first and csavarId last.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DisclaimTVForUserRequest")
@Order(elements = { "SenderID", "AuthID", "CsavarId" })
public class DisclaimTVForUserRequest extends SecureRequestType {

    // Marked required, so Simple XML rejects an incoming document that lacks CsavarId.
    @Element(name="CsavarId", required = true)
    public String csavarId;

    public DisclaimTVForUserRequest() {
    }

    public DisclaimTVForUserRequest(String csavarId, String senderID, Long authId) {
        super(senderID, authId);
        this.csavarId = csavarId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(csavarId);
    }

    // Reads the fields in the order writeToParcel wrote them: the parent's fields, then csavarId.
    protected DisclaimTVForUserRequest(Parcel in) {
        super(in);
        csavarId = in.readString();
    }

    public static final Parcelable.Creator<DisclaimTVForUserRequest> CREATOR = new Parcelable.Creator<DisclaimTVForUserRequest>() {
        @Override
        public DisclaimTVForUserRequest createFromParcel(Parcel in) {
            return new DisclaimTVForUserRequest(in);
        }

        @Override
        public DisclaimTVForUserRequest[] newArray(int size) {
            return new DisclaimTVForUserRequest[size];
        }
    };
}
