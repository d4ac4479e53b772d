/*
 * Holds the reply to a video-on-demand order: a play URL and expiry time from the XML, plus a
 * price and product type. The price and product type carry no Simple XML annotation, so they
 * travel only through the Parcel. After the superclass fields, the parcel order is play URL,
 * price, product type, expiry time, which differs from the XML order; the Parcel constructor must
 * keep that same sequence.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "OrderVodResponse")
@Order(elements = { "ResultCode", "ResultMessage", "ResultDescription", "DebugProps", "Warning", "PlayUrl", "ExpireTime" })
public class OrderVodResponse extends ResponseType {
    @Element(name = "PlayUrl", required = false)
    public String playUrl;

    @Element(name = "ExpireTime", required = false)
    public String expTime;

    // Unannotated, so Simple XML neither reads nor writes it.
    public String productType;

    public int price;

    public OrderVodResponse() {
    }

    protected OrderVodResponse(Parcel in) {
        super(in);
        playUrl = in.readString();
        // The int is read through ActivityRouter.readInteger, paired with writeInteger below; the
        // field's current value, still 0 here, is passed in as the second argument.
        price = ActivityRouter.readInteger(in, price);
        productType = in.readString();
        expTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(playUrl);
        ActivityRouter.writeInteger(dest, price);
        dest.writeString(productType);
        dest.writeString(expTime);
    }

    public static final Parcelable.Creator<OrderVodResponse> CREATOR = new Parcelable.Creator<OrderVodResponse>() {
        @Override
        public OrderVodResponse createFromParcel(Parcel in) {
            return new OrderVodResponse(in);
        }

        @Override
        public OrderVodResponse[] newArray(int size) {
            return new OrderVodResponse[size];
        }
    };

    public OrderVodResponse(String resultMessage) {
        // Builds a reply that holds only a result message, leaving URL, expiry, price and product
        // type unset.
        super(resultMessage);
    }

}
