package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Server response object for SetRecoSettings command.
 */
@Root(name = "SetRecoSettingsResponse")
@Order(elements = { "ResultCode", "ResultMessage", "ResultDescription", "DebugProps", "Warning", "Email",
		"HasRecommendation" })
public class SetRecoSettingsResponse extends ResponseType {

	/**
	 * Operációhoz kötött E-mail cím.
	 */
	@Element(name = "Email", required = true)
	public String email;

	/**
	 * Ajánlórendszer engedélyezése.
	 */
	@Element(name = "HasRecommendation", required = false)
	public Boolean hasRecommendation;

	/**
	 * Default constructor.
	 */
	public SetRecoSettingsResponse() {
		super();
	}

	/**
	 * Parcel constructor.
	 * 
	 * @param in
	 *            Parcel read
	 */
	protected SetRecoSettingsResponse(Parcel in) {
		super(in);
		// Read order must match writeToParcel: superclass fields, then email, then
		// hasRecommendation.
		email = in.readString();
		// Stored as a string and converted back by ActivityRouter, mirroring boolToString in
		// writeToParcel.
		hasRecommendation = ActivityRouter.stringToBool(in.readString());
	}

	/**
	 * Constructor.
	 * 
	 * @param email
	 *            Operációhoz kötött E-mail cím.
	 */
	public SetRecoSettingsResponse(String email) {
		// Calls the no-argument superclass constructor, so no result code is set by this
		// constructor.
		super();
		this.email = email;
	}

	/**
	 * Move object properties to Parcel.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeString(email);
		// Keep this order in step with the Parcel constructor; swapping the two writes would mix
		// up email and the flag.
		out.writeString(ActivityRouter.boolToString(hasRecommendation));
	}

	/**
	 * Creator for Parcelable interface.
	 */
	public static final Parcelable.Creator<SetRecoSettingsResponse> CREATOR = new Parcelable.Creator<SetRecoSettingsResponse>() {
		public SetRecoSettingsResponse createFromParcel(Parcel in) {
			return new SetRecoSettingsResponse(in);
		}

		public SetRecoSettingsResponse[] newArray(int size) {
			return new SetRecoSettingsResponse[size];
		}
	};
}
