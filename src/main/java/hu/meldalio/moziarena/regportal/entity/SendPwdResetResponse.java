package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Server response object for SendPwdReset command.
 */
@Root(name = "SendPwdResetResponse")
@Order(elements = { "ResultCode", "ResultMessage", "ResultDescription", "DebugProps", "Warning" })
public class SendPwdResetResponse extends ResponseType {

	/**
	 * Default constructor.
	 */
	public SendPwdResetResponse() {
		super();
	}

	/**
	 * Parcel constructor.
	 * 
	 * @param in
	 *            Parcel read
	 */
	protected SendPwdResetResponse(Parcel in) {
		// Reads only what ResponseType wrote. This class adds no fields, so its parcel layout is
		// exactly the superclass's.
		super(in);
	}

	/**
	 * Constructor.
	 * 
	 * @param resultCode
	 *            Result code
	 */
	public SendPwdResetResponse(String resultCode) {
		super(resultCode);
	}

	/**
	 * Creator for Parcelable interface.
	 */
	public static final Parcelable.Creator<SendPwdResetResponse> CREATOR = new Parcelable.Creator<SendPwdResetResponse>() {
		public SendPwdResetResponse createFromParcel(Parcel in) {
			// Must go through the Parcel constructor so the reads line up with the superclass's
			// write order.
			return new SendPwdResetResponse(in);
		}

		public SendPwdResetResponse[] newArray(int size) {
			return new SendPwdResetResponse[size];
		}
	};
}
