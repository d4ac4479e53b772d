/*
 * Describes a purchasable product: code, names, kind, price, status, ordering, description lines,
 * balance ID and postfix. It is read from nested XML and carried as a Parcelable. The parcel
 * writes the ten fields in XML order: enums as their names, nullable numbers as primitives with a
 * MIN_VALUE marker for null, and the descriptions as a typed list. The Parcel constructor reverses
 * each encoding in the same sequence, so a new field must go at the same position in both methods.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;

@Order(elements = { "ProductCode", "ShortName", "LongName", "ProductType", "Price", "Status", "Order", "Description",
		"BalanceId", "Postfix" })
public class ProductType implements Parcelable {
	@Element(name = "ProductCode", required = true)
	public String productCode;

	@Element(name = "ShortName", required = true)
	public String shortName;

	@Element(name = "LongName", required = false)
	public String longName;

	@Element(name = "ProductType", required = true)
	public ProductTypeType productType;

	@Element(name = "Price", required = true)
	public Double price;

	@Element(name = "Status", required = true)
	public ProductStatusType status;

	@Element(name = "Order", required = false)
	public Integer order;

	// Repeated inline Description elements with no wrapper; when there are none, the list stays
	// null.
	@ElementList(entry = "Description", inline = true, required = false)
	public List<ProductDescriptionType> description;

	@Element(name = "BalanceId", required = false)
	public Double balanceId;

	@Element(name = "Postfix", required = false)
	public String postfix;

	protected ProductType(Parcel in) {
		productCode = in.readString();
		shortName = in.readString();
		longName = in.readString();

		try {
			// ProductTypeType.fromValue uses Enum.valueOf, so unknown text throws
			// IllegalArgumentException and a null string throws NullPointerException. Both are
			// caught and leave the kind null.
			productType = ProductTypeType.fromValue(in.readString());
		} catch (Exception e) {
			productType = null;
		}

		price = in.readDouble();
		// Double.MIN_VALUE is the smallest positive double, not the most negative one, so it marks
		// null only because the writer uses the same constant. A price of 0.0 or -5.0 survives
		// unchanged.
		if (price == Double.MIN_VALUE)
			price = null;

		try {
			status = ProductStatusType.fromValue(in.readString());
		} catch (Exception e) {
			status = null;
		}

		order = in.readInt();
		if (order == Integer.MIN_VALUE)
			order = null;
		description = in.createTypedArrayList(ProductDescriptionType.CREATOR);

		balanceId = in.readDouble();
		if (balanceId == Double.MIN_VALUE)
			balanceId = null;
		postfix = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(productCode);
		dest.writeString(shortName);
		dest.writeString(longName);
		dest.writeString(productType != null ? productType.value() : null);
		try {
			// Unboxing a null price throws NullPointerException, and the catch turns it into the
			// Double.MIN_VALUE marker; the same pattern covers order and balanceId below.
			dest.writeDouble(price);
		} catch (Exception e) {
			dest.writeDouble(Double.MIN_VALUE);
		}
		dest.writeString(status != null ? status.value() : null);

		try {
			dest.writeInt(order);
		} catch (Exception e) {
			dest.writeInt(Integer.MIN_VALUE);
		}

		dest.writeTypedList(description);

		try {
			dest.writeDouble(balanceId);
		} catch (Exception e) {
			dest.writeDouble(Double.MIN_VALUE);
		}
		dest.writeString(postfix);
	}

	public static final Creator<ProductType> CREATOR = new Creator<ProductType>() {
		@Override
		public ProductType createFromParcel(Parcel in) {
			return new ProductType(in);
		}

		@Override
		public ProductType[] newArray(int size) {
			return new ProductType[size];
		}
	};

	public ProductType() {
	}

	// Sets the five fields marked required in the XML; long name, order, description, balance ID
	// and postfix stay null.
	public ProductType(String productCode, String shortName, ProductTypeType productType, Double price,
			ProductStatusType status) {
		this.productCode = productCode;
		this.shortName = shortName;
		this.productType = productType;
		this.price = price;
		this.status = status;
	}
}
