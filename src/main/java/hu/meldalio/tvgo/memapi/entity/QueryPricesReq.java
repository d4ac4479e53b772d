/*
 * Price query request naming one content by id and type plus a list of product ids. The fields
 * cross a Parcel as two strings followed by a string list, in that order on both sides.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * MODEL CLASS -> describes a request entity for querying prices
 */

public class QueryPricesReq implements Parcelable {
	
	
	public String contentId;
	public String contentType;
	public ArrayList<String> productIds;
	
	public static final Parcelable.Creator<QueryPricesReq> CREATOR = new Parcelable.Creator<QueryPricesReq>() {
		public QueryPricesReq createFromParcel(Parcel pc) {
			return new QueryPricesReq(pc);
		}

		public QueryPricesReq[] newArray(int size) {
			return new QueryPricesReq[size];
		}
	};
	
	private QueryPricesReq(Parcel parcel) {
		readFromParcel(parcel);
	}
	
	/**
	 * Leaves every field null; writeToParcel still works because writeString and writeStringList
	 * accept null.
	 */
	public QueryPricesReq() {};
	
	public QueryPricesReq(String contentId, String contentType,
			ArrayList<String> productIds) {
		super();
		this.contentId = contentId;
		this.contentType = contentType;
		this.productIds = productIds;
	}
	
	private void readFromParcel(Parcel parcel) {
		contentId = parcel.readString();
		contentType = parcel.readString();
		// createStringArrayList pairs with writeStringList and yields null when a null list was
		// written.
		productIds = parcel.createStringArrayList();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(contentId);
		dest.writeString(contentType);
		dest.writeStringList(productIds);
	}

	
}
