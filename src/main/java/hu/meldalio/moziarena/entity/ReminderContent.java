/*
 * Describes a reminder for a piece of content: a type, content id and content type, plus an
 * optional reminder time. It maps to a ReminderContent XML element and is parcelable. Four strings
 * are written and read in the same order, so the two methods must change together.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ReminderContent", strict = false)
public class ReminderContent implements Parcelable {

	public static final Creator<ReminderContent> CREATOR = new Creator<ReminderContent>() {
		@Override
		public ReminderContent createFromParcel(Parcel source) {
			return new ReminderContent(source);
		}

		@Override
		public ReminderContent[] newArray(int size) {
			return new ReminderContent[size];
		}
	};

	@Element(required = true)
	public String type;

	@Element(required = true)
	public String contentID;

	@Element(required = true)
	public String contentType;

	@Element(required = false)
	public String reminderTime;

	private ReminderContent(Parcel source) {
		readFromParcel(source);
	}

	/**
	 * Simple XML passes the three required elements here by name; reminderTime is filled through
	 * its field annotation.
	 */
	public ReminderContent(@Element(name = "type") String type,
			@Element(name = "contentID") String contentID,
			@Element(name = "contentType") String contentType) {

		this.type = type;
		this.contentID = contentID;
		this.contentType = contentType;
	}

	private void readFromParcel(Parcel source) {
		type = source.readString();
		contentID = source.readString();
		contentType = source.readString();
		// reminderTime may be null, and readString returns null for a null written by writeString.
		reminderTime = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(type);
		dest.writeString(contentID);
		dest.writeString(contentType);
		dest.writeString(reminderTime);
	}

}
