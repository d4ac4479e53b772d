package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Represents reminder details
 */
public class ReminderContent implements Parcelable {

	public String type;
	public String contentID;
	public String contentType;
	public String reminderTime;

	/**
	 * reminderTime stays null until assigned.
	 */
	public ReminderContent(String type, String contentID, String contentType) {
		super();
		this.type = type;
		this.contentID = contentID;
		this.contentType = contentType;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Four strings in fixed order; readFromParcel reads them back in the same sequence, and
		// null strings come back as null.
		dest.writeString(type);
		dest.writeString(contentID);
		dest.writeString(contentType);
		dest.writeString(reminderTime);
	}

	// Create an Entity Object from parcel
	private ReminderContent(Parcel parcel) {
		readFromParcel(parcel);
	}

	/**
	 * Any reorder here must be matched in writeToParcel.
	 */
	private void readFromParcel(Parcel parcel) {
		type = parcel.readString();
		contentID = parcel.readString();
		contentType = parcel.readString();
		reminderTime = parcel.readString();
	}

	public static final Parcelable.Creator<ReminderContent> CREATOR = new Parcelable.Creator<ReminderContent>() {

		// This simply calls our new constructor (typically private) and
		// passes along the unmarshalled `Parcel`, and then returns the new
		// object!
		@Override
		public ReminderContent createFromParcel(Parcel in) {
			return new ReminderContent(in);
		}

		// We just need to copy this and change the type to match our class.
		@Override
		public ReminderContent[] newArray(int size) {
			return new ReminderContent[size];
		}
	};
}
