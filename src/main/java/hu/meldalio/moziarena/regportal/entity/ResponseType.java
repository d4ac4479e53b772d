/*
 * Base for response messages: a result code, a required result message, an optional description,
 * debug properties and a warning, read from XML in that order and carried through a Parcel. A
 * Parcel int cannot hold null, so a missing resultCode is written as Integer.MIN_VALUE and turned
 * back into null when reading.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

@Order(elements = {"ResultCode", "ResultMessage", "ResultDescription", "DebugProps", "Warning"})
public class ResponseType implements Parcelable {

	@Element(name = "ResultCode", required = false)
	public Integer resultCode;

	@Element(name = "ResultMessage", required = true)
	public String resultMessage;

	@Element(name = "ResultDescription", required = false)
	public String resultDescription;

	@Element(name = "DebugProps", required = false)
	public PropertiesDataType debugProps;

	@Element(name = "Warning", required = false)
	public String warning;

	public ResponseType(){

	}

	protected ResponseType(Parcel in) {
		resultCode = in.readInt();

		// Sentinel check: a parcel int of Integer.MIN_VALUE always reads back as null, so a code
		// equal to Integer.MIN_VALUE also comes back as null.
		if (resultCode == Integer.MIN_VALUE) {
			resultCode = null;
		}

		resultMessage = in.readString();
		resultDescription = in.readString();
		debugProps = in.readParcelable(hu.meldalio.moziarena.regportal.entity.PropertiesDataType.class.getClassLoader());
		warning = in.readString();
	}

	public static final Creator<ResponseType> CREATOR = new Creator<ResponseType>() {
		@Override
		public ResponseType createFromParcel(Parcel in) {
			return new ResponseType(in);
		}

		@Override
		public ResponseType[] newArray(int size) {
			return new ResponseType[size];
		}
	};

	public ResponseType(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Unboxing a null resultCode throws NullPointerException, and the catch writes the
		// sentinel instead. For example, null is written as Integer.MIN_VALUE, while 0 is written
		// as 0.
		try {
			dest.writeInt(resultCode);
		} catch (Exception e) {
			dest.writeInt(Integer.MIN_VALUE);
		}

		dest.writeString(resultMessage);
		dest.writeString(resultDescription);
		dest.writeParcelable(debugProps, flags);
		dest.writeString(warning);
	}
}
