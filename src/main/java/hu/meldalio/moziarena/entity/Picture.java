/*
 * Holds a set of optional String elements bound from an XML Picture element and copies them across
 * Android Parcels. writeToParcel writes the twelve strings in a fixed order, and readFromParcel,
 * called from the private Parcel constructor that CREATOR uses, reads them in that same order.
 * Package and PlayBill embed it through writeParcelable and readParcelable.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict=false makes Simple XML skip child elements that have no matching field instead of
 * failing.
 */
@Root(name="Picture", strict=false)
public class Picture implements Parcelable {
	
	@Element(required=false)
	public String deflate;
	
	@Element(required=false)
	public String poster;
	
	@Element(required=false)
	public String still;
	
	@Element(required=false)
	public String icon;
	
	@Element(required=false)
	public String title;
	
	@Element(required=false)
	public String ad;
	
	@Element(required=false)
	public String draft;

	@Element(required=false)
	public String background;

	@Element(required=false)
	public String channelpic;

	@Element(required=false)
	public String blackwhite;
	
	@Element(required=false)
	public String channame;
	
	@Element(required=false)
	public String other;

	
	
	public Picture() { }
	

	@Override
	public int describeContents() {
		return 0;
	}

	
	/**
	 * Parcel.writeString accepts null, so unset elements need no marker; the order here is the
	 * contract readFromParcel follows.
	 */
	@Override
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
	
	
	private Picture(Parcel in) {
		readFromParcel(in);
	}
	
	
	private void readFromParcel(Parcel in) {
		this.deflate = in.readString();
		this.poster = in.readString();
		this.still = in.readString();
		this.icon = in.readString();
		this.title = in.readString();
		this.ad = in.readString();
		this.draft = in.readString();
		this.background = in.readString();
		this.channelpic = in.readString();
		this.blackwhite = in.readString();
		this.channame = in.readString();
		this.other = in.readString();

	}
	

	/**
	 * readParcelable in Package and PlayBill finds this static field by reflection, so it has to
	 * stay public static and named CREATOR.
	 */
	public static final Parcelable.Creator<Picture> CREATOR = new Parcelable.Creator<Picture>() {

		public Picture createFromParcel(Parcel in) {
			return new Picture(in);
		}

		public Picture[] newArray(int size) {
			return new Picture[size];
		}

	};
}
