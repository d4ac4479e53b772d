/*
 * Holds a product's offer price, expiry time and optional status as XML elements and as a
 * Parcelable. offerPrice and expireTime stay strings, so nothing here parses or formats them. The
 * parcel constructor delegates to readFromParcel, whose three string reads and ActivityRouter
 * status read must mirror writeToParcel.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

@Order(elements = { "productId", "offerPrice", "expireTime", "status" })
public class DominoPrice implements Parcelable {

	@Element(required = true)
	public String productId;

	@Element(required = true)
	public String offerPrice;

	@Element(required = true)
	public String expireTime;

	@Element(required = false)
	public Integer status;

	/**
	 * default constructor to keep xml serializer happy
	 */
	public DominoPrice() {

	}

	private DominoPrice(Parcel in) {
		this.readFromParcel(in);
	}

	// status is the last slot on both sides, so a new field must take the same position in both
	// methods.
	private void readFromParcel(Parcel in) {
		this.productId = in.readString();
		this.offerPrice = in.readString();
		this.expireTime = in.readString();
		this.status = ActivityRouter.readInteger(in, status);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.productId);
		dest.writeString(this.offerPrice);
		dest.writeString(this.expireTime);
		ActivityRouter.writeInteger(dest, status);
	}

	public static final Creator<DominoPrice> CREATOR = new Creator<DominoPrice>() {
		@Override
		public DominoPrice createFromParcel(Parcel source) {
			return new DominoPrice(source);
		}

		@Override
		public DominoPrice[] newArray(int size) {
			return new DominoPrice[size];
		}
	};
}
