/*
 * Holds one package bound from XML, where every element is optional, and moves it across Android
 * Parcels. writeToParcel and the private Parcel constructor handle the same fields in the same
 * order, because a Parcel stores only values and no field names. Nested price objects are rebuilt
 * through PriceObject.CREATOR and the picture through Picture's class loader.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

public class Package implements Parcelable {
	
	@Element(required=false)
	public String id;
	
	@Element(required=false)
	public String name;
	
	@Element(required=false)
	public String desc;
	
	@Element(required=false)
	public String validtime;
	
	@Element(required=false)
	public String expiretime;
	
	@Element(required=false)
	public Integer chooseNumber;
	
	@ElementList(required=false)
	public List<PriceObject> priceobjects;
	
	@Element(required=false)
	public Integer issubscribed;
	
	@Element(required=false)
	public Picture picture;	

	
	
	public Package() { }
	
	
	@Override
	public int describeContents() {
		return 0;
	}

	
	// null Integer fields are written as Integer.MIN_VALUE
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(desc);
		dest.writeString(validtime);
		dest.writeString(expiretime);
		// Unboxing a null Integer throws NullPointerException, and the catch writes
		// Integer.MIN_VALUE in its place, so each Integer field still takes exactly one int slot.
		try { dest.writeInt(chooseNumber); } catch (Exception e) { dest.writeInt(Integer.MIN_VALUE); }
		dest.writeTypedList(priceobjects);
		try { dest.writeInt(issubscribed); } catch (Exception e) { dest.writeInt(Integer.MIN_VALUE); }
		dest.writeParcelable(picture, flags);
	}
	
	
	private Package(Parcel in) {
		this.id = in.readString();
		this.name = in.readString();
		this.desc = in.readString();
		this.validtime = in.readString();
		this.expiretime = in.readString();
		this.chooseNumber = in.readInt();
		// Reverses that marker: a null chooseNumber comes back null and 3 comes back 3, but a real
		// Integer.MIN_VALUE would also turn into null.
		if (this.chooseNumber == Integer.MIN_VALUE) this.chooseNumber = null;
		this.priceobjects = in.createTypedArrayList(PriceObject.CREATOR);
		this.issubscribed = in.readInt();
		if (this.issubscribed == Integer.MIN_VALUE) this.issubscribed = null;
		this.picture = in.readParcelable(Picture.class.getClassLoader());
	}
	

	public static final Parcelable.Creator<Package> CREATOR = new Parcelable.Creator<Package>() {

		public Package createFromParcel(Parcel in) {
			return new Package(in);
		}

		public Package[] newArray(int size) {
			return new Package[size];
		}

	};
}
