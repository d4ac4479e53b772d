/*
 * Models one article parsed from XML by Simple XML annotations and presents it through
 * IOmwContentItem, so articles can be handled alongside other content items. Many interface
 * getters return fixed placeholders such as null, 0, an empty string, an empty list or false. The
 * rest read the parsed fields, with null-safe defaults for likes, age rating and related count.
 * The nested RelatedContent holds a mixed list of movie, series and live TV items. Both classes
 * serialize through Android Parcels, where writeToParcel and the private Parcel constructor must
 * keep the same field order and the same null sentinels.
 */
package hu.meldalio.tvgo.omw.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.moziarena.util.AdultFilter;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.util.ActivityRouter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementListUnion;
import org.simpleframework.xml.Order;

@Order(elements = {})
public class ArticleType implements Parcelable, IOmwContentItem {

    @ElementList(required = false, entry = "articleType")
    public List<ArticleTypeType> articleTypes;

    @Element(required = false)
    public String title;

    @Element(required = false)
    public String href;

    @Element(required = false)
    public ImageType image;

    @Element(required = false)
    public String badgeText;

    @Element(required = false)
    public String author;

    @Element(required = false)
    public String lead;

    @Element(required = false)
    public String body;

    @ElementList(required = false, entry = "genre")
    public List<String> genres;

    // Filled from entries named liveTvType.
    @ElementList(required = false, entry = "liveTvType")
    public List<String> tags;

    @Element(required = false)
    public RelatedContent relatedContent;

    // With inline set to false, the group entries sit inside their own wrapper element rather than
    // directly under the article.
    @ElementList(required = false, inline = false)
    public List<TagGroupType> tagsGroup;

    @Attribute(name = "id", required = true)
    public String id;

    // Required in XML but still a nullable box: the Parcel round trip and getAgeRate both handle a
    // null value.
    @Attribute(name = "ageRating", required = true)
    public Integer ageRating;

    @Attribute(name = "likes", required = false)
    public Integer likes;

    @Attribute(name = "publicationDate", required = false)
    public Date publicationDate;

    @Attribute(name = "theme", required = false)
    public ThemeType theme;

    @Element(required = false, name = "categories")
    public CategoriesType categories;

    public ArticleType() {

    }

    // Builds a minimal article with only id and age rating set; every other field stays null.
    public ArticleType(String id, Integer ageRate) {
        this.id = id;
        this.ageRating = ageRate;
    }

    // Reads fields in exactly the order writeToParcel writes them, so adding or moving a field on
    // one side shifts every later read. Null numbers return through the Integer.MIN_VALUE and
    // Long.MIN_VALUE sentinels, so a genuine value equal to a sentinel also reads back as null.
    private ArticleType(Parcel parcel) {
        title = parcel.readString();
        href = parcel.readString();
        image = parcel.readParcelable(ImageType.class.getClassLoader());
        badgeText = parcel.readString();
        author = parcel.readString();
        lead = parcel.readString();
        body = parcel.readString();
        genres = parcel.createStringArrayList();
        tags = parcel.createStringArrayList();
        relatedContent = parcel.readParcelable(RelatedContent.class.getClassLoader());
        tagsGroup = parcel.createTypedArrayList(TagGroupType.CREATOR);
        id = parcel.readString();
        ageRating = parcel.readInt();
        if (ageRating == Integer.MIN_VALUE) {
            ageRating = null;
        }
        likes = parcel.readInt();
        if (likes == Integer.MIN_VALUE) {
            likes = null;
        }
        // Comparing the boxed Long with a long constant unboxes it, so this is a numeric test, not
        // a reference test.
        Long date = parcel.readLong();
        if (date == Long.MIN_VALUE) {
            publicationDate = null;
        } else {
            publicationDate = new Date(date);
        }
        categories = (CategoriesType) parcel.readParcelable(CategoriesType.class.getClassLoader());
        // A null string marks an absent theme; otherwise the stored value() string is turned back
        // into the enum.
        String themeValue = parcel.readString();
        if (themeValue == null) {
            theme = null;
        } else {
            theme = ThemeType.fromValue(themeValue);
        }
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
        dest.writeString(author);
        dest.writeString(lead);
        dest.writeString(body);
        dest.writeStringList(genres);
        dest.writeStringList(tags);
        dest.writeParcelable(relatedContent, flags);
        dest.writeTypedList(tagsGroup);
        dest.writeString(id);

        // Unboxing a null ageRating throws NullPointerException, which is caught to write the
        // sentinel that the constructor maps back to null. For example, a null ageRating is
        // written as -2147483648 and reads back null, while 18 round-trips as 18.
        try {
            dest.writeInt(ageRating);
        } catch(Exception e) {
            dest.writeInt(Integer.MIN_VALUE);
        }

        try {
            dest.writeInt(likes);
        } catch(Exception e) {
            dest.writeInt(Integer.MIN_VALUE);
        }

        // A null publicationDate fails at getTime() and is written as Long.MIN_VALUE instead.
        try {
            dest.writeLong(publicationDate.getTime());
        } catch(Exception e) {
            dest.writeLong(Long.MIN_VALUE);
        }
        dest.writeParcelable(categories, flags);
        // The enum is stored as its value() string, so the constructor can rebuild it with
        // fromValue.
        dest.writeString(theme == null ? null : theme.value());
    }

