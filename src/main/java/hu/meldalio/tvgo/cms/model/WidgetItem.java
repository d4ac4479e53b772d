/*
 * WidgetItem is a content-item model that Gson fills from JSON and that Android passes between
 * components as a Parcelable. The SerializedName annotations map JSON keys and string values onto
 * Java names, and the nested seasons, episodes and ChannelPrograms.liveTvs lists hold further
 * WidgetItems, so one item can carry a tree. Parcel support is a fixed sequence: the Parcel
 * constructor must read fields in exactly the order writeToParcel writes them, and each nested
 * type repeats that pairing. equals and hashCode cover the same set of fields, so value comparison
 * descends into nested lists.
 */
package hu.meldalio.tvgo.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import hu.meldalio.tvgo.util.Utils;

import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Fields are public and mutable, with no validation, so any JSON field that is missing simply
 * leaves its field at the Java default.
 */
public class WidgetItem implements Parcelable {

    /**
     * Gson matches the JSON string to the annotated name rather than the constant name; for
     * example "liveTv" becomes LIVE_TV and "localtv" becomes LOCAL_TV.
     */
    public enum WidgetItemType {
        @SerializedName("movie") MOVIE,
        @SerializedName("series") SERIES,
        @SerializedName("season") SEASON,
        @SerializedName("episode") EPISODE,
        @SerializedName("liveTv") LIVE_TV,
        @SerializedName("article") ARTICLE,
        @SerializedName("link") LINK,
        @SerializedName("advert") ADVERT,
        @SerializedName("breadCrumb") BREADCRUMB,
        @SerializedName("channel") CHANNEL,
        @SerializedName("localtv") LOCAL_TV,
        @SerializedName("radio") RADIO
    }

    /**
     * The JSON values are the quoted slugs, not the constant names, so a new rating needs both a
     * constant and its SerializedName string.
     */
    public enum AgeRatingEnum {
        @SerializedName("korhatar-nelkul") No_LIMIT,
        @SerializedName("6-even-felul") LIMIT_6,
        @SerializedName("12-even-felul") LIMIT_12,
        @SerializedName("16-even-felul") LIMIT_16,
        @SerializedName("18-even-felul") LIMIT_18,
        @SerializedName("felnott") LIMIT_X
    }

    /**
     * Boxed number types stay null when the key is absent, which keeps "not sent" apart from a
     * real 0.
     */
    public
    Integer id;
    public WidgetItemType type;
    public String title;
    public String url;
    public String target;
    public String badge;
    public String originalTitle;
    public String produceDate;
    public String ownReleaseDate;
    public Date publicationDate;
    public String baseinfotext;
    public String lead;
    public String bodyPublic;
    public Integer duration;
    public String trailer;
    public AgeRatingEnum ageRating;
    public Double score;
    public String seriesTitle;
    public Integer season;
    public Integer episode;
    public Integer externalId;
    public Integer channelId;
    public String channelExternalId;
    public Integer channelPosition;
    public String channelTitle;
    public Date startTime;
    public Date endTime;
    /**
     * Boxed Booleans keep three states (true, false and null), and they travel through the Parcel
     * as strings via the Utils converters.
     */
    public Boolean isArchive;
    public Boolean isBlackout;
    public String articleType;
    public List<String> genres;
    public List<String> topics;
    public List<String> tags;
    public List<String> actors;
    public List<String> directors;
    public List<String> authors;
    public Image image;
    public Image poster;
    public Image icon;
    public Image wide;
    /**
     * JSON keys containing hyphens cannot be Java identifiers, so these three fields are bound to
     * "ultra-wide", "half-page-wide" and "full-page-wide" explicitly.
     */
    @SerializedName("ultra-wide") public Image ultra_wide;
    @SerializedName("half-page-wide") public Image half_page_wide;
    @SerializedName("full-page-wide") public Image full_page_wide;
    /**
     * These lists hold WidgetItems of their own, so parceling, equals and hashCode all recurse
     * through them.
     */
    public List<WidgetItem> seasons;
    public List<WidgetItem> episodes;
    public List<Version> versions;
    public String channelImageIconSrc;
    public String zoneId;
    public String zoneIdTablet;
    public String zoneMobile;
    public String position;
    public String channelType;
    public Image channelImageTitle;
    public ChannelPrograms channelPrograms;
    /**
     * Bound to the JSON key "t_available".
     */
    @SerializedName("t_available") public String tAvailable;

    /**
     * Gson can use this no-arg constructor to create an empty instance before it assigns fields by
     * reflection.
     */
    public WidgetItem() {
    }

