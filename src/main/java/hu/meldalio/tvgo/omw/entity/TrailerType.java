/*
 * Represents one trailer parsed from XML and carried between Android components as a Parcelable,
 * with a nested RelatedContent type for a counted list of articles. The trailer's nullable
 * integers are parcelled through the ActivityRouter nullable-int helper pair, while RelatedContent
 * uses an Integer.MIN_VALUE sentinel for its count. In both types the write and read methods must
 * handle fields in the same order. As an AgeRated item it reports its rating through getAgeRate
 * and hands the cover decision to AdultFilter.
 */
package hu.meldalio.tvgo.omw.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.moziarena.util.AdultFilter;
import hu.meldalio.tvgo.util.ActivityRouter;
import hu.meldalio.tvgo.util.AgeRated;

import java.util.ArrayList;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;

@Order(elements = { })
public class TrailerType implements Parcelable, AgeRated {
    
	@Element(required = false) public String title;
	
	@Element(required = false) public String rootId;

    @Element(required = false) public ImageType image;

    @Attribute(name = "id", required = true) public String id;
    
    @Attribute(name = "externalId", required = true) public String externalId;
    
    // Required in XML, but boxed; getAgeRate turns null into 0.
    @Attribute(name = "ageRating", required = true) public Integer ageRating;
    
    @Attribute(name = "duration", required = false) public Integer duration;
    
    @Element(name = "categories", required = false) public CategoriesType categories;
    
    public static final Parcelable.Creator<TrailerType> CREATOR = new Parcelable.Creator<TrailerType>(){
        public TrailerType createFromParcel(Parcel parcel)
        {
        	return new TrailerType(parcel);
        }

        public TrailerType[] newArray(int size)
        {
        	return new TrailerType[size];
        }
    };

    public TrailerType()
    {
        super();
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    	parcel.writeString(title);
    	parcel.writeString(rootId);
        parcel.writeParcelable(image, flags);
        parcel.writeString(id);
        parcel.writeString(externalId);
        // writeNullableInt and readNullableInt are used as a pair; these two writes must stay in
        // the same order as the two reads in the constructor.
        ActivityRouter.writeNullableInt(parcel, ageRating);
        ActivityRouter.writeNullableInt(parcel, duration);
        parcel.writeParcelable(categories, flags);
    }
    
    private TrailerType(Parcel parcel) {
    	title = parcel.readString();
    	rootId = parcel.readString();
        image = parcel.readParcelable(ImageType.class.getClassLoader());
        id = parcel.readString();
        externalId = parcel.readString();
        // The second argument is the field's current value, which is still null here because the
        // constructor has not assigned it yet.
        ageRating = ActivityRouter.readNullableInt(parcel, ageRating);
        duration = ActivityRouter.readNullableInt(parcel, duration);
        categories = parcel.readParcelable(CategoriesType.class.getClassLoader());
    }

	@Override
	public boolean isCoverRequired() {
		 // Delegates to AdultFilter with this trailer; the outcome depends entirely on that
		 // helper.
		 return AdultFilter.isCoverRequired(this);
	}

	@Override
	public int getAgeRate() {
		// A null rating counts as 0.
		return ageRating != null ? ageRating : 0;
	}
	
	// Lists related articles as inline article entries placed directly inside the element without
	// a wrapper, plus an optional count attribute.
	@Order(elements = "article")
	public static class RelatedContent implements Parcelable {
	    
		@ElementList(entry = "article", inline = true, required = false) public ArrayList<ArticleType> article;
	    
		@Attribute(name = "count", required = false) public Integer count;
	        
	    public static final Parcelable.Creator<RelatedContent> CREATOR = new Parcelable.Creator<RelatedContent>(){
	        public RelatedContent createFromParcel(Parcel parcel)
	        {
	        	return new RelatedContent(parcel);
	        }

	        public RelatedContent[] newArray(int size)
	        {
	        	return new RelatedContent[size];
	        }
	    };

	    public RelatedContent()
	    {
	        super();
	    }
	    
	    @Override
	    public int describeContents() {
	        return 0;
	    }

	    @Override
	    public void writeToParcel(Parcel parcel, int flags) {
	    	// Writes the list first and the count second; the private constructor reads in the
	    	// same order.
	    	parcel.writeTypedList(article);
	    	// A null count fails on unboxing and is written as Integer.MIN_VALUE, which the
	    	// constructor turns back into null.
	    	try {
	    		parcel.writeInt(count);
			} catch (Exception e) {
				parcel.writeInt(Integer.MIN_VALUE);
			}
	    }
	    
	    private RelatedContent(Parcel parcel) {
	    	article = parcel.createTypedArrayList(ArticleType.CREATOR);
	    	count = parcel.readInt();
	    	// Example: a count of 5 stays 5, while the sentinel becomes null.
	    	count = count == Integer.MIN_VALUE ? null : count;
	    }
	}
}
