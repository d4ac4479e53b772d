/*
 * Carries a product offer or subscription for Simple XML and for Android parceling: its identity,
 * price and timing, point values, subscription state, promotions and a package. id and type are
 * the only required elements, and the two-argument constructor sets them. The private Parcel
 * constructor and writeToParcel walk the same long field sequence: strings through readString and
 * writeString, nullable Integers through ActivityRouter's helpers, and nested objects as a typed
 * list and parcelables. Any change on one side must be made on the other side too.
 * getPrintablePrice cuts the decimal part off the price text.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.moziarena.regportal.entity.Campaign;
import hu.meldalio.moziarena.regportal.entity.Promotion;
import hu.meldalio.tvgo.content.svodlive.DummyOrderProduct;
import hu.meldalio.tvgo.util.ActivityRouter;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

public class Product implements Parcelable {
	
	@Element(required = true)
	public String id;
	@Element(required = false)
	public String name;
	@Element(required = false)
	public String introduce;
	@Element(required = false)
	public String price;
	@Element(required = false)
	public String starttime;
	@Element(required = false)
	public String endtime;
	@Element(required = false)
	public Integer point;
	@Element(required = false)
	public Integer telecompoint;
	@Element(required = false)
	public String servicecode;
	@Element(required = true)
	public Integer type;
	@Element(required = false)
	public String ordertime;
	@Element(required = false)
	public Integer continueable;
	@Element(required = false)
	public String contentid;
	@Element(required = false)
	public String contenttype;
	@Element(required = false)
	public Integer points;
	@Element(required = false)
	public String contentname;
	@Element(required = false)
	public String contentprice;
	@Element(required = false)
	public Integer rentPeriod;
	@Element(required = false)
	public String priceobjectid;
	@Element(required = false)
	public Integer priceobjecttype;
	@Element(required = false)
	public String spacesize;
	/**
	 * writeTypedList and createTypedArrayList require each Promotion entry to be a Parcelable with
	 * a CREATOR.
	 */
	@ElementList(required = false)
	public List<Promotion> promotionList;
	/**
	 * The element is named package, which is a Java keyword, so the field name takes a leading
	 * underscore.
	 */
	@Element(name = "package", required = false)
	public Package _package;
	@Element(required = false)
	public Integer isMain;
	@Element(required = false)
	public String restriction;
	@Element(required = false)
	public Integer subscriptionState;
	@Element(required = false)
	public String inCondition; 
	/**
	 * issubscribed is a primitive int, so it is parcelled with plain writeInt and readInt and
	 * defaults to 0 rather than null.
	 */
	@Element(required = false)
	public int issubscribed;
	@Element(required = false)
	public Integer isEnableOnlinePurchase;
	@Element(required = false)
	public Integer totalChooseNum;
	@Element(required = false)
	public Integer residualChooseNum;
    @Element(required = false)
	public Integer contentRentPeriod;
    @Element(required = false)
    public Integer chargeMode;
    @Element(required = false)
    public Integer periodLength;
    @Element(required = false)
    public Integer contentRefreshMode;
    @Element(required = false)
    public String cycleEndTime;
    @Element(required = false)
	public Integer businessType;
    
    /**
     * This field has no XML annotation, so only the parcel carries it, as its last entry.
     */
    public DummyOrderProduct dummyOrderVoucherProduct;

    public Product() {
    }

	public Product(String id, Integer type) {
		this.id = id;
		this.type = type;
	}
	
	public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
		public Product createFromParcel(Parcel in) {
			return new Product(in);
		}

		public Product[] newArray(int size) {
			return new Product[size];
		}
	};

	/**
	 * Reads each value in writeToParcel's order. A slip anywhere shifts every later field,
	 * including the nested promotion list and the package.
	 */
	private Product(Parcel in) {
		id = in.readString();
		name = in.readString();
		introduce = in.readString();
		price = in.readString();
		starttime = in.readString();
		endtime = in.readString();
		point = ActivityRouter.readInteger(in, point);
		telecompoint = ActivityRouter.readInteger(in, telecompoint);
		servicecode = in.readString();
		type = ActivityRouter.readInteger(in, type);
		ordertime = in.readString();
		continueable = ActivityRouter.readInteger(in, continueable);
		// skips the placeholder int written by writeToParcel
		in.readInt();
		contentid = in.readString();
		// readString gives back null for a contenttype that was written as null.
		try {
		    contenttype = in.readString();
		} catch(IllegalArgumentException exc) {
		    contenttype = null;
		}
		
		points = ActivityRouter.readInteger(in, points);
		contentname = in.readString();
		contentprice = in.readString();
		rentPeriod = ActivityRouter.readInteger(in, rentPeriod);
		priceobjectid = in.readString();
		priceobjecttype = ActivityRouter.readInteger(in, priceobjecttype);
		spacesize = in.readString();
		// A null promotionList written by writeTypedList comes back as null here; otherwise
		// Promotion.CREATOR rebuilds each entry in order.
		promotionList = in.createTypedArrayList(Promotion.CREATOR);
		// _package is read with Package's class loader so that its CREATOR can be found.
		_package = (Package) in.readParcelable(Package.class.getClassLoader());
		isMain = ActivityRouter.readInteger(in, isMain);
		restriction = in.readString();
		subscriptionState = ActivityRouter.readInteger(in, subscriptionState);
		inCondition = in.readString();
		issubscribed = in.readInt();
		isEnableOnlinePurchase = ActivityRouter.readInteger(in, isEnableOnlinePurchase);
		totalChooseNum = ActivityRouter.readInteger(in, totalChooseNum);
		residualChooseNum = ActivityRouter.readInteger(in, residualChooseNum);
		contentRentPeriod = ActivityRouter.readInteger(in, contentRentPeriod);
		chargeMode = ActivityRouter.readInteger(in, chargeMode);
		periodLength = ActivityRouter.readInteger(in, periodLength);
		contentRefreshMode = ActivityRouter.readInteger(in, contentRefreshMode);
		cycleEndTime = in.readString();
		businessType=ActivityRouter.readInteger(in, businessType);
		
		dummyOrderVoucherProduct = in.readParcelable(Campaign.class.getClassLoader());
	}
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Returns the price text before the first dot: "12.50" gives "12", "15" gives "15", and a null
	 * price gives null. The string is not parsed as a number, so the result is just the characters
	 * that precede the dot.
	 */
	public String getPrintablePrice() {
		if (price != null) {
			if (price.contains(".")) {
				return price.split("\\.")[0];
			} else {
				return price;
			}

		} else {
			return null;
		}
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(id);
		out.writeString(name);
		out.writeString(introduce);
		out.writeString(price);
		out.writeString(starttime);
		out.writeString(endtime);
		ActivityRouter.writeInteger(out, point);
		ActivityRouter.writeInteger(out, telecompoint);
		out.writeString(servicecode);
		ActivityRouter.writeInteger(out, type);
		out.writeString(ordertime);
		ActivityRouter.writeInteger(out, continueable);
		// A fixed Integer.MIN_VALUE slot between continueable and contentid. The Parcel
		// constructor reads and discards it, so both sides must keep the slot to stay aligned.
		out.writeInt(Integer.MIN_VALUE);
		out.writeString(contentid);
		out.writeString(contenttype);
		ActivityRouter.writeInteger(out, points);
		out.writeString(contentname);
		out.writeString(contentprice);
		ActivityRouter.writeInteger(out, rentPeriod);
		out.writeString(priceobjectid);
		ActivityRouter.writeInteger(out, priceobjecttype);
		out.writeString(spacesize);
		out.writeTypedList(promotionList);
		out.writeParcelable(_package, flags);
		ActivityRouter.writeInteger(out, isMain);
		out.writeString(restriction);
		ActivityRouter.writeInteger(out, subscriptionState);
		out.writeString(inCondition);
		out.writeInt(issubscribed);
		ActivityRouter.writeInteger(out, isEnableOnlinePurchase);
		ActivityRouter.writeInteger(out, totalChooseNum);
		ActivityRouter.writeInteger(out, residualChooseNum);
		ActivityRouter.writeInteger(out, contentRentPeriod);
		ActivityRouter.writeInteger(out, chargeMode);
		ActivityRouter.writeInteger(out, periodLength);
		ActivityRouter.writeInteger(out, contentRefreshMode);
		out.writeString(cycleEndTime);
		ActivityRouter.writeInteger(out, businessType);
		
		// This is the last value written; the Parcel constructor reads it back as its final step.
		out.writeParcelable(dummyOrderVoucherProduct, flags);
	}
	
	
}
