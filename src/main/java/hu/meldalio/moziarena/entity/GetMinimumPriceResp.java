/*
 * Minimum-price response that extends Result with an optional status and an offer price kept as
 * text. Parcelling builds on Result: both directions handle the superclass's fields first, then
 * status through ActivityRouter's boxed helpers, then offerPrice.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "GetMinimumPriceResp", strict = false)
@Order(elements = { "status", "offerPrice" })
public class GetMinimumPriceResp extends Result {
	@Element(required = false)
	public Integer status;
	
	@Element(required = false)
	public String offerPrice;
	
	public GetMinimumPriceResp() { }
	
	private GetMinimumPriceResp(Parcel source) {
		// Must run first because writeToParcel calls super.writeToParcel before writing its own
		// fields. Reordering either side would misalign every later read.
		super(source);
		status = ActivityRouter.readBoxed(source, status);
		offerPrice = source.readString();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		ActivityRouter.writeBoxed(dest, status);
		dest.writeString(offerPrice);
	}

	public static final Parcelable.Creator<GetMinimumPriceResp> CREATOR = new Parcelable.Creator<GetMinimumPriceResp>() {
		@Override
		public GetMinimumPriceResp createFromParcel(Parcel source) {
			return new GetMinimumPriceResp(source);
		}

		@Override
		public GetMinimumPriceResp[] newArray(int size) {
			return new GetMinimumPriceResp[size];
		}
	};
}
