/*
 * Carries one offer line, made of a description, a price and a currency, all as text. Simple XML
 * reads it with every element optional, it passes through a Parcel, and it is read through the
 * IPackageOfferItem getters.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "TVOfferItemDataType", strict = false)
@Order(elements = {"offerDesc", "offerPrice", "offerCurrency"})
public class TVOfferItemDataType implements Parcelable, IPackageOfferItem {

    @Element(required = false) public String offerDesc;
    // The price stays a string here, so any numeric handling is left to the caller.
    @Element(required = false) public String offerPrice;
    @Element(required = false) public String offerCurrency;

    public TVOfferItemDataType() {
        // Empty constructor for SimpleXML
    }

    public TVOfferItemDataType(String inOfferDesc, String inOfferPrice, String inOfferCurrency) {
        this.offerDesc = inOfferDesc;
        this.offerPrice = inOfferPrice;
        this.offerCurrency = inOfferCurrency;
    }

    // Reads the three strings in the same order writeToParcel writes them; a null value survives
    // the round trip as null.
    protected TVOfferItemDataType(Parcel in) {
        offerDesc = in.readString();
        offerPrice = in.readString();
        offerCurrency = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(offerDesc);
        out.writeString(offerPrice);
        out.writeString(offerCurrency);
    }

    public static final Parcelable.Creator<TVOfferItemDataType> CREATOR = new Parcelable.Creator<TVOfferItemDataType>() {
        @Override
        public TVOfferItemDataType createFromParcel(Parcel in) {
            return new TVOfferItemDataType(in);
        }

        @Override
        public TVOfferItemDataType[] newArray(int size) {
            return new TVOfferItemDataType[size];
        }
    };

    @Override
    public String getOfferPrice() {
        return offerPrice;
    }

    @Override
    public String getOfferDesc() {
        return offerDesc;
    }

    @Override
    public String getOfferCurrency() {
        return offerCurrency;
    }
}
