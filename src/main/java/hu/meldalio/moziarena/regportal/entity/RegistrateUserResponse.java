/*
 * Carries the registration result: the ResponseType status fields plus optional user data, which
 * the XML places last, after Warning.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "RegistrateUserResponse")
@Order(elements = {"ResultCode", "ResultMessage", "ResultDescription", "DebugProps", "Warning", "UserData"})
public class RegistrateUserResponse extends ResponseType {

	@Element(name = "UserData", required = false)
	public UserRegistrationType userData;

	public RegistrateUserResponse(){

	}

	// Reads the inherited fields first and then userData, mirroring writeToParcel. A null userData
	// written there comes back as null.
	protected RegistrateUserResponse(Parcel in) {
		super(in);
		userData = in.readParcelable(hu.meldalio.moziarena.regportal.entity.UserRegistrationType.class.getClassLoader());
	}

	public static final Creator<RegistrateUserResponse> CREATOR = new Creator<RegistrateUserResponse>() {
		@Override
		public RegistrateUserResponse createFromParcel(Parcel in) {
			return new RegistrateUserResponse(in);
		}

		@Override
		public RegistrateUserResponse[] newArray(int size) {
			return new RegistrateUserResponse[size];
		}
	};

	// Superclass data must be written before userData, or the reading constructor would misread
	// the parcel.
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(userData, flags);
	}
}
