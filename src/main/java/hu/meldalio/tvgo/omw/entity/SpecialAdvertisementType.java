/*
 * Holds one special advertisement parsed from XML through the Simple XML annotations, moves it
 * between Android components as a Parcelable, and exposes it through the IOmwContentItem
 * accessors. writeToParcel and the private Parcel constructor must handle the fields in the same
 * order, because a parcel carries no field names. The nullable age rating and release date are
 * written with a MIN_VALUE sentinel when null and turned back into null on reading. Most accessors
 * return fixed values (null, 0, false or an empty string) and the two setters do nothing; only
 * title, id, image source, age rating, badge, href, base info text and lead come from fields.
 */
package hu.meldalio.tvgo.omw.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

public class SpecialAdvertisementType implements Parcelable, IOmwContentItem {
	
	@Element(name = "title", required = false) public String title;

    @Element(name = "href", required = false) public String href;

    @Element(name = "image", required = false) public ImageType image;

    @Element(name = "baseInfoText", required = false) public String baseInfoText;
    
    @Attribute(name = "id", required = true) public String id;

    /**
     * Required in XML, but boxed so it can be null after unparceling; getAgeRate maps null to 0.
     */
    @Attribute(name = "ageRating", required = true) public Integer ageRating;
	    
    @Attribute(name = "ownReleaseDate", required = false) public Date ownReleaseDate;
    
    @Element(required = false) protected String target;
    
    @Element(required = false) protected String lead;
    
    @Element(required = false) protected String badgeText;
    
    @Element(required = false) protected TagsType tags;

    @ElementList(required = false) protected List<TagGroupType> tagsGroup;
    
    /**
     * Android uses this to rebuild instances; createFromParcel delegates to the private Parcel
     * constructor, so the field order lives there and in writeToParcel.
     */
    public static final Parcelable.Creator<SpecialAdvertisementType> CREATOR = new Parcelable.Creator<SpecialAdvertisementType>() { 
        public SpecialAdvertisementType createFromParcel(Parcel parcel) { 
            return new SpecialAdvertisementType(parcel); 
        } 
        public SpecialAdvertisementType[] newArray(int size) { 
            return new SpecialAdvertisementType[size]; 
        } 
    }; 
    
    public SpecialAdvertisementType() {
		super();
	}
    
    @Override
	public void writeToParcel(Parcel parcel, int flags) {
    	parcel.writeString(title);
		parcel.writeString(href);
        // writeParcelable stores a null marker for a null image, and readParcelable in the
        // constructor returns null for it.
        parcel.writeParcelable(image, flags);
        parcel.writeString(baseInfoText);
        parcel.writeString(id);
		
        // Unboxing a null ageRating throws NullPointerException; the catch writes
        // Integer.MIN_VALUE instead so the constructor can restore null. A real rating equal to
        // Integer.MIN_VALUE would also come back as null.
        try {
            parcel.writeInt(ageRating);
        }
        catch (Exception ex) {
            parcel.writeInt(Integer.MIN_VALUE);
        }
        
        // Same sentinel scheme for the date: a null ownReleaseDate fails in getTime and is written
        // as Long.MIN_VALUE, otherwise its epoch milliseconds are stored.
        try {
			parcel.writeLong(ownReleaseDate.getTime());
		} catch (Exception e) {
			parcel.writeLong(Long.MIN_VALUE);
		}
		
		parcel.writeString(target);
		parcel.writeString(lead);
		parcel.writeString(badgeText);
		parcel.writeParcelable(tags, flags);
		// writeTypedList accepts a null list; the constructor reads it back with
		// createTypedArrayList and TagGroupType.CREATOR.
		parcel.writeTypedList(tagsGroup);
	}

    @Override
    public int describeContents() {
        return 0;
    }

	/**
	 * Reads fields in exactly the order writeToParcel wrote them; changing the order or the set of
	 * fields in one method without the other shifts every later read.
	 */
	private SpecialAdvertisementType(Parcel parcel) {
		title = parcel.readString();
		href = parcel.readString();
        image = parcel.readParcelable(ImageType.class.getClassLoader());
        baseInfoText = parcel.readString();
        id = parcel.readString();

        ageRating = parcel.readInt();
        // Example: a null rating was written as Integer.MIN_VALUE and becomes null here, while a
        // rating of 18 stays 18.
        ageRating = ageRating == Integer.MIN_VALUE ? null : ageRating;
        
        Long time = parcel.readLong();
        // Long.MIN_VALUE means the date was null when written; any other value is epoch
        // milliseconds rebuilt into a new Date.
        ownReleaseDate = time == Long.MIN_VALUE ? null : new Date(time);
		
        target = parcel.readString();
        lead = parcel.readString();
        badgeText = parcel.readString();
        tags = parcel.readParcelable(TagsType.class.getClassLoader());
        tagsGroup = parcel.createTypedArrayList(TagGroupType.CREATOR);
	}

	@Override public String getGenre() {
		return null;
	}

	@Override public List<String> getActors() {
		return null;
	}

	@Override public List<String> getDirectors() {
		return null;
	}

	@Override public List<String> getExternalIds() {
		return null;
	}

	@Override public List<String> getCategories() {
		return null;
	}

	@Override public Collection<TrailerType> getTrailers() {
		return null;
	}

	@Override public String getContentName() {
		return title;
	}

	@Override public String getContentId() {
		return id;
	}

	@Override public String getImageSrc() {
		// Null when the advertisement has no image element.
		return image != null ? image.src : null;
	}

	@Override public Double getScore() {
		return null;
	}

	@Override public int getLikes() {
		return 0;
	}

	@Override public String getOriginalTitle() {
		return null;
	}

	@Override public int getAgeRate() {
		// A null rating, whether missing from the data or restored from the parcel sentinel, is
		// reported as 0.
		return ageRating != null ? ageRating : 0;
	}

	@Override public int getReleaseYear() {
		return 0;
	}

	@Override public int getPrice() {
		return 0;
	}

	@Override public List<Integer> getDurations() {
		return null;
	}

	@Override public String getBadge() {
		return badgeText;
	}

	@Override public List<String> getGenres() {
		return null;
	}
	
	@Override public int getPrice(String type) {
		return 0;
	}
	
	@Override public List<? extends IOmwContentItem> getRelatedContents() {
		return null;
	}
	
	@Override public boolean isCoverRequired() {
		return false;
	}
	
	@Override public int getSearchIcondrawable() {
		return 0;
	}
	
	@Override public String getSubTitle(Context context) {
		return "";
	}
	
	@Override public boolean isFavoritable() {
		return false;
	}
	
	@Override public boolean isFavorite() {
		return false;
	}
	
	/**
	 * Does nothing; no favourite state is kept, and isFavorite returns false regardless.
	 */
	@Override public void setFavorite(int value) {

	}
	
	@Override public boolean isSubscribed() {
		return false;
	}
	
	@Override public void setSubscribed(int value) {

	}
	
	@Override public boolean isSubTitleAllowed() {
		return false;
	}
	
	@Override public String getSportEventSubtitle() {
		return "";
	}
	
	@Override
	public List<VersionType> getVersions() {
		return null;
	}

	@Override
	public String getHref() {
		return href;
	}

	@Override
	public String getBaseInfoText() {
		return baseInfoText;
	}

	@Override
	public String getContentType() {
		return null;
	}
	
	@Override
	public String getHeader() {
		return null;
	}

	@Override
	public String getLead() {
		return lead;
	}
	
	@Override
	public int getRelatedContentCount() {
		return 0;
	}

}
