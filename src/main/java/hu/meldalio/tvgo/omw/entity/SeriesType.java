/*
 * Maps a series, season or episode element from XML onto public fields, exposes them through the
 * IOmwContentItem getters, and copies them across an Android Parcel. writeToParcel and the private
 * Parcel constructor walk the same field sequence, so a new field must be added at the same
 * position in both. Nullable Integer and Date fields travel as a plain int or long, with
 * Integer.MIN_VALUE or Long.MIN_VALUE meaning null, and type travels as its string value. Price,
 * score, external id and duration getters derive their results from the versions list. The nested
 * RelatedContent supplies related articles and their count.
 */
package hu.meldalio.tvgo.omw.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.moziarena.util.AdultFilter;
import hu.meldalio.tvgo.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;

@Order(elements = {})
public class SeriesType implements Parcelable, IOmwContentItem {

    @Attribute(name = "id", required = true)
    public String id;
    // These two flags have no XML annotation and are not written to the parcel. They are therefore
    // 0 after parsing or unparceling until setFavorite or setSubscribed sets them, and only the
    // value 1 counts as true.
    public int isFavorited;
    public int isSubscribed;

    @Element(required = false)
    public String title;

    @Element(required = false)
    public String href;

    @Element(required = false)
    public ImageType image;

    @Element(required = false)
    public String titleEpisode;

    @Element(required = false)
    public String badgeText;

    @Element(required = false)
    public String baseInfoText;

    @Element(required = false)
    public TrailerType trailer;

    @Element(required = false)
    public String lead;

    @ElementList(entry = "director", required = false)
    public List<String> directors;

    @ElementList(entry = "actor", required = false)
    public List<String> actors;

    @ElementList(entry = "producer", required = false)
    public List<String> producers;

    @ElementList(entry = "writer", required = false)
    public List<String> writers;

    @ElementList(entry = "composer", required = false)
    public List<String> composers;

    @ElementList(entry = "genre", required = false)
    public List<String> genres;

    // Filled from the liveTvType entries of the XML.
    @ElementList(entry = "liveTvType", required = false)
    public List<String> tags;

    @ElementList(entry = "language", required = false)
    public List<String> languages;

    @ElementList(entry = "subtitle", required = false)
    public List<String> subtitles;

    @Element(required = false)
    public SeriesInfoType seriesInfo;

    @Element(required = false)
    public SeasonInfoType seasonInfo;

    @Element(required = false)
    public String contentType;

    @Element(required = false)
    public RelatedContent relatedContent;

    @ElementList(entry = "version", required = false)
    public ArrayList<VersionType> versions;

    // Simple XML rejects an element without ageRating. getAgeRate still treats a null value, as
    // left by the no-argument constructor, as 0.
    @Attribute(name = "ageRating", required = true)
    public Integer ageRating;

    @Attribute(name = "likes", required = false)
    public Integer likes;

    @Attribute(name = "firstSeasonReleaseYear", required = false)
    public Integer firstSeasonReleaseYear;

    @Attribute(name = "season", required = false)
    public Integer season;

    @Attribute(name = "episode", required = false)
    public Integer episode;

    @Attribute(name = "nextEpisodeReleaseDate", required = false)
    public Date nextEpisodeReleaseDate;

    @Attribute(name = "ownReleaseDate", required = false)
    public Date ownReleaseDate;

    @Attribute(name = "leaseDuration", required = false)
    public Integer leaseDuration;

    // Parsed from the type attribute. getSubTitle and isSubTitleAllowed act only when it is
    // EPISODE.
    @Attribute(name = "type", required = false)
    public SerieTypeType type;

    @Element(name = "categories", required = false)
    public CategoriesType categories;

    public static final Creator<SeriesType> CREATOR = new Creator<SeriesType>() {
        @Override
        public SeriesType createFromParcel(Parcel in) {
            return new SeriesType(in);
        }

        @Override
        public SeriesType[] newArray(int size) {
            return new SeriesType[size];
        }
    };

    public SeriesType() {
    }

    public SeriesType(String id, Integer ageRating) {
        this.id = id;
        this.ageRating = ageRating;
    }

