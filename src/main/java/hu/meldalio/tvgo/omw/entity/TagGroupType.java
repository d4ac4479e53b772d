/*
 * Holds one typed group of tag titles from XML, with a required type attribute and an optional
 * list of title strings, and parcels the title list first and the type second, which the Parcel
 * constructor reads back in that same order.
 */
package hu.meldalio.tvgo.omw.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;

@Order(elements = { "title" })
public class TagGroupType implements Parcelable {
	
	// Required by default for an attribute, so parsing a group element that has no type attribute
	// fails.
	@Attribute(name = "type") public String type;

	@ElementList(required = false) public List<String> title;

	public static final Parcelable.Creator<TagGroupType> CREATOR = new Parcelable.Creator<TagGroupType>() {
		public TagGroupType createFromParcel(Parcel parcel) {
			return new TagGroupType(parcel);
		}
		public TagGroupType[] newArray(int size) {
			return new TagGroupType[size];
		}
	};

	public TagGroupType() {
		super();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeStringList(title);
        parcel.writeString(type);
	}

	protected TagGroupType(Parcel parcel) {
		// counterpart of writeStringList; yields null for a null list
		title = parcel.createStringArrayList();
        type = parcel.readString();
	}

}
