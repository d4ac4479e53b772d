/*
 * Models a movie entry parsed from XML by the Simple framework, carried between components as a
 * Parcelable and exposed to the UI through the IOmwContentItem getters. Several getters derive
 * values from the versions list: durations, external ids, the price for one id and the highest
 * score. Nullable integers and the release date are parcelled with MIN_VALUE sentinels that the
 * Parcel constructor maps back to null, so writer and reader must keep the same field order. The
 * favourite and subscribed flags are in-memory state set through setFavorite and setSubscribed,
 * where 1 means true.
 */
package hu.meldalio.tvgo.omw.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.moziarena.util.AdultFilter;
import hu.meldalio.tvgo.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;

@Order(elements = { })
public class MovieType implements Parcelable, IOmwContentItem {

    public static final Creator<MovieType> CREATOR = new Creator<MovieType>() {
        @Override
        public MovieType createFromParcel(Parcel in) {
            return new MovieType(in);
        }

        @Override
        public MovieType[] newArray(int size) {
            return new MovieType[size];
        }
    };
    @Element(required = false)
    public String title;
    @Element(required = false)
    public String href;
    @Element(required = false)
    public ImageType image;
    @Element(required = false)
    public String titleOriginal;
    @Element(required = false)
    public String badgeText;
    @Element(required = false)
    public String baseInfoText;
    @Element(required = false)
    public TrailerType trailer;
    @Element(required = false)
    public String lead;
    @Element(required = false)
    public String publisher;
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
    // Tags are read from list entries named liveTvType.
    @ElementList(entry = "liveTvType", required = false)
    public List<String> tags;
    @ElementList(entry = "language", required = false)
    public List<String> languages;
    @ElementList(entry = "subtitle", required = false)
    public List<String> subtitles;
    @Element(required = false)
    public RelatedContent relatedContent;
    @ElementList(entry = "version", required = false)
    public ArrayList<VersionType> versions;
    @Element(required = false)
    public String contentType;
    // id is the only required attribute; parsing a movie without it fails.
    @Attribute(required = true, name = "id")
    public String id;
    @Attribute(required = false, name = "ageRating")
    public Integer ageRating;
    @Attribute(required = false, name = "likes")
    public Integer likes;
    @Attribute(required = false, name = "releaseYear")
    public Integer releaseYear;
    // Used by getReleaseYear only when releaseYear is absent.
    @Attribute(required = false, name = "ownReleaseDate")
    public Date ownReleaseDate;
    @Attribute(required = false, name = "leaseDuration")
    public Integer leaseDuration;
    @Element(required = false, name = "categories")
    public CategoriesType categories;
    // Neither flag is written to the parcel or mapped to XML, so a MovieType rebuilt from a parcel
    // starts with both at 0.
    public int isFavorited;
    public int isSubscribed;

    public MovieType() {

    }

