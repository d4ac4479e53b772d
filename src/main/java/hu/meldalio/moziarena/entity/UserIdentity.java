/*
 * Models a UserIdentity element from Simple XML, with an id, username, password, role and optional
 * display fields, and copies it through an Android Parcel, where a null role or lang is encoded as
 * Integer.MIN_VALUE.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "UserIdentity", strict = false)
public class UserIdentity implements Parcelable {
	@Element(required = true)
	public String identityid;
	
	@Element(required = true)
	public String username;

	@Element(required = true)
	public String password;

	@Element(required = true)
	public Integer role;

	@Element(required = false)
	public String template;

	@Element(required = false)
	public Integer lang;

	@Element(required = false)
	public String logo;

	@Element(required = false)
	public String description;

	public UserIdentity()
	{
	}

	/**
	 * Reads fields in the exact order writeToParcel writes them. Because the constructor is
	 * protected, subclasses can also call it.
	 */
	protected UserIdentity(Parcel in)
	{
		identityid = in.readString();
		username = in.readString();
		password = in.readString();
		// Integer.MIN_VALUE marks a null value in the parcel
		role = in.readInt();
		if (role == Integer.MIN_VALUE) role = null;
		template = in.readString();
		lang = in.readInt();
		if (lang == Integer.MIN_VALUE) lang = null;
		logo = in.readString();
		description = in.readString();
	}

	/**
	 * Fills the four required elements; template, lang, logo and description stay null.
	 */
	public UserIdentity(String id, String username, String password, Integer role)
	{
		this.identityid = id;
		this.username = username;
		this.password = password;
		this.role = role;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(identityid);
		dest.writeString(username);
		dest.writeString(password);
		// A null role fails to unbox with a NullPointerException, and the catch writes the
		// MIN_VALUE marker that the Parcel constructor turns back into null. lang below follows
		// the same pattern.
		try {
			dest.writeInt(role);
		} catch (Exception e) {
			dest.writeInt(Integer.MIN_VALUE);
		}

		dest.writeString(template);

		try {
			dest.writeInt(lang);
		} catch (Exception e) {
			dest.writeInt(Integer.MIN_VALUE);
		}

		dest.writeString(logo);
		dest.writeString(description);
	}

	public static final Creator<UserIdentity> CREATOR = new Creator<UserIdentity>() {
		@Override
		public UserIdentity createFromParcel(Parcel in) {
			return new UserIdentity(in);
		}

		@Override
		public UserIdentity[] newArray(int size) {
			return new UserIdentity[size];
		}
	};
}
