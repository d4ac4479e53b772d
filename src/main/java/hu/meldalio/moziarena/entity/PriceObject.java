/*
 * Describes a price object for Simple XML, with a fixed element order and no root name of its own,
 * and for Android parceling; it holds an id, a type, a name, a content id and type, and a business
 * type. id and type are the required elements. The five-argument constructor sets every field
 * except businessType. On both write and read, the two Integer fields go through ActivityRouter's
 * helpers at the same positions.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

@Order(elements = { "id", "type", "name", "contentid", "contenttype", "businessType" })
public class PriceObject implements Parcelable{
	@Element(required = true)
	public String id;
	@Element(required = false)
	public String name;
	@Element(required = false)
	public String contentid;
	@Element(required = false)
	public String contenttype;
	@Element(required = true)
	public Integer type;
	@Element(required = false)
	public Integer businessType;

    public PriceObject() {
    }

	public PriceObject(String id, String name, String contentId, String contentType, Integer type) {
		this.id = id;
		this.name = name;
		this.contentid = contentId;
		this.contenttype = contentType;
		this.type = type;
	}

	public static final Parcelable.Creator<PriceObject> CREATOR = new Parcelable.Creator<PriceObject>() {
	    public PriceObject createFromParcel(Parcel in) {
	        return new PriceObject(in);
	    }

	    public PriceObject[] newArray(int size) {
	        return new PriceObject[size];
	    }
	};

	// The field order must match writeToParcel exactly: four strings, then type, then
	// businessType.
	private PriceObject(Parcel in) {
		id = in.readString();
		name = in.readString();
		contentid = in.readString();
		contenttype = in.readString();
		type = ActivityRouter.readInteger(in, type);
		businessType=ActivityRouter.readInteger(in, businessType);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(id);
		out.writeString(name);
		out.writeString(contentid);
		out.writeString(contenttype);
		ActivityRouter.writeInteger(out, type);
		ActivityRouter.writeInteger(out, businessType);
	}
}