    // Reads fields in exactly the order writeToParcel writes them. Strings, parcelables and string
    // lists come first, then versions and id, then the nullable numbers and dates, then type, with
    // categories last.
    private SeriesType(Parcel in) {
        title = in.readString();
        href = in.readString();
        image = in.readParcelable(ImageType.class.getClassLoader());
        titleEpisode = in.readString();
        badgeText = in.readString();
        baseInfoText = in.readString();
        trailer = in.readParcelable(TrailerType.class.getClassLoader());
        lead = in.readString();
        directors = in.createStringArrayList();
        actors = in.createStringArrayList();
        producers = in.createStringArrayList();
        writers = in.createStringArrayList();
        composers = in.createStringArrayList();
        genres = in.createStringArrayList();
        tags = in.createStringArrayList();
        languages = in.createStringArrayList();
        subtitles = in.createStringArrayList();
        // readParcelable rebuilds each object from the class name that writeParcelable stored, so
        // a SeasonInfoType comes back as that type and not as its superclass.
        seriesInfo = in.readParcelable(SeriesInfoType.class.getClassLoader());
        seasonInfo = in.readParcelable(SeasonInfoType.class.getClassLoader());
        contentType = in.readString();
        relatedContent = in.readParcelable(RelatedContent.class.getClassLoader());
        // Uses the VersionType creator directly, which matches writeTypedList. The items are
        // stored without per-item class names.
        versions = in.createTypedArrayList(VersionType.CREATOR);
        id = in.readString();

        // Integer.MIN_VALUE is the null marker written by writeToParcel. A real value equal to
        // Integer.MIN_VALUE would also come back as null.
        ageRating = in.readInt();
        if (ageRating == Integer.MIN_VALUE) {
            ageRating = null;
        }

        likes = in.readInt();
        if (likes == Integer.MIN_VALUE) {
            likes = null;
        }

        firstSeasonReleaseYear = in.readInt();
        if(firstSeasonReleaseYear == Integer.MIN_VALUE) {
            firstSeasonReleaseYear = null;
        }

        season = in.readInt();
        if(season == Integer.MIN_VALUE) {
            season = null;
        }

        episode = in.readInt();
        if(episode == Integer.MIN_VALUE) {
            episode = null;
        }

        // Dates travel as epoch milliseconds in a long, with Long.MIN_VALUE meaning null.
        Long nextEpisodeReleaseDateL = in.readLong();
        if(nextEpisodeReleaseDateL == Long.MIN_VALUE) {
            nextEpisodeReleaseDate = null;
        }else {
            nextEpisodeReleaseDate = new Date(nextEpisodeReleaseDateL);
        }

        Long ownReleaseDateL = in.readLong();
        if(ownReleaseDateL == Long.MIN_VALUE) {
            ownReleaseDate = null;
        }else {
            ownReleaseDate = new Date(ownReleaseDateL);
        }

        leaseDuration = in.readInt();
        if(leaseDuration == Integer.MIN_VALUE) {
            leaseDuration = null;
        }

        // fromValue throws on a null string, which is what a null type is written as, and on any
        // string other than series, season or episode. In either case type is left null.
        try {
            type = SerieTypeType.fromValue(in.readString());
        }catch (Exception e) {
            type = null;
        }

        categories = in.readParcelable(CategoriesType.class.getClassLoader());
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
        dest.writeString(titleEpisode);
        dest.writeString(badgeText);
        dest.writeString(baseInfoText);
        dest.writeParcelable(trailer, flags);
        dest.writeString(lead);
        dest.writeStringList(directors);
        dest.writeStringList(actors);
        dest.writeStringList(producers);
        dest.writeStringList(writers);
        dest.writeStringList(composers);
        dest.writeStringList(genres);
        dest.writeStringList(tags);
        dest.writeStringList(languages);
        dest.writeStringList(subtitles);
        dest.writeParcelable(seriesInfo, flags);
        dest.writeParcelable(seasonInfo, flags);
        dest.writeString(contentType);
        dest.writeParcelable(relatedContent, flags);
        dest.writeTypedList(versions);
        dest.writeString(id);

        // writeInt takes an int, so a null Integer throws NullPointerException on unboxing and the
        // catch writes the Integer.MIN_VALUE marker instead. For example, likes == null writes
        // MIN_VALUE, and the constructor restores null from it.
        try {
            dest.writeInt(ageRating);
        } catch (Exception e) {
            dest.writeInt(Integer.MIN_VALUE);
        }
        try {
            dest.writeInt(likes);
        } catch (Exception e) {
            dest.writeInt(Integer.MIN_VALUE);
        }
        try {
            dest.writeInt(firstSeasonReleaseYear);
        } catch (Exception e) {
            dest.writeInt(Integer.MIN_VALUE);
        }
        try {
            dest.writeInt(season);
        } catch (Exception e) {
            dest.writeInt(Integer.MIN_VALUE);
        }
        try {
            dest.writeInt(episode);
        } catch (Exception e) {
            dest.writeInt(Integer.MIN_VALUE);
        }
        // A null date throws on getTime, and Long.MIN_VALUE is written in its place.
        try {
            dest.writeLong(nextEpisodeReleaseDate.getTime());
        } catch (Exception e) {
            dest.writeLong(Long.MIN_VALUE);
        }
        try {
            dest.writeLong(ownReleaseDate.getTime());
        } catch (Exception e) {
            dest.writeLong(Long.MIN_VALUE);
        }
        try {
            dest.writeInt(leaseDuration);
        } catch (Exception e) {
            dest.writeInt(Integer.MIN_VALUE);
        }

        // read back with SerieTypeType.fromValue, so the value is written
        dest.writeString(type == null ? null : type.value());

        dest.writeParcelable(categories, flags);
    }

