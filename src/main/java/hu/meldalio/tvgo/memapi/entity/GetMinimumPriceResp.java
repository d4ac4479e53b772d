/*
 * Response to a lowest-price query that carries the price as a string and an Integer status on top
 * of the Result data, both parcelled after the superclass part.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.Utils;

/**
 * 获取节目最低价的Response
 */
public class GetMinimumPriceResp extends Result{
	/**
	 * 最低价
	 */
	public String offerPrice;
	/**
	 * 查询状态
	 */
	public Integer status;

	/**
	 * status is read before offerPrice because writeToParcel writes it first; the field
	 * declaration order does not matter, only the write order.
	 */
	private GetMinimumPriceResp(Parcel in) {
        super(in);

		status = Utils.readIntegerFromParcel(in);
		offerPrice = in.readString();
	}

	public  GetMinimumPriceResp() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
		Utils.writeIntegerToParcel(dest, status);
		dest.writeString(offerPrice);
	}

	public static final Parcelable.Creator<GetMinimumPriceResp> CREATOR =
            new Parcelable.Creator<GetMinimumPriceResp>() {

		@Override
		public GetMinimumPriceResp createFromParcel( Parcel source ) {
			return new GetMinimumPriceResp(source);
		}

		@Override
		public GetMinimumPriceResp[] newArray( int size ) {
			return new GetMinimumPriceResp[size];
		}

	};
}
