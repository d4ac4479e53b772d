/*
 * Requests an archive order as an OrderArchiveRequest element. It declares no fields and reuses
 * the parceling and constructors of OrderVodRequest, changing only the root element name and the
 * @Order sequence. Its own CREATOR makes unparceling return this subclass rather than the parent
 * type.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "OrderArchiveRequest")
@Order(elements = {"SenderID", "AuthID", "DebugProps", "HuaweiSessionID", "HuaweiCSessionID",
        "ProductID", "ContentID", "MediaID", "Country", "City", "PlatformUrl"})
public class OrderArchiveRequest extends OrderVodRequest {

    public static final Parcelable.Creator<OrderArchiveRequest> CREATOR = new Parcelable.Creator<OrderArchiveRequest>() {
        public OrderArchiveRequest createFromParcel(Parcel in) {
            return new OrderArchiveRequest(in);
        }

        public OrderArchiveRequest[] newArray(int size) {
            return new OrderArchiveRequest[size];
        }
    };

    protected OrderArchiveRequest(Parcel in) {
        super(in);
    }

    // Passes only the sender and auth values to the parent constructor.
    public OrderArchiveRequest(String senderID, Long authID) {
        super(senderID, authID);
    }
}