    /**
     * A Parcel is a plain sequential stream with no field tags, so every read here must match the
     * write at the same position in writeToParcel; swapping two reads, or using a different type,
     * shifts or corrupts every value after it.
     */
    protected WidgetItem(Parcel in) {
        // Boxed numbers, enums and Dates go through Utils helpers, and each read must use the
        // helper that pairs with the write used at the same step in writeToParcel.
        this.id = Utils.readIntegerFromParcel(in);
        this.type = Utils.readEnumFromParcel(in, WidgetItemType.class);
        this.title = in.readString();
        this.url = in.readString();
        this.target = in.readString();
        this.badge = in.readString();
        this.originalTitle = in.readString();
        this.produceDate = in.readString();
        this.ownReleaseDate = in.readString();
        this.publicationDate = Utils.readDateFromParcel(in);
        this.baseinfotext = in.readString();
        this.lead = in.readString();
        this.bodyPublic = in.readString();
        this.duration = Utils.readIntegerFromParcel(in);
        this.trailer = in.readString();
        this.ageRating = Utils.readEnumFromParcel(in, AgeRatingEnum.class);
        this.score = Utils.readDoubleFromParcel(in);
        this.seriesTitle = in.readString();
        this.season = Utils.readIntegerFromParcel(in);
        this.episode = Utils.readIntegerFromParcel(in);
        this.externalId = Utils.readIntegerFromParcel(in);
        this.channelId = Utils.readIntegerFromParcel(in);
        this.channelExternalId = in.readString();
        this.channelPosition = Utils.readIntegerFromParcel(in);
        this.channelTitle = in.readString();
        this.startTime = Utils.readDateFromParcel(in);
        this.endTime = Utils.readDateFromParcel(in);
        // Booleans come back from the string form that writeToParcel produced with
        // convertBooleanToString.
        this.isArchive = Utils.convertStringToBoolean(in.readString());
        this.isBlackout = Utils.convertStringToBoolean(in.readString());
        this.articleType = in.readString();
        // createStringArrayList pairs with writeStringList, and a list written as null comes back
        // as null rather than empty.
        this.genres = in.createStringArrayList();
        this.topics = in.createStringArrayList();
        this.tags = in.createStringArrayList();
        this.actors = in.createStringArrayList();
        this.directors = in.createStringArrayList();
        this.authors = in.createStringArrayList();
        // readParcelable reads the class name stored by writeParcelable and builds the object with
        // the given loader; a null written there is read back as null.
        this.image = in.readParcelable(Image.class.getClassLoader());
        this.poster = in.readParcelable(Image.class.getClassLoader());
        this.icon = in.readParcelable(Image.class.getClassLoader());
        this.wide = in.readParcelable(Image.class.getClassLoader());
        this.ultra_wide = in.readParcelable(Image.class.getClassLoader());
        this.half_page_wide = in.readParcelable(Image.class.getClassLoader());
        this.full_page_wide = in.readParcelable(Image.class.getClassLoader());
        // Each element is rebuilt through WidgetItem.CREATOR, which calls this same constructor,
        // so reading recurses as deep as the season and episode tree goes.
        this.seasons = in.createTypedArrayList(WidgetItem.CREATOR);
        this.episodes = in.createTypedArrayList(WidgetItem.CREATOR);
        this.versions = in.createTypedArrayList(Version.CREATOR);

        this.channelImageIconSrc = in.readString();
        this.zoneId = in.readString();
        this.zoneIdTablet = in.readString();
        this.zoneMobile = in.readString();
        this.position = in.readString();
        this.channelType = in.readString();
        this.channelImageTitle = in.readParcelable(Image.class.getClassLoader());
        // ChannelPrograms contains WidgetItems in turn, so this read can also recurse back into
        // this constructor.
        this.channelPrograms = in.readParcelable(ChannelPrograms.class.getClassLoader());
        this.tAvailable = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Utils.writeIntegerToParcel(dest, this.id);
        // Written with the enum helper so that readEnumFromParcel with the same enum class can
        // decode it.
        Utils.writeEnumToParcel(dest, this.type);
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.target);
        dest.writeString(this.badge);
        dest.writeString(this.originalTitle);
        dest.writeString(this.produceDate);
        dest.writeString(this.ownReleaseDate);
        Utils.writeDateToParcel(dest, this.publicationDate);
        dest.writeString(this.baseinfotext);
        dest.writeString(this.lead);
        dest.writeString(this.bodyPublic);
        Utils.writeIntegerToParcel(dest, this.duration);
        dest.writeString(this.trailer);
        Utils.writeEnumToParcel(dest, this.ageRating);
        Utils.writeDoubleToParcel(dest, this.score);
        dest.writeString(this.seriesTitle);
        Utils.writeIntegerToParcel(dest, this.season);
        Utils.writeIntegerToParcel(dest, this.episode);
        Utils.writeIntegerToParcel(dest, this.externalId);
        Utils.writeIntegerToParcel(dest, this.channelId);
        dest.writeString(this.channelExternalId);
        Utils.writeIntegerToParcel(dest, this.channelPosition);
        dest.writeString(this.channelTitle);
        Utils.writeDateToParcel(dest, this.startTime);
        Utils.writeDateToParcel(dest, this.endTime);
        // Booleans are stored as strings, which is why the reader converts them back with
        // convertStringToBoolean.
        dest.writeString(Utils.convertBooleanToString(this.isArchive));
        dest.writeString(Utils.convertBooleanToString(this.isBlackout));
        dest.writeString(this.articleType);
        // writeStringList also records the list size, which lets createStringArrayList rebuild the
        // list with the same number of elements.
        dest.writeStringList(this.genres);
        dest.writeStringList(this.topics);
        dest.writeStringList(this.tags);
        dest.writeStringList(this.actors);
        dest.writeStringList(this.directors);
        dest.writeStringList(this.authors);
        dest.writeParcelable(this.image, flags);
        dest.writeParcelable(this.poster, flags);
        dest.writeParcelable(this.icon, flags);
        dest.writeParcelable(this.wide, flags);
        dest.writeParcelable(this.ultra_wide, flags);
        dest.writeParcelable(this.half_page_wide, flags);
        dest.writeParcelable(this.full_page_wide, flags);
        // writeTypedList writes elements without their class names, so the reader must supply the
        // matching CREATOR, as the constructor does for seasons, episodes and versions.
        dest.writeTypedList(this.seasons);
        dest.writeTypedList(this.episodes);
        dest.writeTypedList(this.versions);
        dest.writeString(this.channelImageIconSrc);
        dest.writeString(this.zoneId);
        dest.writeString(this.zoneIdTablet);
        dest.writeString(this.zoneMobile);
        dest.writeString(this.position);
        dest.writeString(this.channelType);
        // Unlike the typed lists, writeParcelable stores the class name, which readParcelable uses
        // to choose the creator.
        dest.writeParcelable(this.channelImageTitle, flags);
        dest.writeParcelable(this.channelPrograms, flags);
        dest.writeString(this.tAvailable);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR when it unparcels a WidgetItem,
     * so the name and modifiers are required.
     */
    public static final Creator<WidgetItem> CREATOR = new Creator<WidgetItem>() {
        public WidgetItem createFromParcel(Parcel source) {
            return new WidgetItem(source);
        }

        public WidgetItem[] newArray(int size) {
            return new WidgetItem[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // WidgetItem, and the reverse also holds.
        if (o == null || getClass() != o.getClass()) return false;
        WidgetItem that = (WidgetItem) o;
        return
                Objects.equals(id, that.id) &&
                type == that.type &&
                        Objects.equals(title, that.title) &&
                        Objects.equals(url, that.url) &&
                        Objects.equals(target, that.target) &&
                        Objects.equals(badge, that.badge) &&
                        Objects.equals(originalTitle, that.originalTitle) &&
                        Objects.equals(produceDate, that.produceDate) &&
                        Objects.equals(ownReleaseDate, that.ownReleaseDate) &&
                        Objects.equals(publicationDate, that.publicationDate) &&
                        Objects.equals(baseinfotext, that.baseinfotext) &&
                        Objects.equals(lead, that.lead) &&
                        Objects.equals(bodyPublic, that.bodyPublic) &&
                        Objects.equals(duration, that.duration) &&
                        Objects.equals(trailer, that.trailer) &&
                ageRating == that.ageRating &&
                        Objects.equals(score, that.score) &&
                        Objects.equals(seriesTitle, that.seriesTitle) &&
                        Objects.equals(season, that.season) &&
                        Objects.equals(episode, that.episode) &&
                        Objects.equals(externalId, that.externalId) &&
                        Objects.equals(channelId, that.channelId) &&
                        Objects.equals(channelExternalId, that.channelExternalId) &&
                        Objects.equals(channelTitle, that.channelTitle) &&
                        Objects.equals(channelPosition, that.channelPosition) &&
                        Objects.equals(startTime, that.startTime) &&
                        Objects.equals(endTime, that.endTime) &&
                        Objects.equals(isArchive, that.isArchive) &&
                        Objects.equals(isBlackout, that.isBlackout) &&
                        Objects.equals(articleType, that.articleType) &&
                        Objects.equals(genres, that.genres) &&
                        Objects.equals(topics, that.topics) &&
                        Objects.equals(tags, that.tags) &&
                        Objects.equals(actors, that.actors) &&
                        Objects.equals(directors, that.directors) &&
                        Objects.equals(authors, that.authors) &&
                        Objects.equals(image, that.image) &&
                        Objects.equals(poster, that.poster) &&
                        Objects.equals(icon, that.icon) &&
                        Objects.equals(wide, that.wide) &&
                        Objects.equals(ultra_wide, that.ultra_wide) &&
                        Objects.equals(half_page_wide, that.half_page_wide) &&
                        Objects.equals(full_page_wide, that.full_page_wide) &&
                        Objects.equals(seasons, that.seasons) &&
                        Objects.equals(episodes, that.episodes) &&
                        Objects.equals(versions, that.versions) &&
                        Objects.equals(channelImageIconSrc, that.channelImageIconSrc) &&
                        Objects.equals(zoneId, that.zoneId) &&
                        Objects.equals(zoneIdTablet, that.zoneIdTablet) &&
                        Objects.equals(zoneMobile, that.zoneMobile) &&
                        Objects.equals(position, that.position) &&
                        Objects.equals(channelType, that.channelType) &&
                        Objects.equals(channelImageTitle, that.channelImageTitle) &&
                        Objects.equals(channelPrograms, that.channelPrograms) &&
                        Objects.equals(tAvailable, that.tAvailable);
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                id,
                type,
                title,
                url,
                target,
                badge,
                originalTitle,
                produceDate,
                ownReleaseDate,
                publicationDate,
                baseinfotext,
                lead,
                bodyPublic,
                duration,
                trailer,
                ageRating,
                score,
                seriesTitle,
                season,
                episode,
                externalId,
                channelId,
                channelExternalId,
                channelTitle,
                channelPosition,
                startTime,
                endTime,
                isArchive,
                isBlackout,
                articleType,
                genres,
                topics,
                tags,
                actors,
                directors,
                authors,
                image,
                poster,
                icon,
                wide,
                ultra_wide,
                half_page_wide,
                full_page_wide,
                seasons,
                episodes,
                versions,
                channelImageIconSrc,
                zoneId,
                zoneIdTablet,
                zoneMobile,
                position,
                channelType,
                channelImageTitle,
                channelPrograms,
                tAvailable
        );
    }

    /**
     * A nested Parcelable holding three int counters and a list of WidgetItems; it does not
     * override equals or hashCode.
     */
    public static class ChannelPrograms implements Parcelable {

        /**
         * Primitive ints cannot be null, so they read as 0 when the JSON leaves them out.
         */
        public int total, offset, limit;
        public List<WidgetItem> liveTvs;

        /**
         * Reads the three ints and then the list, mirroring the order used in writeToParcel.
         */
        protected ChannelPrograms(Parcel in) {
            this.total = in.readInt();
            this.offset = in.readInt();
            this.limit = in.readInt();
            // Each element is rebuilt with WidgetItem.CREATOR, matching the writeTypedList call in
            // writeToParcel.
            this.liveTvs = in.createTypedArrayList(WidgetItem.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.total);
            dest.writeInt(this.offset);
            dest.writeInt(this.limit);
            dest.writeTypedList(this.liveTvs);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by readParcelable in the WidgetItem constructor when it rebuilds channelPrograms.
         */
        public static final Creator<ChannelPrograms> CREATOR = new Creator<ChannelPrograms>() {
            public ChannelPrograms createFromParcel(Parcel source) {
                return new ChannelPrograms(source);
            }

            public ChannelPrograms[] newArray(int size) {
                return new ChannelPrograms[size];
            }
        };
    }

    /**
     * A Parcelable holding string fields and two Dates for one entry in WidgetItem.versions;
     * without an equals override, two Versions are equal only when they are the same object.
     */
    public static class Version implements Parcelable {

        public String id;
        public String externalId;
        public String vodType;
        public String price;
        public Date startDate;
        public Date endDate;
        public String packageName;
        public String packageExternalId;

        /**
         * Reads the eight fields in the same order that writeToParcel writes them.
         */
        protected Version(Parcel in) {
            this.id = in.readString();
            this.externalId = in.readString();
            this.vodType = in.readString();
            this.price = in.readString();
            // Dates use the Utils read helpers, which pair with writeDateToParcel.
            this.startDate = Utils.readDateFromParcel(in);
            this.endDate = Utils.readDateFromParcel(in);
            this.packageName = in.readString();
            this.packageExternalId = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.externalId);
            dest.writeString(this.vodType);
            dest.writeString(this.price);
            Utils.writeDateToParcel(dest, this.startDate);
            Utils.writeDateToParcel(dest, this.endDate);
            dest.writeString(this.packageName);
            dest.writeString(this.packageExternalId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * WidgetItem passes this creator to createTypedArrayList, since writeTypedList does not
         * record class names.
         */
        public static final Creator<Version> CREATOR = new Creator<Version>() {
            public Version createFromParcel(Parcel source) {
                return new Version(source);
            }

            public Version[] newArray(int size) {
                return new Version[size];
            }
        };
    }
}
