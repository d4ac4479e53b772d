/*
 * Maps an XML element onto public fields: a required id attribute, optional title, href, image,
 * badgeText and relatedContent elements, and five optional numeric attributes. It also copies all
 * of them across an Android Parcel. The Parcel constructor must read the fields in the same order
 * writeToParcel writes them, and the numeric fields go through the ActivityRouter nullable helpers
 * as matched write and read pairs. The nested RelatedContent gathers several kinds of child
 * elements into one mixed list.
 */
package hu.meldalio.tvgo.omw.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementListUnion;

public class ResztvevoType implements Parcelable {

    /**
     * With required = true, Simple XML rejects an element that has no id attribute when reading.
     */
    @Attribute(name = "id", required = true)
    public String id;

    @Element(required = false)
    public String title;

    @Element(required = false)
    public String href;

    @Element(required = false)
    public ImageType image;

    @Element(required = false)
    public String badgeText;

    @Element(required = false)
    public RelatedContent relatedContent;

    /**
     * Boxed types keep a missing attribute as null rather than 0. The nullable helpers below carry
     * that null through the parcel.
     */
    @Attribute(name = "hscore", required = false)
    public Double hscore;
    @Attribute(name = "points", required = false)
    public Integer points;
    @Attribute(name = "helyezes_1", required = false)
    public Integer helyezes1;
    @Attribute(name = "helyezes_2", required = false)
    public Integer helyezes2;
    @Attribute(name = "helyezes_3", required = false)
    public Integer helyezes3;


    public static final Creator<ResztvevoType> CREATOR = new Creator<ResztvevoType>() {
        @Override
        public ResztvevoType createFromParcel(Parcel in) {
            return new ResztvevoType(in);
        }

        @Override
        public ResztvevoType[] newArray(int size) {
            return new ResztvevoType[size];
        }
    };

    public ResztvevoType() {
    }

    public ResztvevoType(String id) {
        this.id = id;
    }

    /**
     * The order here mirrors writeToParcel: title, href, image, badgeText, relatedContent, id,
     * then hscore, points and helyezes1 to helyezes3. Reading one field out of place shifts every
     * value that follows it.
     */
    protected ResztvevoType(Parcel in) {
        title = in.readString();
        href = in.readString();
        image = in.readParcelable(ImageType.class.getClassLoader());
        badgeText = in.readString();
        relatedContent = in.readParcelable(RelatedContent.class.getClassLoader());
        id = in.readString();

        hscore = ActivityRouter.readNullable(in, hscore);
        points = ActivityRouter.readNullable(in, points);
        helyezes1 = ActivityRouter.readNullable(in, helyezes1);
        helyezes2 = ActivityRouter.readNullable(in, helyezes2);
        helyezes3 = ActivityRouter.readNullable(in, helyezes3);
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
        dest.writeString(badgeText);
        dest.writeParcelable(relatedContent, flags);
        dest.writeString(id);

        ActivityRouter.writeNullable(dest, hscore);
        ActivityRouter.writeNullable(dest, points);
        ActivityRouter.writeNullable(dest, helyezes1);
        ActivityRouter.writeNullable(dest, helyezes2);
        ActivityRouter.writeNullable(dest, helyezes3);
    }

    /**
     * Collects movie, series, trailer and merkozes child elements, each parsed into its own type,
     * into one inline list. It also holds an optional count attribute.
     */
    public static class RelatedContent implements Parcelable {

        @ElementListUnion({
                @ElementList(entry = "movie", type = MovieType.class, inline = true, required = false),
                @ElementList(entry = "series", type = SeriesType.class, inline = true, required = false),
                @ElementList(entry = "trailer", type = TrailerType.class, inline = true, required = false),
                @ElementList(entry = "merkozes", type = MerkozesType.class, inline = true, required = false)

        })
        public List<Object> movieOrSeriesOrTrailer;

        @Attribute(name = "count", required = false)
        public Integer count;

        public static final Creator<RelatedContent> CREATOR = new Creator<RelatedContent>() {
            @Override
            public RelatedContent createFromParcel(Parcel in) {
                return new RelatedContent(in);
            }

            @Override
            public RelatedContent[] newArray(int size) {
                return new RelatedContent[size];
            }
        };

        public RelatedContent() {
        }

        protected RelatedContent(Parcel in) {
            // readValue returns the list that writeValue stored, rebuilt as an ArrayList, or null
            // if the list was null. The RelatedContent class loader is used to find the element
            // classes.
            movieOrSeriesOrTrailer = (ArrayList<Object>) in.readValue(RelatedContent.class.getClassLoader());
            count = ActivityRouter.readNullable(in, count);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue needs every list element to be a type Parcel can write, such as a
            // Parcelable, or writing throws. count follows the list, which matches the read order.
            dest.writeValue(movieOrSeriesOrTrailer);
            ActivityRouter.writeNullable(dest, count);
        }
    }
}
