package hu.meldalio.tvgo.content.svodlive;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A row of the package order list that is no real product: the purchase message, or the coupon
 * entry (type "_type_coupon") with the campaign's lead texts. orderFailed marks a failed order.
 */
public class DummyOrderProduct implements Parcelable {

    public String type;
    public String message;
    public String leadTitle;
    public String leadName;
    public boolean orderFailed;

    public DummyOrderProduct() {
    }

    protected DummyOrderProduct(Parcel in) {
        type = in.readString();
        message = in.readString();
        leadTitle = in.readString();
        leadName = in.readString();
        orderFailed = in.readByte() != 0;
    }

    public static final Creator<DummyOrderProduct> CREATOR = new Creator<DummyOrderProduct>() {
        @Override
        public DummyOrderProduct createFromParcel(Parcel in) {
            return new DummyOrderProduct(in);
        }

        @Override
        public DummyOrderProduct[] newArray(int size) {
            return new DummyOrderProduct[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(type);
        out.writeString(message);
        out.writeString(leadTitle);
        out.writeString(leadName);
        out.writeByte((byte) (orderFailed ? 1 : 0));
    }
}
