/*
 * Holds a minimal linkable content item that Simple XML parses from an element with a required id
 * attribute and optional title, href and image children, and carries it between Android components
 * as a Parcelable. Of the IOmwContentItem accessors, only getContentId, getContentName,
 * getImageSrc and getHref expose data. The rest answer fixed null, zero, false or empty-string
 * values, and the two setters do nothing. The protected Parcel constructor lets subclasses reuse
 * the same parcel layout.
 */
package hu.meldalio.tvgo.omw.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collection;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

public class OmwLinkType implements Parcelable, IOmwContentItem {

	public OmwLinkType() {}
	
	/**
	 * Reads fields in exactly the order writeToParcel writes them (title, href, image, id);
	 * changing either side alone shifts every later read. It is protected so subclasses such as
	 * RadioType can unparcel through it.
	 */
	protected OmwLinkType(Parcel in) {
        title = in.readString();
        href = in.readString();
        // The ImageType class loader lets the nested Parcelable be re-created; a null image
        // written by writeParcelable reads back as null.
        image = in.readParcelable(ImageType.class.getClassLoader());
        id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(href);
        dest.writeParcelable(image, flags);
        dest.writeString(id);
    }

    @Override
    public String getSportEventSubtitle() {
        return "";
    }

    /**
     * Builds plain OmwLinkType instances; a subclass declares its own CREATOR so that unparcelling
     * yields the subclass type.
     */
    @SuppressWarnings("unused")
	public static final Parcelable.Creator<OmwLinkType> CREATOR = new Parcelable.Creator<OmwLinkType>() {
        @Override
        public OmwLinkType createFromParcel(Parcel in) {
            return new OmwLinkType(in);
        }

        @Override
        public OmwLinkType[] newArray(int size) {
            return new OmwLinkType[size];
        }
    };

    /**
     * Creates an item that carries only an id; every other field stays null until it is set.
     */
    public OmwLinkType(String id) {
        this.id = id;
    }

    @Element(name = "title", required = false)
    public String title;
    @Element(name = "href", required = false)
    public String href;
    @Element(name = "image", required = false)
    public ImageType image;
    /**
     * Simple XML fails the parse when this attribute is absent; it is the value getContentId
     * returns.
     */
    @Attribute(name = "id", required = true)
    public String id;

    @Override
    public String getBadge() {
        return null;
    }

    @Override
    public String getContentId() {
        return id;
    }

    @Override
    public String getContentName() {
        return title;
    }

    @Override
    public String getContentType() {
        return null;
    }

    @Override
    public String getBaseInfoText() {
        return null;
    }

    @Override
    public String getImageSrc() {
        // Returns the image's src, or null when no image element was present.
        return image != null ? image.src : null;
    }

    @Override
    public String getLead() {
        return null;
    }

    @Override
    public String getGenre() {
        return null;
    }

    @Override
    public List<String> getCategories() {
        return null;
    }

    @Override
    public String getOriginalTitle() {
        return null;
    }

    @Override
    public int getAgeRate() {
        return 0;
    }

    @Override
    public int getReleaseYear() {
        return 0;
    }

    @Override
    public int getPrice() {
        return 0;
    }

    @Override
    public int getPrice(String promotionId) {
        return 0;
    }

    @Override
    public Double getScore() {
        return null;
    }

    @Override
    public int getLikes() {
        return 0;
    }

    @Override
    public List<String>getExternalIds() {
        return null;
    }

    @Override
    public List<String> getActors() {
        return null;
    }

    @Override
    public List<String> getDirectors() {
        return null;
    }

    @Override
    public List<String> getGenres() {
        return null;
    }

    @Override
    public List<Integer> getDurations() {
        return null;
    }

    @Override
    public List<VersionType> getVersions() {
        return null;
    }

    @Override
    public Collection<TrailerType> getTrailers() {
        return null;
    }

    @Override
    public int getRelatedContentCount() {
        return 0;
    }

    @Override
    public List<? extends IOmwContentItem> getRelatedContents() {
        return null;
    }

    @Override
    public boolean isFavoritable() {
        return false;
    }

    @Override
    public boolean isFavorite() {
        return false;
    }

    @Override
    public boolean isSubscribed() {
        return false;
    }

    /**
     * Ignored: this item keeps no favourite or subscription state, and isFavorite and isSubscribed
     * always answer false.
     */
    @Override
    public void setFavorite(int i) {

    }

    @Override
    public void setSubscribed(int i) {

    }

    @Override
    public int getSearchIcondrawable() {
        return 0;
    }

    @Override
    public boolean isSubTitleAllowed() {
        return false;
    }

    @Override
    public boolean isCoverRequired() {
        return false;
    }

    @Override
    public String getSubTitle(Context context) {
        return null;
    }

    @Override
    public String getHeader() {
        return null;
    }

    @Override
    public String getHref() {
        return href;
    }
}
