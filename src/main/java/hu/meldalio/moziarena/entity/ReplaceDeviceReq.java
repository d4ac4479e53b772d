/*
 * Builds a request to swap one device for another for a user, serialized by Simple XML as
 * ReplaceDeviceReq and parcelable. The Parcel constructor reads the fields itself, with no
 * separate readFromParcel, in the same order writeToParcel uses: four strings, then isEST through
 * ActivityRouter.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = { "userid", "orgDeviceId", "destDeviceId", "isEST" })
@Root(name = "ReplaceDeviceReq", strict = false)
public class ReplaceDeviceReq implements Parcelable {

	public static final Creator<ReplaceDeviceReq> CREATOR = new Creator<ReplaceDeviceReq>() {
		@Override
		public ReplaceDeviceReq createFromParcel(Parcel source) {
			return new ReplaceDeviceReq(source);
		}

		@Override
		public ReplaceDeviceReq[] newArray(int size) {
			return new ReplaceDeviceReq[size];
		}
	};

	// userid and orgDeviceId are required; the two-argument constructor sets exactly these,
	// leaving the optional fields for callers to assign.
	@Element(required = true)
	public String userid;

	@Element(required = true)
	public String orgDeviceId;

	@Element(required = false)
	public String destDeviceId;

	@Element(required = false)
	public String terminalType;

	@Element(required = false)
	public Integer isEST;
	
	// No-argument constructor used by Simple XML when reading.
	public ReplaceDeviceReq() {

	}

	private ReplaceDeviceReq(Parcel source) {
		userid = source.readString();
		orgDeviceId = source.readString();
		destDeviceId = source.readString();
		terminalType = source.readString();
		// isEST is last in the parcel, after terminalType, matching writeToParcel.
		isEST = ActivityRouter.readInteger(source, isEST);
	}

	public ReplaceDeviceReq(String userid, String orgDeviceId) {
		this.userid = userid;
		this.orgDeviceId = orgDeviceId;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(userid);
		dest.writeString(orgDeviceId);
		dest.writeString(destDeviceId);
		dest.writeString(terminalType);
		ActivityRouter.writeInteger(dest, isEST);
	}

}
