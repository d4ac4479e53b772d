package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Server request object for SetPaymentModeForAddress command.
 */
@Root(name = "SetPaymentModeForAddressRequest")
@Order(elements = { "SenderID", "AuthID", "DebugProps", "PostPaymentData" })
public class SetPaymentModeForAddressRequest extends SecureRequestType {

	/**
	 * Payment data.
	 */
	@Element(name = "PostPaymentData", required = true)
	public PostPaymentData paymentData;

	/**
	 * Default constructor.
	 */
	public SetPaymentModeForAddressRequest() {
		super();
	}

	/**
	 * Parcel constructor.
	 * 
	 * @param in
	 *            Parcel read
	 */
	protected SetPaymentModeForAddressRequest(Parcel in) {
		super(in);
		// Must follow super(in), mirroring writeToParcel. The PostPaymentData class loader is
		// passed so the nested Parcelable can be instantiated.
		paymentData = in.readParcelable(PostPaymentData.class.getClassLoader());
	}

	/**
	 * Constructor.
	 * 
	 * @param senderId
	 *            User name
	 * @param paymentData
	 *            Payment data
	 * @param authId
	 *            Authentication ID
	 */
	public SetPaymentModeForAddressRequest(String senderId, PostPaymentData paymentData, Long authId) {
		super(senderId, authId);
		// paymentData is marked required in the XML mapping, so it should be set before the
		// request is serialized.
		this.paymentData = paymentData;
	}

	/**
	 * Move object properties to Parcel.
	 */
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		// Written after the superclass fields to match the read order in the Parcel constructor. A
		// null paymentData round-trips as null.
		out.writeParcelable(paymentData, flags);
	}

	/**
	 * Creator for Parcelable interface.
	 */
	public static final Parcelable.Creator<SetPaymentModeForAddressRequest> CREATOR = new Parcelable.Creator<SetPaymentModeForAddressRequest>() {
		public SetPaymentModeForAddressRequest createFromParcel(Parcel in) {
			return new SetPaymentModeForAddressRequest(in);
		}

		public SetPaymentModeForAddressRequest[] newArray(int size) {
			return new SetPaymentModeForAddressRequest[size];
		}
	};
}
