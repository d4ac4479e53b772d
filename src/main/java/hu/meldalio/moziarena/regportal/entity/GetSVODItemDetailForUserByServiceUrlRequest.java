/*
 * Request naming a service URL and, optionally, an email. It extends RequestType, so it inherits
 * only a sender id, and its XML element order is SenderID, Email, ServiceUrl. The parcel layout is
 * the parent's fields, then email, then serviceUrl.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "GetSVODItemDetailForUserByServiceUrlRequest")
@Order(elements = { "SenderID", "Email", "ServiceUrl" })
public class GetSVODItemDetailForUserByServiceUrlRequest extends RequestType {

    // Optional, so when it is null Simple XML leaves the Email element out.
    @Element(name="Email", required = false)
    public String email;

    @Element(name="ServiceUrl", required = true)
    public String serviceUrl;

    public GetSVODItemDetailForUserByServiceUrlRequest() {
    }

    // Assigns the inherited senderID field directly instead of calling a parent constructor, and
    // leaves email null.
    public GetSVODItemDetailForUserByServiceUrlRequest(String serviceUrl, String senderID) {
        this.serviceUrl = serviceUrl;
        this.senderID = senderID;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(email);
        dest.writeString(serviceUrl);
    }

    // Reads email before serviceUrl, matching writeToParcel.
    protected GetSVODItemDetailForUserByServiceUrlRequest(Parcel in) {
        super(in);
        email = in.readString();
        serviceUrl = in.readString();
    }

    public static final Parcelable.Creator<GetSVODItemDetailForUserByServiceUrlRequest> CREATOR = new Parcelable.Creator<GetSVODItemDetailForUserByServiceUrlRequest>() {
        @Override
        public GetSVODItemDetailForUserByServiceUrlRequest createFromParcel(Parcel in) {
            return new GetSVODItemDetailForUserByServiceUrlRequest(in);
        }

        @Override
        public GetSVODItemDetailForUserByServiceUrlRequest[] newArray(int size) {
            return new GetSVODItemDetailForUserByServiceUrlRequest[size];
        }
    };
}
