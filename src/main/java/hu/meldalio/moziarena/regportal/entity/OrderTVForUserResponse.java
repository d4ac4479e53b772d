/*
 * Represents the reply to ordering a TV service for a user, mapped to an OrderTVForUserResponse
 * XML element by Simple XML and passed between Android components as a Parcelable. The parcel
 * carries the inherited result fields first, which the superclass writes and reads, then the
 * success flag as a string. The Parcel constructor must read exactly what writeToParcel writes, in
 * the same order.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "OrderTVForUserResponse")
@Order(elements = { "ResultCode", "ResultMessage", "ResultDescription", "DebugProps", "Warning", "Success" })
public class OrderTVForUserResponse extends ResponseType {
    // Optional in the XML, so a reply with no Success element leaves this false.
    @Element(name = "Success", required = false)
    public boolean success;

    public OrderTVForUserResponse() {

    }

    protected OrderTVForUserResponse(Parcel in) {
        super(in);
        success = ActivityRouter.parseBoolean(in.readString());
    }

    public OrderTVForUserResponse(boolean success, String resultMessage) {
        this.success = success;
        this.resultMessage = resultMessage;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The flag travels as a string through ActivityRouter's formatBoolean and parseBoolean, so
        // writer and reader must keep using this matched pair.
        dest.writeString(ActivityRouter.formatBoolean(success));
    }

    public static final Parcelable.Creator<OrderTVForUserResponse> CREATOR = new Parcelable.Creator<OrderTVForUserResponse>() {
        @Override
        public OrderTVForUserResponse createFromParcel(Parcel in) {
            return new OrderTVForUserResponse(in);
        }

        @Override
        public OrderTVForUserResponse[] newArray(int size) {
            return new OrderTVForUserResponse[size];
        }
    };
}
