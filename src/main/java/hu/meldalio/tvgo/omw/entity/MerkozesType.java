/*
 * Holds one match record read from XML by the Simple framework (titles, link, results, final
 * results, points, an image, related content and start and end dates) and carries it between
 * Android components as a Parcelable. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them: two strings, six integers, two parcelables, the id, then two dates.
 * Integer and date fields go through the ActivityRouter read and write helper pairs, so each read
 * call must sit at the same position as its matching write call.
 */
package hu.meldalio.tvgo.omw.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementListUnion;

public class MerkozesType implements Parcelable {

    /**
     * Rebuilds a MerkozesType through the protected Parcel constructor; newArray only allocates an
     * empty array of the given size.
     */
    public static final Parcelable.Creator<MerkozesType> CREATOR = new Parcelable.Creator<MerkozesType>() {
        @Override
        public MerkozesType createFromParcel(Parcel in) {
            return new MerkozesType(in);
        }

        @Override
        public MerkozesType[] newArray(int size) {
            return new MerkozesType[size];
        }
    };
    @Element(required = false)
    public String title;
    @Element(required = false)
    public String href;
    @Element(required = false, name = "home_result")
    public Integer homeResult;
    @Element(required = false, name = "foreign_result")
    public Integer foreignResult;
    @Element(required = false, name = "home_final_result")
    public Integer homeFinalResult;
    @Element(required = false, name = "foreign_final_result")
    public Integer foreignFinalResult;
    @Element(required = false, name = "home_points")
    public Integer homePoints;
    @Element(required = false, name = "foreign_points")
    public Integer foreignPoints;
    @Element(required = false)
    public ImageType image;
    @Element(required = false)
    public RelatedContent relatedContent;
    /**
     * The id attribute is the only member marked required, so parsing an element without it fails,
     * while every other field is simply left null when absent.
     */
    @Attribute(required = true, name = "id")
    public String id;
    @Attribute(required = false, name = "startDate")
    public Date startDate;
    @Attribute(required = false, name = "endDate")
    public Date endDate;

    public MerkozesType() {
    }

    /**
     * Reads back in the writeToParcel order; a field added on one side only makes every later
     * field read from the wrong bytes.
     */
    protected MerkozesType(Parcel in) {
        title = in.readString();
        href = in.readString();
        homeResult = ActivityRouter.readInteger(in, homeResult);
        foreignResult = ActivityRouter.readInteger(in, foreignResult);
        homeFinalResult = ActivityRouter.readInteger(in, homeFinalResult);
        foreignFinalResult = ActivityRouter.readInteger(in, foreignFinalResult);
        homePoints = ActivityRouter.readInteger(in, homePoints);
        foreignPoints = ActivityRouter.readInteger(in, foreignPoints);
        // Nested parcelables are read with their own class loader so their CREATOR can be found.
        image = in.readParcelable(ImageType.class.getClassLoader());
        relatedContent = in.readParcelable(RelatedContent.class.getClassLoader());
        id = in.readString();
        startDate = ActivityRouter.readDate(in, startDate);
        endDate = ActivityRouter.readDate(in, endDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(href);
        ActivityRouter.writeInteger(dest, homeResult);
        ActivityRouter.writeInteger(dest, foreignResult);
        ActivityRouter.writeInteger(dest, homeFinalResult);
        ActivityRouter.writeInteger(dest, foreignFinalResult);
        ActivityRouter.writeInteger(dest, homePoints);
        ActivityRouter.writeInteger(dest, foreignPoints);
        dest.writeParcelable(image, flags);
        dest.writeParcelable(relatedContent, flags);
        dest.writeString(id);
        ActivityRouter.writeDate(dest, startDate);
        ActivityRouter.writeDate(dest, endDate);
    }

    /**
     * Related items of a match: one mixed list plus an optional count attribute.
     */
    public static class RelatedContent implements Parcelable {

        public static final Parcelable.Creator<RelatedContent> CREATOR = new Parcelable.Creator<RelatedContent>() {
            @Override
            public RelatedContent createFromParcel(Parcel in) {
                return new RelatedContent(in);
            }

            @Override
            public RelatedContent[] newArray(int size) {
                return new RelatedContent[size];
            }
        };
        /**
         * Inline union: resztvevo, article, liveTv and movie children are gathered into one list
         * in document order, each parsed to its own type, so callers must check each element's
         * class before use.
         */
        @ElementListUnion({ @ElementList(entry = "resztvevo", inline = true, required = false, type = ResztvevoType.class), @ElementList( entry = "article", inline = true, required = false, type = ArticleType.class)
                , @ElementList( entry = "liveTv", inline = true, required = false, type = LiveTvType.class), @ElementList( entry = "movie", inline = true, required = false, type = MovieType.class)})
        public List<Object> resztvevoOrArticleOrLiveTv;
        @Attribute(required = false, name = "count")
        public Integer count;

        protected RelatedContent(Parcel in) {
            // Parcel.readValue returns a written List as an ArrayList, which makes the cast hold;
            // the class loader lets Parcelable elements be resolved.
            resztvevoOrArticleOrLiveTv = (ArrayList<Object>) in.readValue(RelatedContent.class.getClassLoader());
            count = ActivityRouter.readInteger(in, count);
        }

        public RelatedContent() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue tags the list and each element with its type, so every element must be a
            // type Parcel supports, such as a Parcelable.
            dest.writeValue(resztvevoOrArticleOrLiveTv);
            ActivityRouter.writeInteger(dest, count);
        }
    }
}
