/*
 * Response that carries favourites as a list of GetFavoResp.Content items. Each item is a base
 * Content, with id and type, plus a favourite id and a collection time. Simple XML maps the list
 * from the favoritelist element, so the field name and the XML name differ. When parcelled, the
 * outer object writes the list with writeTypedList, and each item writes its four strings, which
 * the item's private constructor reads back in the same order.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "GetFavoResp", strict = false)
@Order(elements = { "favoritelist" })
public class GetFavoResp implements Parcelable {	
	// Because required is false, the list stays null when the element is absent.
	@ElementList(name = "favoritelist", required = false)
	public ArrayList<GetFavoResp.Content> favolist;
	
	public GetFavoResp() { }
	
	private GetFavoResp(Parcel source) {
		favolist = source.createTypedArrayList(GetFavoResp.Content.CREATOR);
	}
	
	public GetFavoResp(ArrayList<GetFavoResp.Content> favolist) {
		this.favolist = favolist;
	}
	
	// Inside this file the nested class hides the base Content name, so the superclass is given
	// fully qualified to avoid naming this class itself.
	@Order(elements = { "favoId", "collectTime" })
	public static class Content extends hu.meldalio.moziarena.entity.Content implements Parcelable {
		@Element(required = true)
		public String favoId;
		
		@Element(required = true)
		public String collectTime;
		
		public Content() { }
		
		// Reads id, type, favoId, then collectTime, matching this class's writeToParcel.
		private Content(Parcel source) {
			this.id = source.readString();
			this.type = source.readString();
			this.favoId = source.readString();
			this.collectTime = source.readString();
		}
		
		// Passes id and type to the base constructor, then sets the two fields that belong only to
		// favourites.
		public Content(String contentId, String contentType, String favoid, String collectime) {
			super(contentId, contentType);
			this.favoId = favoid;
			this.collectTime = collectime;
		}
		
		@Override
		public int describeContents() {
			return 0;
		}
		
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(id);
			dest.writeString(type);
			dest.writeString(favoId);
			dest.writeString(collectTime);
		}
		
		public static final Parcelable.Creator<Content> CREATOR = new Parcelable.Creator<Content>() {
			@Override
			public Content createFromParcel(Parcel source) {
				return new Content(source);
			}

			@Override
			public Content[] newArray(int size) {
				return new Content[size];
			}
		};
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A null list is written as a null marker, and createTypedArrayList in the private
		// constructor turns it back into null.
		dest.writeTypedList(favolist);
	}
	
	public static final Parcelable.Creator<GetFavoResp> CREATOR = new Parcelable.Creator<GetFavoResp>() {
		@Override
		public GetFavoResp createFromParcel(Parcel source) {
			return new GetFavoResp(source);
		}

		@Override
		public GetFavoResp[] newArray(int size) {
			return new GetFavoResp[size];
		}
	};
	
}
