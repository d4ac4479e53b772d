/*
 * Wraps an optional list of tag strings parsed from XML and parcels it as a string list, which the
 * Parcel constructor rebuilds with the matching call.
 */
package hu.meldalio.tvgo.omw.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;

@Order(elements = { "tag" })
public class TagsType implements Parcelable {

	// Null when the XML has no tag list, since the element is optional.
	@ElementList(required = false) public List<String> tag;

	public static final Parcelable.Creator<TagsType> CREATOR = new Parcelable.Creator<TagsType>() {
		public TagsType createFromParcel(Parcel parcel) {
			return new TagsType(parcel);
		}

		public TagsType[] newArray(int size) {
			return new TagsType[size];
		}
	};

	public TagsType() {
		super();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeStringList(tag);
	}

	protected TagsType(Parcel parcel) {
		// counterpart of writeStringList; yields null for a null list
		tag = parcel.createStringArrayList();
	}
}
