/*
 * Holds the client IP address returned by the registration portal, read from XML by Simple XML
 * after the common result fields and carried between Android components as a Parcelable.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "WhatIsMyIPForClientResponse")
@Order(elements = { "ResultCode", "ResultMessage", "ResultDescription", "DebugProps", "Warning", "YourIPAddress" })
public class WhatIsMyIPForClientResponse extends ResponseType {
	
	// Required, so Simple XML deserialization fails when the element is absent.
	@Element(name = "YourIPAddress", required = true)
	public String yourIPAddress;
	
	public static final Parcelable.Creator<WhatIsMyIPForClientResponse> CREATOR = new Parcelable.Creator<WhatIsMyIPForClientResponse>() {
		@Override
		public WhatIsMyIPForClientResponse createFromParcel(Parcel source) {
			
			return new WhatIsMyIPForClientResponse(source);
		}

		@Override
		public WhatIsMyIPForClientResponse[] newArray(int size) {
		
			return new WhatIsMyIPForClientResponse[size];
		}
	};
	
	public WhatIsMyIPForClientResponse() {
		super();
	}
	
	// Reads the fields in the same order writeToParcel writes them: the inherited fields first,
	// then the IP string.
	protected WhatIsMyIPForClientResponse(Parcel source) {
		super(source);
		yourIPAddress = source.readString();
	}
	
	public WhatIsMyIPForClientResponse(String resultMessage, String yourIPAddress) {
		super(resultMessage);
		this.yourIPAddress = yourIPAddress;
	}

	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(yourIPAddress);
	}
}
