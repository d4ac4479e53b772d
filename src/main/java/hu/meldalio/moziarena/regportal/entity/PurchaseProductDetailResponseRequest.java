/*
 * Request body naming a product to buy, with its price, user and payment type. Simple serializes
 * it to XML, and it can also be passed as a Parcelable. RequestType supplies SenderID and
 * DebugProps and writes its own parcel data first, so the subclass fields follow it in the parcel.
 * With strict set to false, Simple skips unknown elements when reading.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "PurchaseProductDetailResponseRequest", strict = false)
@Order(elements = {"SenderID", "DebugProps", "ProductCode", "Price", "UserId", "PaymentType"})
public class PurchaseProductDetailResponseRequest extends RequestType {

    @Element(name = "ProductCode", required = true)
    public String productCode;

    @Element(name = "Price", required = true)
    public Double price;

    @Element(name = "UserId", required = true)
    public String userId;

    @Element(name = "PaymentType", required = true)
    public String paymentType;

    public PurchaseProductDetailResponseRequest() {
        // needed by simple
    }

    // Sets only the product code and sender. Price, userId and paymentType are marked required and
    // must be set before Simple writes the XML.
    public PurchaseProductDetailResponseRequest(String productCode, String senderId) {
        super(senderId);
        this.productCode = productCode;
    }

    protected PurchaseProductDetailResponseRequest(Parcel in) {
        super(in);
        productCode = in.readString();
        // Double.MIN_VALUE marks a null price; writeToParcel writes it when unboxing a null price
        // throws.
        price = Double.valueOf(in.readDouble());
        if ( price == Double.MIN_VALUE )
            price = null;
        userId = in.readString();
        paymentType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(productCode);
        try {
            dest.writeDouble(price);
        } catch ( Exception e ) {
            dest.writeDouble(Double.MIN_VALUE);
        }
        dest.writeString(userId);
        dest.writeString(paymentType);
    }

    public static final Parcelable.Creator<PurchaseProductDetailResponseRequest> CREATOR = new Parcelable.Creator<PurchaseProductDetailResponseRequest>() {
        @Override
        public PurchaseProductDetailResponseRequest createFromParcel(Parcel in) {
            return new PurchaseProductDetailResponseRequest(in);
        }

        @Override
        public PurchaseProductDetailResponseRequest[] newArray(int size) {
            return new PurchaseProductDetailResponseRequest[size];
        }
    };
}
