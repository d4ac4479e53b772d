package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Server request object for SetPaymentModeForOTT command.
 */
@Root(name = "SetPaymentModeForOTTRequest")
@Order(elements = { "SenderID", "AuthID", "DebugProps" })
public class SetPaymentModeForOTTRequest extends SecureRequestType {

	/**
	 * Default constructor.
	 */
	public SetPaymentModeForOTTRequest() {
		super();
	}

	/**
	 * Parcel constructor.
	 * 
	 * @param in
	 *            Parcel read
	 */
	protected SetPaymentModeForOTTRequest(Parcel in) {
		// Reads exactly what the superclass wrote, since this request adds no fields.
		super(in);
	}

	/**
	 * Constructor.
	 * 
	 * @param senderId
	 *            User name
	 * @param authId
	 *            Authentication ID
	 */
	public SetPaymentModeForOTTRequest(String senderId, Long authId) {
		super(senderId, authId);
	}

	/**
	 * Move object properties to Parcel.
	 */
	public void writeToParcel(Parcel out, int flags) {
		// Writes only the SecureRequestType fields. Any field added here must also be read, in the
		// same order, in the Parcel constructor.
		super.writeToParcel(out, flags);
	}

	/**
	 * Creator for Parcelable interface.
	 */
	public static final Parcelable.Creator<SetPaymentModeForOTTRequest> CREATOR = new Parcelable.Creator<SetPaymentModeForOTTRequest>() {
		public SetPaymentModeForOTTRequest createFromParcel(Parcel in) {
			return new SetPaymentModeForOTTRequest(in);
		}

		public SetPaymentModeForOTTRequest[] newArray(int size) {
			return new SetPaymentModeForOTTRequest[size];
		}
	};
}
