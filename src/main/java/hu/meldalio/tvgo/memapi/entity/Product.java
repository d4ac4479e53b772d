/*
 * Carries a product's data, strings, boxed Integers, a primitive int, a Promotion list and a
 * nested Package, through an Android Parcel. The private Parcel constructor reads in exactly the
 * order writeToParcel writes, including one placeholder int after continueable that both sides
 * must keep. Integer fields use the Utils read and write pair, and issubscribed, being a
 * primitive, uses plain readInt and writeInt. getPrintablePrice gives the price text without its
 * fractional part.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import hu.meldalio.moziarena.regportal.entity.Promotion;
import hu.meldalio.tvgo.util.Utils;

import java.util.List;

public class Product implements Parcelable {
	
	public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {

		public Product createFromParcel(Parcel in) {
			return new Product(in);
		}

		public Product[] newArray(int size) {
			return new Product[size];
		}
	};

	public String id;
	public String name;
	public String introduce;
	public String price;
	public String starttime;
	public String endtime;
	public Integer point;
	public Integer telecompoint;
	public String servicecode;
	public Integer type;
	public String ordertime;
	public Integer continueable;
	public String contentid;
	public String contenttype;
	public Integer points;
	public String contentname;
	public String contentprice;
	public Integer rentPeriod;
	public String priceobjectid;
	public Integer priceobjecttype;
	public String spacesize;
	public List<Promotion> promotionList;

	/**
	 * package is a Java keyword, so the field has another name and Gson maps the JSON key
	 * "package" onto it.
	 */
	@SerializedName("package")
	public Package _package;

	public Integer isMain;
	public String restriction;
	public Integer subscriptionState;
	public String inCondition;
	/**
	 * A primitive, so it defaults to 0 and is parceled with plain writeInt and readInt.
	 */
	public int issubscribed;
	public Integer isEnableOnlinePurchase;
	public Integer totalChooseNum;
	public Integer residualChooseNum;
	public Integer contentRentPeriod;
	public Integer chargeMode;
	public Integer periodLength;
	public Integer contentRefreshMode;
	public String cycleEndTime;
	public Integer businessType;

	public Product() {
	}

	/**
	 * Reached only through CREATOR; each read matches the same position in writeToParcel.
	 */
	@SuppressWarnings("deprecation")
	private Product(Parcel parcel) {

		id = parcel.readString();
		name = parcel.readString();
		introduce = parcel.readString();
		price = parcel.readString();
		starttime = parcel.readString();
		endtime = parcel.readString();
		point = Utils.readIntegerFromParcel(parcel);
		telecompoint = Utils.readIntegerFromParcel(parcel);
		servicecode = parcel.readString();
		type = Utils.readIntegerFromParcel(parcel);
		ordertime = parcel.readString();
		continueable = Utils.readIntegerFromParcel(parcel);

		// skip the placeholder int that writeToParcel puts after continueable
		parcel.readInt();

		contentid = parcel.readString();

		try {
			// readString returns null for a null contenttype, so it comes back as null rather than
			// the text "null".
			contenttype = parcel.readString();
		} catch (IllegalArgumentException e) {
			contenttype = null;
		}

		points = Utils.readIntegerFromParcel(parcel);
		contentname = parcel.readString();
		contentprice = parcel.readString();
		rentPeriod = Utils.readIntegerFromParcel(parcel);
		priceobjectid = parcel.readString();
		priceobjecttype = Utils.readIntegerFromParcel(parcel);
		spacesize = parcel.readString();
		// Pairs with writeTypedList in writeToParcel, so the elements must be Promotion.
		promotionList = parcel.createTypedArrayList(Promotion.CREATOR);
		// The Package class loader lets readParcelable find the right CREATOR; the value may be
		// null if null was written.
		_package = (Package) parcel.readParcelable(Package.class.getClassLoader());
		isMain = Utils.readIntegerFromParcel(parcel);
		restriction = parcel.readString();
		subscriptionState = Utils.readIntegerFromParcel(parcel);
		inCondition = parcel.readString();
		// Read as a raw int because writeToParcel writes it with writeInt, not the Utils helper.
		issubscribed = parcel.readInt();
		isEnableOnlinePurchase = Utils.readIntegerFromParcel(parcel);
		totalChooseNum = Utils.readIntegerFromParcel(parcel);
		residualChooseNum = Utils.readIntegerFromParcel(parcel);
		contentRentPeriod = Utils.readIntegerFromParcel(parcel);
		chargeMode = Utils.readIntegerFromParcel(parcel);
		periodLength = Utils.readIntegerFromParcel(parcel);
		contentRefreshMode = Utils.readIntegerFromParcel(parcel);
		cycleEndTime = parcel.readString();
		businessType = Utils.readIntegerFromParcel(parcel);
	}

	/**
	 * Sets only id and type; all Integer fields stay null and issubscribed stays 0.
	 */
	public Product(String id, Integer type) {
		this.id = id;
		this.type = type;
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Keeps only the text before the first dot: "1990.00" gives "1990", "1990" stays unchanged,
	 * null gives null, and ".5" gives an empty string.
	 */
	public String getPrintablePrice() {
		String retval = price;
		if (retval != null) {
			if (retval.contains("."))
				retval = retval.split("\\.")[0];
		}

		return retval;
	}

	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(introduce);
		dest.writeString(price);
		dest.writeString(starttime);
		dest.writeString(endtime);
		Utils.writeIntegerToParcel(dest, point);
		Utils.writeIntegerToParcel(dest, telecompoint);
		dest.writeString(servicecode);
		Utils.writeIntegerToParcel(dest, type);
		dest.writeString(ordertime);
		Utils.writeIntegerToParcel(dest, continueable);

		// Placeholder slot matched by the readInt after continueable in the private constructor;
		// dropping either one shifts every later field.
		dest.writeInt(Integer.MIN_VALUE);
		
		dest.writeString(contentid);
		dest.writeString(contenttype);
		Utils.writeIntegerToParcel(dest, points);
		dest.writeString(contentname);
		dest.writeString(contentprice);
		Utils.writeIntegerToParcel(dest, rentPeriod);
		dest.writeString(priceobjectid);
		Utils.writeIntegerToParcel(dest, priceobjecttype);
		dest.writeString(spacesize);
		// Rebuilt by createTypedArrayList(Promotion.CREATOR) on the reading side.
		dest.writeTypedList(promotionList);
		dest.writeParcelable(_package, flags);
		Utils.writeIntegerToParcel(dest, isMain);
		dest.writeString(restriction);
		Utils.writeIntegerToParcel(dest, subscriptionState);
		dest.writeString(inCondition);
		dest.writeInt(issubscribed);
		Utils.writeIntegerToParcel(dest, isEnableOnlinePurchase);
		Utils.writeIntegerToParcel(dest, totalChooseNum);
		Utils.writeIntegerToParcel(dest, residualChooseNum);
		Utils.writeIntegerToParcel(dest, contentRentPeriod);
		Utils.writeIntegerToParcel(dest, chargeMode);
		Utils.writeIntegerToParcel(dest, periodLength);
		Utils.writeIntegerToParcel(dest, contentRefreshMode);
		dest.writeString(cycleEndTime);
		// Last slot; the private constructor reads businessType last as well.
		Utils.writeIntegerToParcel(dest, businessType);
	}

}