    // Reads fields in the exact order of writeToParcel; a field added on one side only shifts
    // every later read.
    private MovieType(Parcel in) {
        title = in.readString();
        href = in.readString();
        image = in.readParcelable(ImageType.class.getClassLoader());
        titleOriginal = in.readString();
        badgeText = in.readString();
        baseInfoText = in.readString();
        trailer = in.readParcelable(TrailerType.class.getClassLoader());
        lead = in.readString();
        publisher = in.readString();
        // createStringArrayList returns null for a list that writeStringList wrote as null, so
        // absent lists stay null.
        directors = in.createStringArrayList();
        actors = in.createStringArrayList();
        producers = in.createStringArrayList();
        writers = in.createStringArrayList();
        composers = in.createStringArrayList();
        genres = in.createStringArrayList();
        tags = in.createStringArrayList();
        languages = in.createStringArrayList();
        subtitles = in.createStringArrayList();
        relatedContent = in.readParcelable(SeriesType.RelatedContent.class.getClassLoader());
        versions = in.createTypedArrayList(VersionType.CREATOR);
        contentType = in.readString();
        id = in.readString();
        // Integer.MIN_VALUE is the sentinel writeToParcel uses for null; a genuine
        // Integer.MIN_VALUE also comes back as null.
        ageRating = in.readInt();

        if (ageRating == Integer.MIN_VALUE) {
            ageRating = null;
        }

        likes = in.readInt();

        if (likes == Integer.MIN_VALUE) {
            likes = null;
        }

        releaseYear = in.readInt();

        if (releaseYear == Integer.MIN_VALUE) {
            releaseYear = null;
        }

        // Long.MIN_VALUE marks a null date; any other value is milliseconds since the epoch.
        Long dateTime = in.readLong();

        if (dateTime == Long.MIN_VALUE) {
            ownReleaseDate = null;
        } else {
            ownReleaseDate = new Date(dateTime);
        }

        leaseDuration = in.readInt();

        if (leaseDuration == Integer.MIN_VALUE) {
            leaseDuration = null;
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
        dest.writeString(titleOriginal);
        dest.writeString(badgeText);
        dest.writeString(baseInfoText);
        dest.writeParcelable(trailer, flags);
        dest.writeString(lead);
        dest.writeString(publisher);
        dest.writeStringList(directors);
        dest.writeStringList(actors);
        dest.writeStringList(producers);
        dest.writeStringList(writers);
        dest.writeStringList(composers);
        dest.writeStringList(genres);
        dest.writeStringList(tags);
        dest.writeStringList(languages);
        dest.writeStringList(subtitles);
        dest.writeParcelable(relatedContent, flags);
        dest.writeTypedList(versions);
        dest.writeString(contentType);
        dest.writeString(id);

        // Unboxing a null Integer throws NullPointerException, caught here so the sentinel is
        // written instead; likes, releaseYear and leaseDuration follow the same pattern.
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
            dest.writeInt(releaseYear);
        } catch (Exception e) {
            dest.writeInt(Integer.MIN_VALUE);
        }

        // A null date makes getTime throw, so Long.MIN_VALUE is written and later read back as
        // null.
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

        dest.writeParcelable(categories, flags);
    }

    @Override
    public boolean isCoverRequired() {
        return AdultFilter.isCoverRequired(this);
    }

    @Override
    public List<String> getActors() {
        return actors;
    }

    @Override
    public int getAgeRate() {
        // A missing rating is reported as 0.
        return ageRating != null ? ageRating : 0;
    }

    @Override
    public String getBadge() {
        return badgeText;
    }

    @Override
    public String getBaseInfoText() {
        return baseInfoText;
    }

