/*
 * Extends Result with an errorCode and parcels both, with the Result part written first by the
 * superclass and errorCode after it.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.Utils;

public class FavoMgmtResp extends Result {
	
	public Integer errorCode;
	
	/**
	 * Sets the retcode field inherited from Result; errorCode stays null.
	 */
	public FavoMgmtResp(Integer retcode){
		this.retcode = retcode;
	}
	
	/**
	 * super(in) must consume exactly what super.writeToParcel wrote before errorCode is read, so
	 * the two sides stay aligned.
	 */
	private FavoMgmtResp( Parcel in){
		super(in);
		readFromParcel(in);
	}

	private void readFromParcel( Parcel in ) {
		this.errorCode = Utils.readIntegerFromParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel( Parcel dest, int flags ) {
		super.writeToParcel(dest, flags);
		Utils.writeIntegerToParcel(dest, this.errorCode);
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
