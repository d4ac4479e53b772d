/*
 * Carries the reply to a device replacement request and adds no fields to Result, so XML parsing,
 * parceling and the return code all come from Result.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;

import org.simpleframework.xml.Root;

@Root(name = "ReplaceDeviceResp", strict = false)
public class ReplaceDeviceResp extends Result {

	public static final Creator<ReplaceDeviceResp> CREATOR = new Creator<ReplaceDeviceResp>() {
		@Override
		public ReplaceDeviceResp createFromParcel(Parcel source) {
			return new ReplaceDeviceResp(source);
		}

		@Override
		public ReplaceDeviceResp[] newArray(int size) {
			return new ReplaceDeviceResp[size];
		}
	};

	public ReplaceDeviceResp() {

	}

	public ReplaceDeviceResp(int retcode) {
		super(retcode);
	}

	/**
	 * Reads only what Result wrote, since this class adds nothing.
	 */
	protected ReplaceDeviceResp(Parcel in) {
		super(in);
	}
}
