/*
 * Holds key/value pairs read from XML as a flat run of Property elements, each with a required Key
 * and an optional Value. In a parcel the pairs travel as one typed list of Property parcels.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

/**
 * A list of key/value properties (debug properties of requests and responses, token data).
 */
public class PropertiesDataType implements Parcelable {

	/**
	 * inline means the Property entries sit directly in the parent element with no wrapping list
	 * element; when none are present, properties stays null.
	 */
	@ElementList(entry = "Property", inline = true, required = false)
	public ArrayList<Property> properties;

	public PropertiesDataType() {
	}

	protected PropertiesDataType(Parcel in) {
		// A list written as null comes back null, so an absent list stays absent after parcelling.
		properties = in.createTypedArrayList(Property.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(properties);
	}

	public static final Creator<PropertiesDataType> CREATOR = new Creator<PropertiesDataType>() {
		@Override
		public PropertiesDataType createFromParcel(Parcel in) {
			return new PropertiesDataType(in);
		}

		@Override
		public PropertiesDataType[] newArray(int size) {
			return new PropertiesDataType[size];
		}
	};

	/**
	 * Each Property writes key then value and reads them back in that order; in a parcel either
	 * may be null, even though the XML mapping requires Key.
	 */
	public static class Property implements Parcelable {

		@Element(name = "Key", required = true)
		public String key;

		@Element(name = "Value", required = false)
		public String value;

		public Property() {
		}

		protected Property(Parcel in) {
			key = in.readString();
			value = in.readString();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(key);
			dest.writeString(value);
		}

		public static final Creator<Property> CREATOR = new Creator<Property>() {
			@Override
			public Property createFromParcel(Parcel in) {
				return new Property(in);
			}

			@Override
			public Property[] newArray(int size) {
				return new Property[size];
			}
		};
	}
}
