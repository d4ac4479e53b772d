/*
 * Extends Result with an optional errorCode for the favourites-management reply. Simple XML
 * constructs it through the retcode-bound constructor. In the parcel, Result's fields come first
 * through super and errorCode follows, on both the write and the read side.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "FavoMgmtResp", strict = false)
@Order(elements = { "retcode", "errorCode", "retmsg" })
public class FavoMgmtResp extends Result {

	@Element(required = false)
	public Integer errorCode;

	// retcode is inherited from Result; the parameter annotation binds it to the retcode element.
	public FavoMgmtResp(@Element(name = "retcode") Integer retcode) {
		this.retcode = retcode;
	}

	// super(parcel) must run first so Result's slots are consumed before errorCode is read.
	private FavoMgmtResp(Parcel parcel) {
		super(parcel);
		this.readFromParcel(parcel);
	}

	private void readFromParcel(Parcel parcel) {
		this.errorCode = ActivityRouter.readInteger(parcel, errorCode);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		ActivityRouter.writeInteger(dest, errorCode);
	}

	public static final Parcelable.Creator<FavoMgmtResp> CREATOR = new Parcelable.Creator<FavoMgmtResp>() {
		@Override
		public FavoMgmtResp createFromParcel(Parcel source) {
			return new FavoMgmtResp(source);
		}

		@Override
		public FavoMgmtResp[] newArray(int size) {
			return new FavoMgmtResp[size];
		}
	};
}
