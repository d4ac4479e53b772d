/*
 * Carries one key and value bound from XML by Simple XML, where a missing key element fails
 * parsing but a missing value stays null, and passes the pair between Android components as a
 * Parcelable.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;

public class NamedParameter implements Parcelable {

	@Element(required=true)
	public String key;
	
	@Element(required=false)
	public String value;
	
	
	public NamedParameter() { }
	
	public NamedParameter(String key, String value) {
		this.key = key;
		this.value = value;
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
	
	
	/**
	 * Reads key then value, the order writeToParcel wrote them; reversing either side would swap
	 * the two.
	 */
	private NamedParameter(Parcel in) {
		this.key = in.readString();
		this.value = in.readString();
	}
	
	
	public static final Parcelable.Creator<NamedParameter> CREATOR = new Parcelable.Creator<NamedParameter>() {

		public NamedParameter createFromParcel(Parcel in) {
			return new NamedParameter(in);
		}

		public NamedParameter[] newArray(int size) {
			return new NamedParameter[size];
		}

	};
}
