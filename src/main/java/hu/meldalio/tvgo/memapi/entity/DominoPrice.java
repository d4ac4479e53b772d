/*
 * Carries a product's offer price, its expiry time as a string and an Integer status through an
 * Android Parcel. writeToParcel and readFromParcel use the same order, three strings and then the
 * status. The status goes through Utils.writeIntegerToParcel and Utils.readIntegerFromParcel.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.Utils;

public class DominoPrice implements Parcelable {

	public String	productId;

	public String	offerPrice;

	public String	expireTime;

	public Integer	status;

	public DominoPrice() {
		super();
	}

	/**
	 * CREATOR's path for rebuilding an instance. It delegates to readFromParcel, so the field
	 * order lives in one reading method.
	 */
	private DominoPrice( Parcel in ) {
		super();
		readFromParcel(in);
	}

	private void readFromParcel( Parcel in ) {
		this.productId = in.readString();
		this.offerPrice = in.readString();
		this.expireTime = in.readString();
		this.status = Utils.readIntegerFromParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel( Parcel dest, int flags ) {
		dest.writeString(this.productId);
		dest.writeString(this.offerPrice);
		dest.writeString(this.expireTime);
		Utils.writeIntegerToParcel(dest, this.status);

	}

	public static final Parcelable.Creator<DominoPrice>	CREATOR	= new Parcelable.Creator<DominoPrice>() {

																		@Override
																		public DominoPrice createFromParcel( Parcel source ) {
																			return new DominoPrice(source);
																		}

																		@Override
																		public DominoPrice[] newArray( int size ) {
																			return new DominoPrice[size];
																		}

																	};

}
