/*
 * Represents the reply to a logout. It carries only the common result elements named in @Order,
 * inherited from ResponseType. Every constructor hands off to the superclass, so parceling writes
 * and reads only superclass data.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "LogoutUserResponse")
@Order(elements = {"ResultCode", "ResultMessage", "ResultDescription", "DebugProps", "Warning"})
public class LogoutUserResponse extends ResponseType {

	public static final Parcelable.Creator<LogoutUserResponse> CREATOR = new Parcelable.Creator<LogoutUserResponse>() {
		public LogoutUserResponse createFromParcel(Parcel in) {
			return new LogoutUserResponse(in);
		}

		public LogoutUserResponse[] newArray(int size) {
			return new LogoutUserResponse[size];
		}
	};

	public LogoutUserResponse() {
		super();
	}
	
	protected LogoutUserResponse(Parcel in) {
		super(in);
	}
	
	public LogoutUserResponse(String message) {
		super(message);
	}

}
