package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Base of the MEM XML answers: retcode (required, so a body without it is not read as a Result)
 * and retmsg. Subclasses write these two first into a parcel and read them first through
 * Result(Parcel).
 */
@Root(strict = false)
public class Result implements Parcelable {

	@Element(required = true)
	public Integer retcode;

	@Element(required = false)
	public String retmsg;

	public Result() {
	}

	public Result(int retcode) {
		this.retcode = retcode;
	}

	protected Result(Parcel in) {
		retcode = (Integer) in.readValue(Integer.class.getClassLoader());
		retmsg = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(retcode);
		dest.writeString(retmsg);
	}

	public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
		@Override
		public Result createFromParcel(Parcel source) {
			return new Result(source);
		}

		@Override
		public Result[] newArray(int size) {
			return new Result[size];
		}
	};
}
