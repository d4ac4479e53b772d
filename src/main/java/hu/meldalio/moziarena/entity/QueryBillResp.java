/*
 * Holds a bill query response: a return code, an optional message and a list of Bill entries.
 * Simple XML reads it from a QueryBillResp root, where retcode and billlist are required elements.
 * When parcelled, the outer object writes retcode and retmsg and then passes the list to
 * writeTypedList, which calls each Bill's own writeToParcel. On read, Bill.CREATOR rebuilds each
 * entry.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import java.util.ArrayList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "QueryBillResp", strict = false)
@Order(elements = {"retcode", "retmsg", "billlist"})
public class QueryBillResp implements Parcelable {
	@Element(required = true)
	public Integer retcode;
	@Element(required = false)
	public String retmsg;
	@ElementList(required = true)
	public ArrayList<Bill> billlist;

	public QueryBillResp() {
	}

	public QueryBillResp(Integer retcode) {
		this.retcode = retcode;
	}

	public static final Creator<QueryBillResp> CREATOR = new Creator<QueryBillResp>() {
		public QueryBillResp createFromParcel(Parcel in) {
			return new QueryBillResp(in);
		}

		public QueryBillResp[] newArray(int size) {
			return new QueryBillResp[size];
		}
	};

	private QueryBillResp(Parcel in) {
		retcode = ActivityRouter.readInteger(in, retcode);
		retmsg = in.readString();
		// A null billlist comes back as null; otherwise each entry is rebuilt in its original
		// order.
		billlist = in.createTypedArrayList(Bill.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ActivityRouter.writeInteger(dest,retcode);
		dest.writeString(retmsg);
		dest.writeTypedList(billlist);
	}

	// One bill line. The constructor takes the five required elements, and contenttype, volume,
	// profileId and operResult are optional.
	public static class Bill implements Parcelable {
		@Element(required = true)
		public String name;
		@Element(required = true)
		public String fee;
		@Element(required = true)
		public String time;
		@Element(required = false)
		public String contenttype;
		@Element(required = false)
		public Integer volume;
		@Element(required = true)
		public String producttype;
		@Element(required = true)
		public String feetype;
		@Element(required = false)
		public String profileId;
		@Element(required = false)
		public Integer operResult;

		public Bill() {
		}

		public Bill(String name, String fee, String time, String producttype, String feetype) {
			this.name = name;
			this.fee = fee;
			this.time = time;
			this.producttype = producttype;
			this.feetype = feetype;
		}

		public static final Creator<Bill> CREATOR = new Creator<Bill>() {
			public Bill createFromParcel(Parcel in) {
				return new Bill(in);
			}

			public Bill[] newArray(int size) {
				return new Bill[size];
			}
		};

		/**
		 * Uses the same field order as Bill.writeToParcel: name, fee, time, contenttype, volume,
		 * producttype, feetype, profileId and operResult.
		 */
		private Bill(Parcel in) {
			name = in.readString();
			fee = in.readString();
			time = in.readString();
			contenttype = in.readString();
			volume = ActivityRouter.readInteger(in, volume);
			producttype = in.readString();
			feetype = in.readString();
			profileId = in.readString();
			operResult = ActivityRouter.readInteger(in, operResult);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(name);
			dest.writeString(fee);
			dest.writeString(time);
			dest.writeString(contenttype);
			ActivityRouter.writeInteger(dest,volume);
			dest.writeString(producttype);
			dest.writeString(feetype);
			dest.writeString(profileId);
			ActivityRouter.writeInteger(dest,operResult);
		}
	}
}
