/*
 * Represents the server's XML reply to the SetPaymentModeForAddress command, mapped through the
 * Simple XML annotations, and lets that reply travel between Android components as a Parcelable.
 * It adds no fields of its own, so every constructor and the parcel round trip rely entirely on
 * ResponseType.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Server response object for SetPaymentModeForAddress command.
 */
@Root(name = "SetPaymentModeForAddressResponse")
@Order(elements = { "ResultCode", "ResultMessage", "ResultDescription", "DebugProps", "Warning" })
public class SetPaymentModeForAddressResponse extends ResponseType {

	/**
	 * Default constructor.
	 */
	public SetPaymentModeForAddressResponse() {
		super();
	}

	/**
	 * Parcel constructor.
	 * 
	 * @param in
	 *            Parcel read
	 */
	protected SetPaymentModeForAddressResponse(Parcel in) {
		super(in);
	}

	/**
	 * Constructor.
	 * 
	 * @param resultCode
	 *            Result code
	 */
	public SetPaymentModeForAddressResponse(String resultCode) {
		super(resultCode);
	}

	/**
	 * Creator for Parcelable interface.
	 */
	public static final Parcelable.Creator<SetPaymentModeForAddressResponse> CREATOR = new Parcelable.Creator<SetPaymentModeForAddressResponse>() {
		// Android calls this to rebuild an instance, reading only what ResponseType wrote to the
		// parcel.
		public SetPaymentModeForAddressResponse createFromParcel(Parcel in) {
			return new SetPaymentModeForAddressResponse(in);
		}

		public SetPaymentModeForAddressResponse[] newArray(int size) {
			return new SetPaymentModeForAddressResponse[size];
		}
	};
}