    @Override
    public List<String> getCategories() {

        // Returns null both when categories are absent and when the list is empty, never an empty
        // list.
        return categories != null && categories.category != null && !categories.category.isEmpty() ? categories.category : null;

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
    public List<String> getDirectors() {
        return directors;
    }

    // Collects the duration of each version that has one, skipping nulls; with no versions the
    // result is an empty list, not null. Example: durations 90, null and 95 give [90, 95].
    @Override
    public List<Integer> getDurations() {

        ArrayList<Integer> durations = new ArrayList<>();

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
    public List<String> getExternalIds() {

        ArrayList<String> externalIds = new ArrayList<>();

        if (versions != null) {
            for (VersionType versionType : versions) {
                // Concatenating with an empty string turns each id into text, so a null id becomes
                // the text "null" and the list keeps one entry per version.
                externalIds.add("" + versionType.externalId);
            }
        }

        return externalIds;
    }

    @Override
    public String getGenre() {
        // First genre, or null when the list is absent or empty.
        return genres != null && !genres.isEmpty() ? genres.get(0) : null;
    }

    @Override
    public List<String> getGenres() {
        return genres;
    }

    @Override
    public String getHeader() {
        return titleOriginal + "(" + releaseYear + ")";
    }

    @Override
    public String getHref() {
        return href;
    }

    @Override
    public String getImageSrc() {
        return image != null ? image.src : null;
    }

    @Override
    public String getLead() {
        return lead;
    }

    @Override
    public int getLikes() {
        return likes == null ? 0 : likes;
    }

    @Override
    public String getOriginalTitle() {
        return titleOriginal;
    }

    @Override
    public int getPrice() {
        return 0;
    }

    // Compares epgId with each version's externalId as text, so epgId must not be null. Example:
    // versions with ids 5 (price 300) and 7 (no price) give 300 for "5", 0 for "7" and 0 for any
    // id not present.
    @Override
    public int getPrice(String epgId) {
        int price = 0;

        if (versions != null && !versions.isEmpty()) {
            // the last matching version decides the price
            for (VersionType versionType : versions) {

                if (versionType.externalId != null && epgId.equals(String.valueOf(versionType.externalId))) {

                    if (versionType.price != null) {
                        price = versionType.price;
                    } else {
                        price = 0;
                    }
                }

            }
        }
        return price;
    }

    @Override
    public int getRelatedContentCount() {
        // Uses the count attribute, not the size of the article list.
        return relatedContent != null && relatedContent.count != null ? relatedContent.count : 0;
    }

    @Override
    public List<? extends IOmwContentItem> getRelatedContents() {

        // Only the article list is exposed; null when there is no related content.
        return relatedContent != null ? relatedContent.article : null;
    }

    @Override
    public int getReleaseYear() {
        // Prefers releaseYear, falls back to the year of ownReleaseDate in the default time zone
        // and calendar, and returns 0 when neither is set.
        if (releaseYear != null) {
            return releaseYear;
        } else if (ownReleaseDate != null) {

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(ownReleaseDate);

            return calendar.get(Calendar.YEAR);

        }
        return 0;
    }

    @Override
    public Double getScore() {

        // Starting at 0.0 keeps the result from going below 0.0 when versions exist; null is
        // returned only when versions is null or empty. Example: scores 3.5 and 4.2 give 4.2,
        // while scores that are all negative give 0.0.
        Double max = 0.0;

        if (versions != null && !versions.isEmpty()) {

            for (VersionType versionType : versions) {

                if (versionType.score > max) {
                    max = versionType.score;
                }

            }

            return max;
        }

        return null;
    }

    @Override
    public int getSearchIcondrawable() {
        return R.drawable.filmek_szurke;
    }

    @Override
    public String getSportEventSubtitle() {
        // Never null: a missing baseInfoText gives an empty string.
        return baseInfoText == null ? "" : baseInfoText;
    }

    @Override
    public String getSubTitle(Context context) {
        return "";
    }

    @Override
    public boolean isSubTitleAllowed() {
        return false;
    }

    @Override
    public Collection<TrailerType> getTrailers() {
        return Collections.singleton(trailer);
    }

    @Override
    public List<VersionType> getVersions() {
        return versions;
    }

    @Override
    public boolean isFavorite() {
        // Only the exact value 1 counts as favourited; any other value gives false, and
        // isSubscribed works the same way.
        return isFavorited == 1;
    }

    @Override
    public boolean isFavoritable() {
        return true;
    }

    @Override
    public boolean isSubscribed() {
        return isSubscribed == 1;
    }

    @Override
    public void setFavorite(int value) {
        isFavorited = value;
    }

    @Override
    public void setSubscribed(int value) {
        isSubscribed = value;
    }

    // Related content of a movie: inline article entries plus an optional count attribute.
    @Order(elements = { "article" })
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
        @ElementList(entry = "article", inline = true, required = false)
        public ArrayList<ArticleType> article;
        @Attribute(required = false, name = "count")
        public Integer count;

        private RelatedContent(Parcel in) {
            article = in.createTypedArrayList(ArticleType.CREATOR);
            // Same sentinel as the outer class: Integer.MIN_VALUE read back becomes a null count.
            count = in.readInt();

            if (count == Integer.MIN_VALUE) {
                count = null;
            }

        }

        public RelatedContent() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(article);

            // A null count fails to unbox, and the catch writes the Integer.MIN_VALUE sentinel
            // instead.
            try {
                dest.writeInt(count);
            } catch (Exception e) {
                dest.writeInt(Integer.MIN_VALUE);
            }
        }
    }
}
