/*
 * Requests a TV order for a user as an OrderTVForUserRequest element: CsavarID is required, and
 * City and Country are optional, after the sender and auth data from SecureRequestType. Parceling
 * writes and reads the three fields as csavarId, city, country after the superclass data. That
 * order differs from the Country-before-City sequence in @Order, which affects only XML.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "OrderTVForUserRequest")
@Order(elements = {"SenderID", "AuthID", "CsavarID", "Country", "City"})
public class OrderTVForUserRequest extends SecureRequestType {

    @Element(name = "CsavarID", required = true)
    public String csavarId;
    @Element(name = "City", required = false)
    public String city;
    @Element(name = "Country", required = false)
    public String country;

    public static final Parcelable.Creator<OrderTVForUserRequest> CREATOR = new Parcelable.Creator<OrderTVForUserRequest>() {
        public OrderTVForUserRequest createFromParcel(Parcel in) {
            return new OrderTVForUserRequest(in);
        }

        public OrderTVForUserRequest[] newArray(int size) {
            return new OrderTVForUserRequest[size];
        }
    };

    public OrderTVForUserRequest() {
        super();
    }

    protected OrderTVForUserRequest(Parcel in) {
        super(in);
        csavarId = in.readString();
        city = in.readString();
        country = in.readString();
    }

    // csavarId comes first, ahead of senderId and authID. The sender ID goes to the parent
    // constructor and is also assigned to the inherited senderID field, while city and country
    // stay null.
    public OrderTVForUserRequest(String csavarId, String senderId, Long authID) {
        super(senderId, authID);
        this.csavarId = csavarId;
        this.senderID = senderId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(csavarId);
        dest.writeString(city);
        dest.writeString(country);
    }
}
