/*
 * Carries postpaid payment details, mapped as a nested XML element with no @Root name of its own,
 * and passed as a Parcelable. All five fields travel as strings in the parcel, in the same order
 * as in the XML. The service type enum is written by its name and turned back through
 * ServiceTypeType.fromValue.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

@Order(elements = { "Address", "MTID", "ServiceType", "ServiceID", "NETServNr" })
public class PostPaymentData implements Parcelable {
	@Element(name = "Address", required = false)
	public String address;

	@Element(name = "MTID", required = true)
	public String mtid;

	@Element(name = "ServiceType", required = true)
	public ServiceTypeType serviceType;

	@Element(name = "ServiceID", required = true)
	public String serviceID;

	@Element(name = "NETServNr", required = false)
	public String netServNr;

	public PostPaymentData() {
	}

	protected PostPaymentData(Parcel in) {
		address = in.readString();
		mtid = in.readString();
		try {
			// If fromValue throws for the text read, including a null written for a missing
			// service type, the catch leaves the field null and reading continues with the
			// remaining strings.
			serviceType = ServiceTypeType.fromValue(in.readString());
		} catch (Exception e) {
			serviceType = null;
		}
		serviceID = in.readString();
		netServNr = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(address);
		dest.writeString(mtid);
		dest.writeString(serviceType != null ? serviceType.value() : null);
		dest.writeString(serviceID);
		dest.writeString(netServNr);
	}

	public static final Creator<PostPaymentData> CREATOR = new Creator<PostPaymentData>() {
		@Override
		public PostPaymentData createFromParcel(Parcel in) {
			return new PostPaymentData(in);
		}

		@Override
		public PostPaymentData[] newArray(int size) {
			return new PostPaymentData[size];
		}
	};

	// Leaves the address unset; it is optional in the XML, unlike MTID, service type and service
	// ID.
	public PostPaymentData(String mtid, ServiceTypeType serviceType, String serviceID, String netServNr) {
		this.mtid = mtid;
		this.serviceType = serviceType;
		this.serviceID = serviceID;
		this.netServNr = netServNr;
	}
}
