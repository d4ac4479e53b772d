/*
 * Reply to a device rename that adds nothing to Result: every constructor, including the Parcel
 * one, only chains to Result, so all parcelled data is whatever Result reads and writes.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Root;

@Root(name = "ModifyDeviceNameResp", strict = false)
public class ModifyDeviceNameResp extends Result {
	public ModifyDeviceNameResp() {
	}
	
	public ModifyDeviceNameResp(int code) {
		super(code);
	}

	private ModifyDeviceNameResp(Parcel source) {
		super(source);
	}

	public static final Parcelable.Creator<ModifyDeviceNameResp> CREATOR = new Parcelable.Creator<ModifyDeviceNameResp>() {
		@Override
		public ModifyDeviceNameResp createFromParcel(Parcel source) {
			return new ModifyDeviceNameResp(source);
		}

		@Override
		public ModifyDeviceNameResp[] newArray(int size) {
			return new ModifyDeviceNameResp[size];
		}
	};
}
