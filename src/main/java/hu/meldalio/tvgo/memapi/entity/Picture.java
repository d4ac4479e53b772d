/*
 * Carries twelve image-related strings through an Android Parcel, each written and read as one
 * string in declaration order. readFromParcel and writeToParcel must list the fields in the same
 * order, because a Parcel holds values by position, not by name.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Picture implements Parcelable {

	public static final Parcelable.Creator<Picture> CREATOR = new Parcelable.Creator<Picture>() {

		public Picture createFromParcel(Parcel in) {
			return new Picture(in);
		}

		public Picture[] newArray(int size) {
			return new Picture[size];
		}
	};
	
	public String deflate;
	public String poster;
	public String still;
	public String icon;
	public String title;
	public String ad;
	public String draft;
	public String background;
	public String channelpic;
	public String blackwhite;
	public String channame;
	public String other;

	public Picture() {
	}

	/**
	 * Private, so parcels are turned into objects only through CREATOR.
	 */
	private Picture(Parcel parcel) {
		readFromParcel(parcel);
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Null fields come back as null, since writeString and readString carry null; a field added
	 * here must go in the same slot in writeToParcel.
	 */
	private void readFromParcel(Parcel in) {
		
		deflate = in.readString();
		poster = in.readString();
		still = in.readString();
		icon = in.readString();
		title = in.readString();
		ad = in.readString();
		draft = in.readString();
		background = in.readString();
		channelpic = in.readString();
		blackwhite = in.readString();
		channame = in.readString();
		other = in.readString();
	}

	public void writeToParcel(Parcel dest, int flags) {
		
		dest.writeString(deflate);
		dest.writeString(poster);
		dest.writeString(still);
		dest.writeString(icon);
		dest.writeString(title);
		dest.writeString(ad);
		dest.writeString(draft);
		dest.writeString(background);
		dest.writeString(channelpic);
		dest.writeString(blackwhite);
		dest.writeString(channame);
		dest.writeString(other);
	}

}
