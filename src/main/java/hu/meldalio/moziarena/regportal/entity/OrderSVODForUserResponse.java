/*
 * Represents the reply to an SVOD order: the common ResponseType results plus an optional Success
 * flag. The flag is a primitive boolean, so a missing Success element leaves it false. After the
 * superclass data, it is parceled as a string through the ActivityRouter boolean conversion pair.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "OrderSVODForUserResponse")
@Order(elements = { "ResultCode", "ResultMessage", "ResultDescription", "DebugProps", "Warning",
		"Success" })
public class OrderSVODForUserResponse extends ResponseType {

	@Element(name = "Success", required = false)
	public boolean success;

	public static final Parcelable.Creator<OrderSVODForUserResponse> CREATOR = new Parcelable.Creator<OrderSVODForUserResponse>() {
		public OrderSVODForUserResponse createFromParcel(Parcel in) {
			return new OrderSVODForUserResponse(in);
		}

		public OrderSVODForUserResponse[] newArray(int size) {
			return new OrderSVODForUserResponse[size];
		}
	};

	public OrderSVODForUserResponse() {
		super();
	}

	protected OrderSVODForUserResponse(Parcel in) {
		super(in);
		success = ActivityRouter.parseBoolean(in.readString());
	}

	// Assigns the inherited resultMessage directly after the no-argument parent constructor. For
	// example, (false, text) gives an unsuccessful reply whose message is that text.
	public OrderSVODForUserResponse(boolean success, String message) {
		super();
		this.success = success;
		this.resultMessage = message;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(ActivityRouter.toBooleanString(success));
	}
}
