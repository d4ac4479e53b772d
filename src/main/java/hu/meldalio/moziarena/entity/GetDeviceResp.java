/*
 * Response holding an optional list of Device entries and a required return code, read from XML
 * and passed between Android components as a Parcelable. Both writeToParcel and the private Parcel
 * constructor handle the list first and the code second. The nullable Integer goes through
 * ActivityRouter's boxed read and write helpers.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import java.util.ArrayList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "GetDeviceResp", strict = false)
@Order(elements = { "deviceList", "retcode" })
public class GetDeviceResp implements Parcelable {
	@ElementList(required=false)
	public ArrayList<Device> deviceList;
	@Element(required = true)
	protected Integer retcode;
	
	public GetDeviceResp() {}
	
	private GetDeviceResp(Parcel source) {
		// A list written as null by writeTypedList reads back as null rather than as an empty
		// list, so callers must check before iterating.
		deviceList = source.createTypedArrayList(Device.CREATOR);
		retcode = ActivityRouter.readBoxed(source, retcode);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(deviceList);
		ActivityRouter.writeBoxed(dest, retcode);
	}
	
	public static final Parcelable.Creator<GetDeviceResp> CREATOR = new Parcelable.Creator<GetDeviceResp>() {
		@Override
		public GetDeviceResp createFromParcel(Parcel source) {
			return new GetDeviceResp(source);
		}

		@Override
		public GetDeviceResp[] newArray(int size) {
			return new GetDeviceResp[size];
		}
	};
}