    @Override
    public List<String> getDirectors() {
        return directors;
    }

    @Override
    public List<String> getActors() {
        return actors;
    }

    @Override
    public List<String> getGenres() {
        return genres;
    }

    // Returns null, not an empty list, when categories or its list is missing or empty.
    @Override
    public List<String> getCategories() {
        if (categories != null && categories.category != null && !categories.category.isEmpty()) {
            return categories.category;
        }
        return null;
    }

    @Override
    public int getSearchIcondrawable() {
        return R.drawable.sorozatok_szurke;
    }

    @Override
    public String getOriginalTitle() {
        return title;
    }

    @Override
    public String getContentName() {
        return this.title;
    }

    // Joins title and firstSeasonReleaseYear with no space between them. For example, title X and
    // year 2010 give X(2010).
    @Override
    public String getHeader() {
        return this.title + "(" + this.firstSeasonReleaseYear + ")";
    }

    @Override
    public String getSportEventSubtitle() {
        return "";
    }

    @Override
    public List<VersionType> getVersions() {
        return versions;
    }

    // Scans every version and keeps the price of the last one whose externalId, as a string,
    // equals the argument. A match without a price sets the result to 0, and no match returns 0.
    // For example, versions (id 7, price 500) then (id 7, price 300) give 300 for "7". The
    // argument must not be null once any version has an externalId, because equals is called on
    // it.
    @Override
    public int getPrice(String externalId) {
        int lowestPrice = 0;
        if (versions != null && !versions.isEmpty()){
            for (VersionType versionType : versions){
                if (versionType.externalId != null && externalId.equals(String.valueOf(versionType.externalId))){
                    if (versionType.price != null){
                        lowestPrice = versionType.price;
                    } else {
                        lowestPrice = 0;
                    }
                }
            }
        }
        return lowestPrice;
    }

    // The no-argument price and the release year are fixed at 0 for this type.
    @Override
    public int getPrice() {
        return 0;
    }

    @Override
    public int getReleaseYear() {
        return 0;
    }

    // Produces one entry per version in list order, with each externalId turned into text by
    // string concatenation.
    @Override
    public List<String> getExternalIds() {
        List<String> externalIds = new ArrayList<>();
        if (versions != null) {
            for (VersionType versionType : versions) {
                externalIds.add(versionType.externalId +"");
            }
        }
        return externalIds;
    }

