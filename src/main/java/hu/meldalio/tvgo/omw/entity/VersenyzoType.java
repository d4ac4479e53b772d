/*
 * Describes one entry with an id, title, link, image and categories, plus a nested RelatedContent
 * holding a list of EredmenyType results, all bound from XML with Simple XML and parcelled for
 * Android. The @Order annotation fixes the XML element order as title, href, image, categories,
 * relatedContent. In the parcel the id comes last, after the nested objects, and each Parcel
 * constructor must mirror its writeToParcel exactly.
 */
package hu.meldalio.tvgo.omw.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;

@Order(elements = { "title", "href" , "image", "categories", "relatedContent"})
public class VersenyzoType implements Parcelable {
	
	@Element(name = "title", required = false) public String title;

	@Element(name = "href", required = false) public String href;

	@Element(name = "image", required = false) public ImageType image;

	@Element(name = "categories", required = false) public CategoriesType categories;

	@Element(name = "relatedContent", required = false) public RelatedContent relatedContent;

	// Required attribute; the one-argument constructor sets only this field and leaves every
	// element null.
	@Attribute(name = "id", required = true) public String id;

	public static final Parcelable.Creator<VersenyzoType> CREATOR = new Parcelable.Creator<VersenyzoType>() {
		public VersenyzoType createFromParcel(Parcel parcel) {
			return new VersenyzoType(parcel);
		}
		public VersenyzoType[] newArray(int size) {
			return new VersenyzoType[size];
		}
	};

	public VersenyzoType() {
		super();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(title);
		parcel.writeString(href);
		parcel.writeParcelable(image, flags);
		parcel.writeParcelable(categories, flags);
		parcel.writeParcelable(relatedContent, flags);
		parcel.writeString(id);
	}

	protected VersenyzoType(Parcel parcel) {
		title = parcel.readString();
		href = parcel.readString();
		image = parcel.readParcelable(ImageType.class.getClassLoader());
		categories = parcel.readParcelable(CategoriesType.class.getClassLoader());
		// The nested RelatedContent's class loader is passed so the class stored by
		// writeParcelable can be loaded when the object is rebuilt.
		relatedContent = parcel.readParcelable(RelatedContent.class.getClassLoader());
		id = parcel.readString();
	}

	// Builds a partial instance carrying only the id.
	public VersenyzoType(String id) {
		super();
		this.id = id;
	}

	@Order(elements = "eredmeny")
	public static class RelatedContent implements Parcelable {

		/**
		 * Entries named eredmeny sit directly inside the relatedContent element; the type setting
		 * binds each entry to EredmenyType.
		 */
		@ElementList(entry = "eredmeny", inline = true, required = false, type = EredmenyType.class) public List<EredmenyType> eredmeny;

		public static final Parcelable.Creator<RelatedContent> CREATOR = new Parcelable.Creator<RelatedContent>() {
			public RelatedContent createFromParcel(Parcel parcel) {
				return new RelatedContent(parcel);
			}
			
			public RelatedContent[] newArray(int size) {
				return new RelatedContent[size];
			}
		};

		public RelatedContent() {
			super();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel parcel, int flags) {
			// A null or empty list round-trips through createTypedArrayList with
			// EredmenyType.CREATOR in the constructor.
			parcel.writeTypedList(eredmeny);
		}

		protected RelatedContent(Parcel parcel) {
			eredmeny = parcel.createTypedArrayList(EredmenyType.CREATOR);
		}

	}

}
