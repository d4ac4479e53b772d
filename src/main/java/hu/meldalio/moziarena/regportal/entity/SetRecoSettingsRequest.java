package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Server request object for SetRecoSettings command.
 */
@Root(name = "SetRecoSettingsRequest")
@Order(elements = { "SenderID", "AuthID", "DebugProps", "HasRecommendation" })
public class SetRecoSettingsRequest extends SecureRequestType {

	/**
	 * Ajánlórendszer engedélyezése.
	 */
	@Element(name = "HasRecommendation", required = false)
	public Boolean hasRecommendation;

	/**
	 * Default constructor.
	 */
	public SetRecoSettingsRequest() {
		super();
	}

	/**
	 * Parcel constructor.
	 * 
	 * @param in
	 *            Parcel read
	 */
	protected SetRecoSettingsRequest(Parcel in) {
		super(in);
		// The Boolean travels as a string, converted by ActivityRouter in both directions. It must
		// come after super(in) to match writeToParcel.
		hasRecommendation = ActivityRouter.stringToBool(in.readString());
	}

	/**
	 * Constructor.
	 * 
	 * @param senderId
	 *            User name
	 * @param authId
	 *            Authentication ID
	 */
	public SetRecoSettingsRequest(String senderId, Long authId) {
		// hasRecommendation stays null here. Because the element is optional, set it before
		// sending if the setting should change.
		super(senderId, authId);
	}

	/**
	 * Move object properties to Parcel.
	 */
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		// Written last; any new field must be written and read in the same relative order.
		out.writeString(ActivityRouter.boolToString(hasRecommendation));
	}

	/**
	 * Creator for Parcelable interface.
	 */
	public static final Parcelable.Creator<SetRecoSettingsRequest> CREATOR = new Parcelable.Creator<SetRecoSettingsRequest>() {
		public SetRecoSettingsRequest createFromParcel(Parcel in) {
			return new SetRecoSettingsRequest(in);
		}

		public SetRecoSettingsRequest[] newArray(int size) {
			return new SetRecoSettingsRequest[size];
		}
	};
}
