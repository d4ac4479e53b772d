/*
 * Radio entry that inherits OmwLinkType's annotated fields and parcel layout, adding only its own
 * CREATOR so that lists read with RadioType.CREATOR come back as RadioType objects.
 */
package hu.meldalio.tvgo.omw.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RadioType extends OmwLinkType {

	public RadioType() {}

	private RadioType(Parcel in) {
		super(in);
	}

	public static final Parcelable.Creator<RadioType> CREATOR = new Parcelable.Creator<RadioType>() {
		@Override
		public RadioType createFromParcel(Parcel in) {
			return new RadioType(in);
		}

		@Override
		public RadioType[] newArray(int size) {
			return new RadioType[size];
		}
	};
	
}
