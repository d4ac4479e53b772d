/*
 * Requests the bills for one month, optionally narrowed by profile, order mode and product type.
 * Simple XML writes it under a QueryBillReq root with the elements in the listed order, and
 * Android can parcel it. month is the only required element and the only constructor argument.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "QueryBillReq", strict = false)
@Order(elements = {"month", "profileID", "orderMode", "productType"})
public class QueryBillReq implements Parcelable {
	@Element(required = true)
	public String month;
	@Element(required = false)
	public String profileID;
	@Element(required = false)
	public Integer orderMode;
	@Element(required = false)
	public Integer productType;

	public QueryBillReq(String month) {
		this.month = month;
	}

	public static final Creator<QueryBillReq> CREATOR = new Creator<QueryBillReq>() {
		public QueryBillReq createFromParcel(Parcel in) {
			return new QueryBillReq(in);
		}

		public QueryBillReq[] newArray(int size) {
			return new QueryBillReq[size];
		}
	};

	// Reads month and profileID, then the two Integers through ActivityRouter's helpers, in
	// writeToParcel's order.
	private QueryBillReq(Parcel in) {
		month = in.readString();
		profileID = in.readString();
		orderMode = ActivityRouter.readInteger(in, orderMode);
		productType = ActivityRouter.readInteger(in, productType);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(month);
		dest.writeString(profileID);
		ActivityRouter.writeInteger(dest,orderMode);
		ActivityRouter.writeInteger(dest,productType);
	}
}
