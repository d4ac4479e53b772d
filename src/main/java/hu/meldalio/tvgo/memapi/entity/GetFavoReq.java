/*
 * Query for favourites filtered by a ContenttypeType and a favourite id, with an order type and
 * channel namespace, carried through an Android Parcel.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.Utils;

public class GetFavoReq implements Parcelable {

	public ContenttypeType	contenttype;

	public String			favoId;

	public Integer			orderType;

	public String			channelNamespace;

	public GetFavoReq() {
		super();
	}

	/**
	 * Reads enum, string, Integer, string in the order writeToParcel writes them. The enum and the
	 * Integer use the paired Utils helpers, so changing one side means changing the other.
	 */
	private GetFavoReq( Parcel in ) {
		super();
		this.contenttype = Utils.readEnumFromParcel(in, ContenttypeType.class);
		this.favoId = in.readString();
		this.orderType = Utils.readIntegerFromParcel(in);
		this.channelNamespace = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel( Parcel dest, int flags ) {
		Utils.writeEnumToParcel(dest, this.contenttype);
		dest.writeString(this.favoId);
		Utils.writeIntegerToParcel(dest, this.orderType);
		dest.writeString(this.channelNamespace);
	}

	public static final Parcelable.Creator<GetFavoReq>	CREATOR	= new Parcelable.Creator<GetFavoReq>() {

																		@Override
																		public GetFavoReq createFromParcel( Parcel source ) {
																			return new GetFavoReq(source);
																		}

																		@Override
																		public GetFavoReq[] newArray( int size ) {
																			return new GetFavoReq[size];
																		}

																	};

}
