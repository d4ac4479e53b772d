/*
 * Request naming a bookmark by its Integer type and content id, flattened to and from an Android
 * Parcel.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.Utils;

public class DeleteBookmarkReq implements Parcelable {

	public Integer	bookmarkType;

	public String	contentId;

	public DeleteBookmarkReq() {
		super();
	}

	private DeleteBookmarkReq( Parcel in ) {
		super();
		readFromParcel(in);
	}

	/**
	 * The order must mirror writeToParcel: the Integer comes first through
	 * Utils.readIntegerFromParcel, then the string. The Utils read and write helpers work as a
	 * pair, so changing one side means changing the other.
	 */
	private void readFromParcel( Parcel in ) {
		this.bookmarkType = Utils.readIntegerFromParcel(in);
		this.contentId = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel( Parcel dest, int flags ) {
		Utils.writeIntegerToParcel(dest, this.bookmarkType);
		dest.writeString(this.contentId);

	}

	public static final Parcelable.Creator<DeleteBookmarkReq>	CREATOR	= new Parcelable.Creator<DeleteBookmarkReq>() {

																					@Override
																					public DeleteBookmarkReq createFromParcel( Parcel source ) {
																						return new DeleteBookmarkReq(source);
																					}

																					@Override
																					public DeleteBookmarkReq[] newArray( int size ) {
																						return new DeleteBookmarkReq[size];
																					}

																				};

}
