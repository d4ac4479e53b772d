/*
 * Request for a favourites action on one content item, holding the action string, content id, a
 * ContenttypeType value, favourite id and an autoCover Integer. The enum and the Integer go
 * through the Utils parcel helpers. readFromParcel reads the five fields in the order
 * writeToParcel writes them.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.Utils;

public class FavoMgmtReq implements Parcelable {

	public String				action;

	public String				contentid;

	public ContenttypeType		contenttype;

	public String				favoId;

	public Integer				autoCover;

	/**
	 * Only action is set; the other four fields stay null until assigned.
	 */
	public FavoMgmtReq( String action ) {
		this.action = action;
	}

	private FavoMgmtReq( Parcel in ) {
		super();
		readFromParcel(in);
	}

	/**
	 * The enum is read with its class passed to Utils.readEnumFromParcel, pairing with
	 * Utils.writeEnumToParcel on the write side.
	 */
	private void readFromParcel( Parcel in ) {
		this.action = in.readString();
		this.contentid = in.readString();
		this.contenttype = Utils.readEnumFromParcel(in, ContenttypeType.class);
		this.favoId = in.readString();
		this.autoCover = Utils.readIntegerFromParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel( Parcel dest, int flags ) {
		dest.writeString(this.action);
		dest.writeString(this.contentid);
		Utils.writeEnumToParcel(dest, this.contenttype);
		dest.writeString(this.favoId);
		Utils.writeIntegerToParcel(dest, this.autoCover);

	}

	public static final Parcelable.Creator<FavoMgmtReq>	CREATOR	= new Parcelable.Creator<FavoMgmtReq>() {

																		@Override
																		public FavoMgmtReq createFromParcel( Parcel source ) {
																			return new FavoMgmtReq(source);
																		}

																		@Override
																		public FavoMgmtReq[] newArray( int size ) {
																			return new FavoMgmtReq[size];
																		}

																	};

}
