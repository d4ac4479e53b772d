/*
 * Passes a user identity record between Android components as a Parcel. Strings are written
 * directly. The nullable Integer fields role and lang travel as one int each, with
 * Integer.MIN_VALUE standing for null. The Parcel constructor reads every field back in the order
 * it was written and turns that sentinel into null again.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UserIdentity implements Parcelable{
	public String identityid;
	public String username;
	public String password;
	public Integer role;
	public String template;
	public Integer lang;
	public String logo;
	public String description;
	
	public UserIdentity() {}
	
	public UserIdentity(String identityid, String username, String password, Integer role) {
		this.identityid = identityid;
		this.username = username;
		this.password = password;
		this.role = role;
	}
	
	protected UserIdentity(Parcel in) {
		identityid = in.readString();
		username = in.readString();
		password = in.readString();
		role = in.readInt();
		// This reverses the writer's sentinel, so a role that really equals Integer.MIN_VALUE also
		// comes back as null.
		if(role == Integer.MIN_VALUE) role = null;
		template = in.readString();
		lang = in.readInt();
		if(lang == Integer.MIN_VALUE) lang = null;
		logo = in.readString();
		description = in.readString();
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
		try {
			// Unboxing a null role throws NullPointerException before anything is written. The
			// catch then writes the sentinel, so role still takes exactly one int slot and
			// template stays aligned for the reader.
			dest.writeInt(role);
		} catch (Exception e) {
			dest.writeInt(Integer.MIN_VALUE);
		};
		dest.writeString(template);
		try {
			dest.writeInt(lang);
		} catch (Exception e) {
			dest.writeInt(Integer.MIN_VALUE);
		};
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