    // Skips versions without a duration, so the result can be shorter than versions. A missing
    // list gives an empty list, never null.
    @Override
    public List<Integer> getDurations() {
        List<Integer> durations = new ArrayList<>();
        if (versions != null) {
            for (VersionType versionType : versions) {
                if (versionType.duration != null) {
                    durations.add(versionType.duration);
                }
            }
        }
        return durations;
    }

    @Override
    public String getContentId() {
        return id;
    }

    @Override
    public String getLead() {
        return lead;
    }

    @Override
    public String getHref() {
        return href;
    }

    // Always returns a one-element list, which holds null when there is no trailer.
    @Override
    public Collection<TrailerType> getTrailers() {
        return Collections.singletonList(trailer);
    }

    // Returns null when versions is missing or empty. Otherwise it returns the highest version
    // score, starting from 0.0: scores 3.5 and 7.2 give 7.2, and only negative scores give 0.0.
    @Override
    public Double getScore() {
        double score = 0.0;

        if (versions != null && !versions.isEmpty()) {
            for (VersionType versionType : versions) {
                if (versionType.score > score) {
                    score = versionType.score;
                }
            }
        } else {
            return null;
        }

        return score;
    }

    // The related items are the articles of the nested RelatedContent, or null when there is none.
    @Override
    public List<? extends IOmwContentItem> getRelatedContents() {
        if (relatedContent != null) {
            return relatedContent.article;
        } else {
            return null;
        }
    }

    @Override
    public String getContentType() {
        return null;
    }

    // Uses the count attribute rather than the size of the article list, and falls back to 0.
    @Override
    public int getRelatedContentCount() {
        if (relatedContent != null && relatedContent.count != null) {
            return relatedContent.count;
        } else {
            return 0;
        }
    }

    @Override
    public String getImageSrc() {
        return image != null ? image.src : null;
    }

    @Override
    public boolean isCoverRequired() {
        return AdultFilter.isCoverRequired(this);
    }

    // Only episodes get a subtitle, which is titleEpisode, with an empty string in place of null.
    // Other types and a null type give an empty string.
    @Override
    public String getSubTitle(Context context) {
        if (type == SerieTypeType.EPISODE) {
            return (titleEpisode == null) ? "" : titleEpisode;
        } else
            return "";
    }

    @Override
    public boolean isSubTitleAllowed() {
        return type == SerieTypeType.EPISODE;
    }

    @Override
    public String getBadge() {
        return badgeText;
    }

    // Returns only the first genre, or null when there are none.
    @Override
    public String getGenre() {
        return (genres != null && !genres.isEmpty()) ? genres.get(0) : null;
    }

    @Override
    public int getAgeRate() {
        return ageRating != null ? ageRating : 0;
    }

    @Override
    public boolean isFavoritable() {
        return true;
    }

    @Override
    public boolean isFavorite() {
        return isFavorited == 1;
    }

    @Override
    public void setFavorite(int isFavorite) {
        this.isFavorited = isFavorite;
    }

    @Override
    public boolean isSubscribed() {
        return isSubscribed == 1;
    }

    @Override
    public void setSubscribed(int isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    @Override
    public int getLikes() {
        return likes == null ? 0 : likes;
    }

    @Override
    public String getBaseInfoText() {
        return baseInfoText;
    }

    // Holds the related article elements, listed inline, and an optional count. The article list
    // is parceled before count, with the same Integer.MIN_VALUE null marker the outer class uses.
    @Order(elements = {"article"})
    public static class RelatedContent implements Parcelable {

        @ElementList(entry = "article", inline = true, required = false)
        public ArrayList<ArticleType> article;

        @Attribute(name = "count", required = false)
        public Integer count;

        public RelatedContent() {
        }

        private RelatedContent(Parcel in) {
            article = in.createTypedArrayList(ArticleType.CREATOR);
            count = in.readInt();
            if (count == Integer.MIN_VALUE) {
                count = null;
            }
        }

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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(article);
            // A null count fails to unbox, so the catch writes the marker that the constructor
            // turns back into null.
            try {
                dest.writeInt(count);
            } catch (Exception e) {
                dest.writeInt(Integer.MIN_VALUE);
            }
        }

    }
}