    public static final Creator<ArticleType> CREATOR = new Creator<ArticleType>() {
        @Override
        public ArticleType createFromParcel(Parcel source) {
            return new ArticleType(source);
        }

        @Override
        public ArticleType[] newArray(int size) {
            return new ArticleType[size];
        }
    };

    @Override
    public int getLikes() {
        // Absent likes count as 0.
        return likes == null ? 0 : likes;
    }

    @Override
    public Double getScore() {
        return null;
    }

    @Override
    public String getBaseInfoText() {
        return null;
    }

    @Override
    public String getImageSrc() {
        return image == null ? null : image.src;
    }

    @Override
    public String getBadge() {
        return badgeText;
    }

    @Override
    public String getHref() {
        return href;
    }

    @Override
    public Collection<TrailerType> getTrailers() {
        return Collections.emptyList();
    }

    @Override
    public int getRelatedContentCount() {
        // Reports the count attribute from XML, not the size of contentList, and nothing keeps the
        // two equal. A missing block or count gives 0.
        return relatedContent == null || relatedContent.count == null ? 0 : relatedContent.count;
    }

    @Override
    public List<? extends IOmwContentItem> getRelatedContents() {
        // Returns null when there is no related block, or when a Parcel round trip left no items
        // of the three known kinds.
        return relatedContent == null ? null : relatedContent.contentList;
    }

    @Override
    public String getSubTitle(Context context) {
        return "";
    }

    @Override
    public String getGenre() {
        // Returns the first listed genre, or null for a missing or empty list.
        return genres == null || genres.isEmpty() ? null : genres.get(0);
    }

