/*
 * Describes one line of product text with an optional ordering number, nested inside product XML
 * and passed as a Parcelable. The text is written first, then the order as an int with
 * Integer.MIN_VALUE marking null, since Parcel has no nullable int.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

@Order(elements = { "Txt", "Order" })
public class ProductDescriptionType implements Parcelable {

	protected ProductDescriptionType(Parcel in) {
		txt = in.readString();

		order = in.readInt();
		// Maps the MIN_VALUE marker back to null; an order of 3 comes back as 3.
		if (order == Integer.MIN_VALUE)
			order = null;
	}

	@Element(name = "Txt", required = true)
	public String txt;

	@Element(name = "Order", required = false)
	public Integer order;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(txt);
		try {
			// A null order fails to unbox and throws NullPointerException, which the catch handles
			// by writing the marker.
			dest.writeInt(order);
		} catch (Exception e) {
			dest.writeInt(Integer.MIN_VALUE);
		}
	}

	public static final Creator<ProductDescriptionType> CREATOR = new Creator<ProductDescriptionType>() {
		@Override
		public ProductDescriptionType createFromParcel(Parcel in) {
			return new ProductDescriptionType(in);
		}

		@Override
		public ProductDescriptionType[] newArray(int size) {
			return new ProductDescriptionType[size];
		}
	};

	public ProductDescriptionType() {
	}

	public ProductDescriptionType(String txt) {
		this.txt = txt;
	}
}
