/*
 * Price query response that extends Result with a status code and a list of DominoPrice entries,
 * which are parcelled after Result's retcode and retmsg.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.Utils;

import java.util.ArrayList;

/**
 * MODEL CLASS -> describes a response data entity 
 */
public class QueryPricesResp extends Result {

	public Integer status;
	public ArrayList<DominoPrice> priceList;

	public QueryPricesResp() {
		super();
	}

	public static final Parcelable.Creator<QueryPricesResp> CREATOR = new Parcelable.Creator<QueryPricesResp>() {
		public QueryPricesResp createFromParcel(Parcel pc) {
			return new QueryPricesResp(pc);
		}

		public QueryPricesResp[] newArray(int size) {
			return new QueryPricesResp[size];
		}
	};

	/**
	 * Calls super(parcel) before readFromParcel so the Result fields are consumed first, matching
	 * writeToParcel, which calls super.writeToParcel before writing status and priceList.
	 */
	private QueryPricesResp(Parcel parcel) {
		super(parcel);
		readFromParcel(parcel);
	}

	private void readFromParcel(Parcel parcel) {
		status = Utils.readIntegerFromParcel(parcel);
		// Elements are rebuilt with DominoPrice.CREATOR.
		priceList = parcel.createTypedArrayList(DominoPrice.CREATOR);
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		Utils.writeIntegerToParcel(dest, status);
		dest.writeTypedList(priceList);
	}
}
