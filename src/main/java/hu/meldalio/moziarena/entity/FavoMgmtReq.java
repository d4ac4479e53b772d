/*
 * Carries a favourites-management request as XML and as a Parcelable: an action, a content id and
 * content type, an optional favourite id and an autoCover value. With no no-argument constructor,
 * Simple XML builds instances through the constructor whose parameter is bound to the action
 * element. The enum goes through ActivityRouter.writeEnum and readEnum, and readFromParcel must
 * mirror writeToParcel's five-slot order.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 
 * 收藏夹管理请求
 * 
 */
@Root(name = "FavoMgmtReq", strict = false)
public class FavoMgmtReq implements Parcelable {

	@Element(required = true)
	public String action;

	@Element(required = false)
	public String contentid;

	@Element(required = true)
	public ContenttypeType contenttype;

	@Element(required = false)
	public String favoId;

	@Element(required = false)
	public Integer autoCover;

	public FavoMgmtReq(@Element(name = "action") String action) {
		this.action = action;
	}

	private FavoMgmtReq(Parcel parcel) {
		this.readFromParcel(parcel);
	}

	private void readFromParcel(Parcel parcel) {
		this.action = parcel.readString();
		this.contentid = parcel.readString();
		// ContenttypeType.class tells the helper which enum type to rebuild.
		this.contenttype = ActivityRouter.readEnum(parcel, ContenttypeType.class);
		this.favoId = parcel.readString();
		this.autoCover = ActivityRouter.readInteger(parcel, autoCover);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.action);
		dest.writeString(this.contentid);
		ActivityRouter.writeEnum(dest, contenttype);
		dest.writeString(this.favoId);
		ActivityRouter.writeInteger(dest, autoCover);
	}

	public static final Creator<FavoMgmtReq> CREATOR = new Creator<FavoMgmtReq>() {
		@Override
		public FavoMgmtReq createFromParcel(Parcel source) {
			return new FavoMgmtReq(source);
		}

		@Override
		public FavoMgmtReq[] newArray(int size) {
			return new FavoMgmtReq[size];
		}
	};
}
