package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Root;

/**
 * The "cast" element of a programme or VOD. Nothing reads its members; the people are listed in
 * the CastInfo lists beside it, so it carries no data through a parcel.
 */
@Root(name = "cast", strict = false)
public class Cast implements Parcelable {

	public Cast() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	public static final Parcelable.Creator<Cast> CREATOR = new Parcelable.Creator<Cast>() {
		@Override
		public Cast createFromParcel(Parcel source) {
			return new Cast();
		}

		@Override
		public Cast[] newArray(int size) {
			return new Cast[size];
		}
	};
}
