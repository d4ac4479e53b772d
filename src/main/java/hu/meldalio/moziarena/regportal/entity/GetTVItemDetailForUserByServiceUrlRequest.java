/*
 * Models the XML request for one TV item's details for a user. The item is looked up by a
 * mandatory ServiceUrl rather than an id, with an optional Email after the inherited SenderID. Its
 * own strings are parceled after the superclass data, and the parcel constructor reads them back
 * in the same order.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "GetTVItemDetailForUserByServiceUrlRequest")
@Order(elements = {"SenderID", "Email", "ServiceUrl"})
public class GetTVItemDetailForUserByServiceUrlRequest  extends RequestType{
    @Element(name = "Email", required = false)
    public String email;
    // Required: a null serviceUrl makes Simple XML refuse to serialize the request.
    @Element(name = "ServiceUrl", required = true)
    public  String serviceUrl;

    public GetTVItemDetailForUserByServiceUrlRequest() {

    }

    // The first argument is the service URL and the second is the sender; email remains null and
    // is left out of the XML.
    public GetTVItemDetailForUserByServiceUrlRequest(String serviceUrl, String sender) {
        this.serviceUrl= serviceUrl;
        this.senderID = sender;
    }

    public static final Creator<GetTVItemDetailForUserByServiceUrlRequest> CREATOR = new Creator<GetTVItemDetailForUserByServiceUrlRequest>() {
        @Override
        public GetTVItemDetailForUserByServiceUrlRequest createFromParcel(Parcel in) {
            return new GetTVItemDetailForUserByServiceUrlRequest(in);
        }

        @Override
        public GetTVItemDetailForUserByServiceUrlRequest[] newArray(int size) {
            return new GetTVItemDetailForUserByServiceUrlRequest[size];
        }
    };

    protected GetTVItemDetailForUserByServiceUrlRequest(Parcel in) {
        super(in);
        email = in.readString();
        serviceUrl = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(email);
        dest.writeString(serviceUrl);
    }

}
