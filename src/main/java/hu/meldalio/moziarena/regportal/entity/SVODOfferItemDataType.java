/*
 * Holds one offer for a subscription package: a description, a price and a currency, each an
 * optional string in the XML. It is filled by Simple XML or by the three-argument constructor,
 * read through the IPackageOfferItem getters, and passed between Android components as a
 * Parcelable.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Without strict = false, Simple XML rejects child elements that are not mapped here.
 */
@Root(name = "SVODOfferItemDataType")
@Order(elements = {"offerDesc", "offerPrice", "offerCurrency"})
public class SVODOfferItemDataType implements Parcelable, IPackageOfferItem {

    @Element(required = false)
    public String offerDesc;

    // Kept as text exactly as received; no number parsing or currency formatting happens in this
    // class.
    @Element(required = false)
    public String offerPrice;

    @Element(required = false)
    public String offerCurrency;


    public static final Parcelable.Creator<SVODOfferItemDataType> CREATOR
            = new Parcelable.Creator<SVODOfferItemDataType>() {
        public SVODOfferItemDataType createFromParcel(Parcel in) {
            return new SVODOfferItemDataType(in);
        }

        public SVODOfferItemDataType[] newArray(int size) {
            return new SVODOfferItemDataType[size];
        }
    };

    public SVODOfferItemDataType(String offerDesc, String offerPrice, String offerCurrency) {
        this.offerDesc = offerDesc;
        this.offerPrice = offerPrice;
        this.offerCurrency = offerCurrency;
    }

    // Reads the three strings in the order writeToParcel writes them; changing one order without
    // the other would shift values between fields.
    protected SVODOfferItemDataType(Parcel in) {
        offerDesc = in.readString();
        offerPrice = in.readString();
        offerCurrency = in.readString();
    }

    public SVODOfferItemDataType() {
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(offerDesc);
        out.writeString(offerPrice);
        out.writeString(offerCurrency);
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public String getOfferDesc() {
        return offerDesc;
    }

    @Override
    public String getOfferPrice() {
        return offerPrice;
    }

    @Override
    public String getOfferCurrency() {
        return offerCurrency;
    }
}
