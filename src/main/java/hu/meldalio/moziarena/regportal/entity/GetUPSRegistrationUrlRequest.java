/*
 * Models a secure XML request for a UPS registration URL, with a mandatory SuccessUrl after the
 * SenderID, AuthID and DebugProps elements listed in @Order. The sender and auth id are handed to
 * the superclass constructor. Parceling appends the success URL after the superclass data.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "GetUPSRegistrationUrlRequest")
@Order(elements = {"SenderID", "AuthID", "DebugProps", "SuccessUrl"})
public class GetUPSRegistrationUrlRequest  extends  SecureRequestType{
    // Required, so Simple XML rejects a request whose success URL is null.
    @Element(name = "SuccessUrl", required = true)
    public  String successUrl;

    public GetUPSRegistrationUrlRequest() {

    }

    public GetUPSRegistrationUrlRequest(String successUrl, String sender, Long authID) {
        super(sender, authID);
        this.successUrl = successUrl;
    }

    public static final Parcelable.Creator<GetUPSRegistrationUrlRequest> CREATOR = new Parcelable.Creator<GetUPSRegistrationUrlRequest>() {
        @Override
        public GetUPSRegistrationUrlRequest createFromParcel(Parcel in) {
            return new GetUPSRegistrationUrlRequest(in);
        }

        @Override
        public GetUPSRegistrationUrlRequest[] newArray(int size) {
            return new GetUPSRegistrationUrlRequest[size];
        }
    };

    protected GetUPSRegistrationUrlRequest(Parcel in) {
        super(in);
        successUrl = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the superclass data, so the parcel constructor must read it last.
        dest.writeString(successUrl);
    }
}
