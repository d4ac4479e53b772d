/*
 * Forgotten-PIN email token request that carries only the sender id and the AuthID from
 * SecureRequestType. Its own root name and CREATOR make it serialize and unparcel as this type.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "SendForgottenPINEmailTokenRequest")
@Order(elements = {"SenderID", "AuthID"})
public class SendForgottenPINEmailTokenRequest extends SecureRequestType {


    public SendForgottenPINEmailTokenRequest() {
    }

    public SendForgottenPINEmailTokenRequest(String senderId, Long authId) {
        super(senderId, authId);
    }


    public static final Parcelable.Creator<SendForgottenPINEmailTokenRequest> CREATOR = new Parcelable.Creator<SendForgottenPINEmailTokenRequest>() {
        public SendForgottenPINEmailTokenRequest createFromParcel(Parcel in) {
            return new SendForgottenPINEmailTokenRequest(in);
        }

        public SendForgottenPINEmailTokenRequest[] newArray(int size) {
            return new SendForgottenPINEmailTokenRequest[size];
        }
    };

    protected SendForgottenPINEmailTokenRequest(Parcel in) {
        super(in);
    }

    // Adds nothing to the parcel; the override only delegates to the parent.
    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);

    }
}