    @Override
    public int getReleaseYear() {
        // The year is taken in the device's default time zone. For example, epoch millisecond 0
        // gives 1970 in UTC but 1969 in zones west of UTC. Without a date the result is 0.
        if (publicationDate != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(publicationDate);
            return cal.get(Calendar.YEAR);
        }
        return 0;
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
    public int getPrice() {
        return 0;
    }

    @Override
    public int getPrice(String type) {
        return 0;
    }

    @Override
    public List<VersionType> getVersions() {
        return null;
    }

    @Override
    public List<Integer> getDurations() {
        return null;
    }

    @Override
    public String getSportEventSubtitle() {
        return "";
    }

    @Override
    public int getSearchIcondrawable() {
        // Every article returns the same icon resource.
        return R.drawable.cikkek_szurke;
    }

    @Override
    public List<String> getGenres() {
        return genres;
    }

    @Override
    public String getContentType() {
        return null;
    }

    @Override
    public List<String> getExternalIds() {
        return null;
    }

    @Override
    public String getContentId() {
        return id;
    }

    @Override
    public boolean isCoverRequired() {
        // The decision is delegated to AdultFilter, with this item as its input.
        return AdultFilter.isCoverRequired(this);
    }

    @Override
    public int getAgeRate() {
        // A missing age rating reads as 0.
        return ageRating == null ? 0 : ageRating;
    }

    @Override
    public String getContentName() {
        return title;
    }

    @Override
    public String getOriginalTitle() {
        // No separate original title is parsed, so the title serves for both names.
        return title;
    }

    @Override
    public boolean isFavorite() {
        return false;
    }

    @Override
    public void setFavorite(int favorite) {

    }

    @Override
    public boolean isFavoritable() {
        return false;
    }

    @Override
    public boolean isSubTitleAllowed() {
        return false;
    }

    @Override
    public boolean isSubscribed() {
        return false;
    }

    @Override
    public void setSubscribed(int subscribed) {

    }

    @Override
    public List<String> getCategories() {
        // A missing categories element, a missing list and an empty list all collapse to null, so
        // callers test only for null.
        return categories == null || categories.category == null || categories.category.isEmpty() ? null : categories.category;
    }

    @Override
    public String getHeader() {
        // Each missing part becomes empty while the separator stays. With neither date nor author
        // the result is " - ", and with only an author it is " - " followed by the author.
        return (publicationDate == null ? "" : ActivityRouter.formatDate(publicationDate)) + " - " + (author == null ? "" : author);
    }

    @Override
    public String getLead() {
        return lead;
    }

    // Holds related items of mixed kinds: Simple XML collects movie, series and liveTv entries
    // into one list, each parsed as its own class.
    public static class RelatedContent implements Parcelable {
        @Attribute(name = "count", required = false)
        public Integer count;

        @ElementListUnion({ @ElementList(entry = "movie", inline = true, required = false, type = MovieType.class),
                @ElementList(entry = "series", inline = true, required = false, type = SeriesType.class),
                @ElementList(entry = "liveTv", inline = true, required = false, type = LiveTvType.class), })
        public List<IOmwContentItem> contentList;

        public RelatedContent() {

        }

        /**
         * Rebuilds contentList as all movies, then all live TV items, then all series, reading
         * them in the order writeToParcel writes them; an empty result becomes null. The original
         * interleaving is not kept, so [series A, movie B] comes back as [movie B, series A].
         */
        private RelatedContent(Parcel parcel) {
            count = parcel.readInt();
            if (count == Integer.MIN_VALUE) {
                count = null;
            }
            ArrayList<MovieType> movies = parcel.createTypedArrayList(MovieType.CREATOR);
            ArrayList<LiveTvType> liveTvs = parcel.createTypedArrayList(LiveTvType.CREATOR);
            ArrayList<SeriesType> series = parcel.createTypedArrayList(SeriesType.CREATOR);
            contentList = new ArrayList<>();
            if (movies != null) {
                contentList.addAll(movies);
            }
            if (liveTvs != null) {
                contentList.addAll(liveTvs);
            }
            if (series != null) {
                contentList.addAll(series);
            }
            if(contentList.size() == 0) {
                contentList = null;
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A null count fails on unboxing and is written as Integer.MIN_VALUE, which the
            // constructor maps back to null.
            try {
                dest.writeInt(count);
            } catch(Exception e) {
                dest.writeInt(Integer.MIN_VALUE);
            }
            ArrayList<MovieType> movies = new ArrayList<>();
            ArrayList<LiveTvType> liveTvs = new ArrayList<>();
            ArrayList<SeriesType> series = new ArrayList<>();
            if(contentList != null) {
                // Splits the mixed list into one bucket per concrete class. Items of any other
                // IOmwContentItem class match no branch and are left out of the parcel.
                for (IOmwContentItem item : contentList) {
                    if (item instanceof MovieType) {
                        movies.add((MovieType) item);
                    } else if (item instanceof LiveTvType) {
                        liveTvs.add((LiveTvType) item);
                    } else if (item instanceof SeriesType) {
                        series.add((SeriesType) item);
                    }
                }
            }
            // An empty bucket is written as a null list, so the reader gets null for it and skips
            // it.
            if(!movies.isEmpty()) {
                dest.writeTypedList(movies);
            } else {
                dest.writeTypedList(null);
            }

            if(!liveTvs.isEmpty()) {
                dest.writeTypedList(liveTvs);
            } else {
                dest.writeTypedList(null);
            }

            if(!series.isEmpty()) {
                dest.writeTypedList(series);
            } else {
                dest.writeTypedList(null);
            }
        }

        public static final Creator<RelatedContent> CREATOR = new Creator<RelatedContent>() {
            @Override
            public RelatedContent createFromParcel(Parcel source) {
                return new RelatedContent(source);
            }

            @Override
            public RelatedContent[] newArray(int size) {
                return new RelatedContent[size];
            }
        };
    }

}
