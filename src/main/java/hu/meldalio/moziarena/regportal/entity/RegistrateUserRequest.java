/*
 * Models the registration request for XML and for an Android Parcel. It adds user data, city and
 * country after the SenderID and DebugProps that RequestType carries, and the parcel keeps the
 * same order, with the superclass fields first.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "RegistrateUserRequest")
@Order(elements = {"SenderID", "DebugProps", "UserData", "City", "Country"})
public class RegistrateUserRequest extends RequestType {

	@Element(name = "UserData", required = true)
	public UserRegistrationType userData;

    @Element(name = "City", required = false)
    public String city;

    @Element(name = "Country", required = false)
    public String country;

	public RegistrateUserRequest(){

	}

	// Leaves city and country null. Both are optional in the XML, so a null value is simply not
	// written.
	public RegistrateUserRequest(UserRegistrationType userData, String senderID) {
		super(senderID);
		this.userData = userData;
	}

	protected RegistrateUserRequest(Parcel in) {
		super(in);
		userData = in.readParcelable(hu.meldalio.moziarena.regportal.entity.UserRegistrationType.class.getClassLoader());
        city = in.readString();
        country = in.readString();
	}

	// Must write in exactly the order the Parcel constructor reads: inherited fields, then
	// userData, city, country.
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(userData, flags);
        dest.writeString(city);
        dest.writeString(country);
	}

	public static final Creator<RegistrateUserRequest> CREATOR = new Creator<RegistrateUserRequest>() {
		@Override
		public RegistrateUserRequest createFromParcel(Parcel in) {
			return new RegistrateUserRequest(in);
		}

		@Override
		public RegistrateUserRequest[] newArray(int size) {
			return new RegistrateUserRequest[size];
		}
	};




}
