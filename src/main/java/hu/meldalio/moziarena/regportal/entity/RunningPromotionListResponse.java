/*
 * Adds a list of Promotion entries to the ResponseType fields. In XML each entry is an inline
 * runningPromotion element directly under the PromotionParameterResponse root. In a Parcel the
 * list follows the inherited fields.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "PromotionParameterResponse")
@Order(elements = {"runningPromotion"})
public class RunningPromotionListResponse extends ResponseType {

	@ElementList(entry = "runningPromotion", required = false, inline = true, name = "RunningPromotion")
	public List<Promotion> runningPromotionList;

	public RunningPromotionListResponse() {

	}

	protected RunningPromotionListResponse(Parcel in) {
		super(in);
		// createTypedArrayList returns null when writeTypedList wrote a null list, so a response
		// without promotions stays null rather than becoming an empty list.
		runningPromotionList = in.createTypedArrayList(Promotion.CREATOR);
	}

	public static final Creator<RunningPromotionListResponse> CREATOR = new Creator<RunningPromotionListResponse>() {
		@Override
		public RunningPromotionListResponse createFromParcel(Parcel in) {
			return new RunningPromotionListResponse(in);
		}

		@Override
		public RunningPromotionListResponse[] newArray(int size) {
			return new RunningPromotionListResponse[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeTypedList(runningPromotionList);
	}

}
