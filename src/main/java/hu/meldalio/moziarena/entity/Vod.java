/*
 * XML-mapped VOD record that also travels as a Parcelable: simple-xml fills the annotated fields,
 * and the parcel constructor reads back exactly the sequence that writeToParcel writes.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * VOD of the MEM XML answers (ContentDetail, Play). Nullable Integers travel through the parcel as
 * values; read and write keep the same order.
 */
@Root(name = "vod", strict = false)
public class Vod implements Parcelable {

	@Element(required = true)
	public String id;

	@Element(required = false)
	public String name;

	@Element(required = true)
	public ContenttypeType type;

	@ElementList(required = false)
	public ArrayList<VodMediaFile> mediafiles;

	@Element(required = false)
	public Integer issubscribed;

	@Element(required = false)
	public Integer ratingid;

	public Vod() {
	}

	private Vod(Parcel in) {
		id = in.readString();
		name = in.readString();
		String typeName = in.readString();
		// The enum travels as its name, and a null type round-trips as null; a name that
		// ContenttypeType does not know would make valueOf throw.
		type = typeName != null ? ContenttypeType.valueOf(typeName) : null;
		// Returns null when writeTypedList was given a null list, so a VOD without media files
		// stays null after parcelling.
		mediafiles = in.createTypedArrayList(VodMediaFile.CREATOR);
		// readValue keeps null apart from 0 for these optional Integers.
		issubscribed = (Integer) in.readValue(Integer.class.getClassLoader());
		ratingid = (Integer) in.readValue(Integer.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		// The write order (id, name, type, mediafiles, issubscribed, ratingid) must stay in step
		// with the private constructor.
		dest.writeString(type != null ? type.name() : null);
		dest.writeTypedList(mediafiles);
		dest.writeValue(issubscribed);
		dest.writeValue(ratingid);
	}

	public static final Parcelable.Creator<Vod> CREATOR = new Parcelable.Creator<Vod>() {
		@Override
		public Vod createFromParcel(Parcel source) {
			return new Vod(source);
		}

		@Override
		public Vod[] newArray(int size) {
			return new Vod[size];
		}
	};
}
