/*
 * Describes one cast member with a required id and display name and an optional role type and
 * code. It passes them as a Parcel whose field order writeToParcel and the Parcel constructor
 * share.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import org.simpleframework.xml.Element;

/**
 * Cast info entity
 */
public class CastInfo  implements Parcelable {

    /**
     * Cast Id
     */
    @Element(name = "castId", required = true)
    public String castId;

    /**
     * Cast role type
     */
    @Element(name = "roleType", required = false)
    public Integer roleType;

    /**
     * cast display name
     */
    @Element(name = "castName", required = true)
    public String castName;

    /**
     * cast code
     */
    @Element(name = "castCode", required = false)
    public String castCode;

    public CastInfo() {
    }

    /**
     * Sets only the two required fields, and roleType and castCode stay null.
     */
    public CastInfo(String a_Id, String a_Name) {
        castId = a_Id;
        castName = a_Name;
    }

    private CastInfo(Parcel in) {
        castId = in.readString();
        // The nullable role type is read with the ActivityRouter helper at the same position where
        // writeToParcel uses the write helper.
        roleType = ActivityRouter.readNullableInteger(in, roleType);
        castName = in.readString();
        castCode = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor: id, role type, name, code.
        dest.writeString(castId);
        ActivityRouter.writeNullableInteger(dest, roleType);
        dest.writeString(castName);
        dest.writeString(castCode);
	}
	
	public static final Creator<CastInfo> CREATOR
    = new Creator<CastInfo>() {
		public CastInfo createFromParcel(Parcel in) {
		    return new CastInfo(in);
		}
		
		public CastInfo[] newArray(int size) {
		    return new CastInfo[size];
		}
	};
}
