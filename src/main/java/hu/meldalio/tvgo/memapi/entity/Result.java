package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.Utils;

/**
 * Result model
 */
public class Result implements Parcelable {

	/**
	 * Base for the response models; subclasses write these two fields first and read them first
	 * through Result(Parcel).
	 */
	public Integer retcode;
	public String retmsg;

	public Result() {
	}

	/**
	 * Boxes the primitive. retcode is non-null only after this constructor or setRetcode.
	 */
	public Result(int retCode) {
		this.retcode = retCode;
	}

	// Create an Entity Object from parcel
	protected Result(Parcel parcel) {
		// Same order as writeToParcel: retcode via the Utils helper, then retmsg.
		retcode = Utils.readIntegerFromParcel(parcel);
		retmsg = parcel.readString();
	}

	public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {

		// This simply calls our new constructor (typically private) and
		// passes along the unmarshalled `Parcel`, and then returns the new
		// object!
		@Override
		public Result createFromParcel(Parcel in) {
			return new Result(in);
		}

		// We just need to copy this and change the type to match our class.
		@Override
		public Result[] newArray(int size) {
			return new Result[size];
		}
	};

	/**
	 * Returns the return code
	 */
	public Integer getRetcode() {
		return retcode;
	}

	/**
	 * Returns the error message
	 */
	public String getRetmsg() {
		return retmsg;
	}

	/**
	 * Sets the return code
	 */
	public void setRetcode(Integer retcode) {
		this.retcode = retcode;
	}

	/**
	 * Sets the error message
	 */
	public void setRetmsg(String retmsg) {
		this.retmsg = retmsg;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Utils.writeIntegerToParcel(dest, retcode);
		dest.writeString(retmsg);
	}
}
