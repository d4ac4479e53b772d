/*
 * Holds one live TV programme entry that Simple XML annotations bind from XML. It travels between
 * Android components as a Parcelable and feeds list and detail screens through the ContentListItem
 * and IOmwContentItem getters. Nullable Integer and Date fields go through the parcel as
 * primitives, with Integer.MIN_VALUE or Long.MIN_VALUE marking null, so the Parcel constructor and
 * writeToParcel must keep the same field order. Most getters turn missing values into 0, an empty
 * string, an empty list or null. The two static comparators sort by channel position or start time
 * and place missing values last.
 */
package hu.meldalio.tvgo.omw.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.moziarena.util.AdultFilter;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ContentListItem;
import hu.meldalio.tvgo.util.ActivityRouter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;

@Order(elements = {})
public class LiveTvType implements Parcelable, ContentListItem, IOmwContentItem {
    @Element(required = false)
    public String title;

    @Element(required = false)
    public String href;

    @Element(required = false)
    public ImageType image;

    @Element(required = false)
    public String lead;

    @Element(required = false)
    public String baseInfoText;

    @Element(required = false)
    public ChannelType channel;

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

    // Each tag is bound from a repeated element named liveTvType.
    @ElementList(entry = "liveTvType", required = false)
    public List<String> tags;

    @ElementList(entry = "language", required = false)
    public List<String> languages;

    @ElementList(entry = "subtitle", required = false)
    public List<String> subtitles;

    @Attribute(name = "id", required = false)
    public String id;

    @Attribute(name = "externalId", required = false)
    public Integer externalId;

    @Attribute(name = "ageRating", required = false)
    public Integer ageRating;

    @Attribute(name = "releaseYear", required = false)
    protected Integer releaseYear;

    @Attribute(name = "duration", required = false)
    public Integer duration;

    @Attribute(name = "startDate", required = false)
    public Date startDate;

    @Attribute(name = "endDate", required = false)
    public Date endDate;

    @Attribute(name = "price", required = false)
    public Integer price;

    @Attribute(name = "archive", required = false)
    public Integer archive;

    @Attribute(name = "blackout", required = false)
    public Integer blackout;

    @Element(name = "categories", required = false)
    public CategoriesType categories;

    // channelId and channelExternalId are parcelled through ActivityRouter helpers rather than
    // through the MIN_VALUE marker the other Integers use.
    @Attribute(name = "channelId", required = false)
    public Integer channelId;

    @Attribute(name = "channelExternalId", required = false)
    public Integer channelExternalId;

    // None of these four fields is bound from XML or written to the parcel, so an unparcelled copy
    // starts with both flags false and both ints 0.
    public boolean isBigLayout = false;
    public boolean isOpened = false;
    private int isFavorited;
    private int isSubscribed;

    public LiveTvType() {

    }

    // Builds a minimal item that carries only identity and age rating; every other field stays
    // null, so the getters fall back to their defaults.
    public LiveTvType(String ppvId, Integer externalId, Integer ageRating) {
        this.id = ppvId;
        this.externalId = externalId;
        this.ageRating = ageRating;
    }

    // Orders items by channel.position ascending and puts items without a position after those
    // that have one, e.g. positions 3, null, 1 sort as 1, 3, null; both items need a non-null
    // channel.
    public static Comparator<? super LiveTvType> getChannelPositionComparator() {
        return new Comparator<LiveTvType>() {
            @Override
            public int compare(LiveTvType lhs, LiveTvType rhs) {
                int result =0;

                if ((lhs.channel.position == null) && (rhs.channel.position == null)){
                    result=0;
                } else if (lhs.channel.position == null) {
                    result = 1;
                } else if (rhs.channel.position == null) {
                    result = -1;
                } else {
                    result = lhs.channel.position.compareTo(rhs.channel.position);
                }
                return result;
            }
        };
    }

    // Orders items by startDate ascending and puts undated items last; two undated items compare
    // equal, so a stable sort such as Collections.sort keeps their original relative order.
    public static Comparator<? super LiveTvType> getStartDateComparator() {
        return new Comparator<LiveTvType>() {
            @Override
            public int compare(LiveTvType lhs, LiveTvType rhs) {
                int result =0;

                if ((lhs.startDate == null) && (rhs.startDate == null)){
                    result = 0;
                } else if (lhs.startDate == null){
                    result = 1;
                } else if (rhs.startDate == null) {
                    result = -1;
                } else {
                    result = lhs.startDate.compareTo(rhs.startDate);
                }
                return result;
            }
        };
    }

    // Reads fields in exactly the order writeToParcel writes them, because a mismatch would shift
    // every later value; an int of Integer.MIN_VALUE or a long of Long.MIN_VALUE is turned back
    // into null.
    protected LiveTvType(Parcel in) {
        title = in.readString();
        href = in.readString();
        image = in.readParcelable(ImageType.class.getClassLoader());
        lead = in.readString();
        baseInfoText = in.readString();
        channel = in.readParcelable(ChannelType.class.getClassLoader());
        directors = in.createStringArrayList();
        actors = in.createStringArrayList();
        producers = in.createStringArrayList();
        writers = in.createStringArrayList();
        composers = in.createStringArrayList();
        genres = in.createStringArrayList();
        tags = in.createStringArrayList();
        languages = in.createStringArrayList();
        subtitles = in.createStringArrayList();
        id = in.readString();
        externalId = in.readInt();
        if (externalId == Integer.MIN_VALUE) {externalId = null;}
        ageRating = in.readInt();
        if (ageRating == Integer.MIN_VALUE) {ageRating = null;}
        releaseYear = in.readInt();
        if (releaseYear == Integer.MIN_VALUE) {releaseYear = null;}
        duration = in.readInt();
        if (duration == Integer.MIN_VALUE) {duration = null;}
        // Dates travel as epoch milliseconds, and a Date is rebuilt from the long only when the
        // null marker is absent.
        long datetime = in.readLong();
        if (datetime == Long.MIN_VALUE) {startDate = null;} else {startDate = new Date(datetime);}
        datetime = in.readLong();
        if (datetime == Long.MIN_VALUE) {endDate = null;} else {endDate = new Date(datetime);}
        price = in.readInt();
        if (price == Integer.MIN_VALUE) {price = null;}
        archive = in.readInt();
        if (archive == Integer.MIN_VALUE) {archive = null;}
        blackout = in.readInt();
        if (blackout == Integer.MIN_VALUE) {blackout = null;}
        categories = in.readParcelable(CategoriesType.class.getClassLoader());
        channelId = ActivityRouter.readNullableInteger(in, channelId);
        channelExternalId = ActivityRouter.readNullableInteger(in, channelExternalId);
    }

    public static final Creator<LiveTvType> CREATOR = new Creator<LiveTvType>() {
        @Override
        public LiveTvType createFromParcel(Parcel in) {
            return new LiveTvType(in);
        }

        @Override
        public LiveTvType[] newArray(int size) {
            return new LiveTvType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(title);
        parcel.writeString(href);
        parcel.writeParcelable(image, flags);
        parcel.writeString(lead);
        parcel.writeString(baseInfoText);
        parcel.writeParcelable(channel, flags);
        parcel.writeStringList(directors);
        parcel.writeStringList(actors);
        parcel.writeStringList(producers);
        parcel.writeStringList(writers);
        parcel.writeStringList(composers);
        parcel.writeStringList(genres);
        parcel.writeStringList(tags);
        parcel.writeStringList(languages);
        parcel.writeStringList(subtitles);
        parcel.writeString(id);
        // Unboxing a null Integer throws NullPointerException, and the catch writes the
        // Integer.MIN_VALUE null marker in its place; the Date lines below do the same with
        // getTime() and Long.MIN_VALUE.
        try {parcel.writeInt(externalId);} catch (Exception e) {parcel.writeInt(Integer.MIN_VALUE);}
        try {parcel.writeInt(ageRating);} catch (Exception e) {parcel.writeInt(Integer.MIN_VALUE);}
        try {parcel.writeInt(releaseYear);} catch (Exception e) {parcel.writeInt(Integer.MIN_VALUE);}
        try {parcel.writeInt(duration);} catch (Exception e) {parcel.writeInt(Integer.MIN_VALUE);}
        try {parcel.writeLong(startDate.getTime());} catch (Exception e) {parcel.writeLong(Long.MIN_VALUE);}
        try {parcel.writeLong(endDate.getTime());} catch (Exception e) {parcel.writeLong(Long.MIN_VALUE);}
        try {parcel.writeInt(price);} catch (Exception e) {parcel.writeInt(Integer.MIN_VALUE);}
        try {parcel.writeInt(archive);} catch (Exception e) {parcel.writeInt(Integer.MIN_VALUE);}
        try {parcel.writeInt(blackout);} catch (Exception e) {parcel.writeInt(Integer.MIN_VALUE);}
        parcel.writeParcelable(categories, flags);
        ActivityRouter.writeNullableInteger(parcel, channelId);
        ActivityRouter.writeNullableInteger(parcel, channelExternalId);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getHeader() {
        return title;
    }

    // Returns an empty string unless start, end and channel are all present. Otherwise a channel
    // titled m2 becomes the prefix "M2 ", followed by the start as yyyy.MM.dd. HH:mm and the end
    // as -HH:mm, so only the end's time of day is shown.
    @Override
    public String getSubTitle(Context context) {
        String subtitle = "";
        if ((startDate != null) && (endDate != null) && (channel != null)) {

            String channelName = channel.title != null ? (channel.title.toUpperCase(Locale.US) + " ") : "";
            String latterPart = new SimpleDateFormat("yyyy.MM.dd. HH:mm", Locale.US).format(startDate)
                    + new SimpleDateFormat("-HH:mm", Locale.US).format(endDate);
            subtitle = channelName + latterPart;
        }
        return subtitle;
    }

    @Override
    public String getLead() {
        return lead;
    }

    @Override
    public String getImageSrc() {
        return (image != null) ? image.src : null;
    }

    // Wraps the single duration in a list to fit the interface; the list is empty when no duration
    // was parsed.
    @Override
    public List<Integer> getDurations() {
        ArrayList<Integer> durations = new ArrayList<Integer>();
        if (duration != null) {
            durations.add(duration);
        }
        return durations;
    }

    // A missing price counts as 0.
    @Override
    public int getPrice() {
        return (price != null) ? price : 0;
    }

    // The content id is ignored because a live item carries only one price.
    @Override
    public int getPrice(String ppvContentId) {
        return getPrice();
    }

    // Delegates so that both age accessors give the same value, which is 0 when no rating was
    // parsed.
    @Override
    public int getAgeRating() {
        return getAgeRate();
    }

    @Override
    public long getStartTime() {
        return (startDate != null) ? startDate.getTime() : 0L;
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
    public String getGenre() {
        // Returns only the first genre, or null when the list is missing or empty.
        return (genres != null && !genres.isEmpty()) ? genres.get(0) : null;
    }

    @Override
    public String getOriginalTitle() {
        return title;
    }

    @Override
    public String getContentType() {
        return null;
    }

    // Only the value 1 counts as blacked out; null, 0 or any other number gives false, and
    // isArchive below follows the same rule.
    @Override
    public boolean isBlackOut() {
        return blackout != null && blackout == 1;
    }

    @Override
    public int getSearchIcondrawable() {
        return R.drawable.teve_szurke;
    }

    @Override
    public int getAgeRate() {
        return (ageRating != null) ? ageRating : 0;
    }


    @Override
    public String getBaseInfoText() {
        return baseInfoText;
    }

    @Override
    public boolean isFavoritable() {
        return false;
    }

    @Override
    public int getLikes() {
        return 0;
    }

    @Override
    public Double getScore() {
        return null;
    }

    @Override
    public boolean isArchive() {
        return archive != null && archive == 1;
    }

    // Formatting is left to ActivityRouter.formatDate and the result is upper-cased in the device
    // locale; it is empty when there is no start date.
    @Override
    public String getSportEventSubtitle() {
        return (startDate != null) ?
                ActivityRouter.formatDate(startDate).toUpperCase(Locale.getDefault()) : "";
    }

    // Falls back to "-" only when no channel is attached; a channel without a title still yields
    // null.
    @Override
    public String getChannelTitle() {
        return (channel != null) ? channel.title : "-";
    }

    @Override
    public Collection<TrailerType> getTrailers() {
        return Collections.emptyList();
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

    @Override
    public boolean isSubTitleAllowed() {
        return true;
    }

    @Override
    public List<VersionType> getVersions() {
        return null;
    }

    @Override
    public String getHref() {
        return href;
    }

    // An empty or missing category list is reported as null rather than as an empty list, so
    // callers only have to test for null.
    @Override
    public List<String> getCategories() {
        return (categories != null && categories.category != null && !categories.category.isEmpty()) ? categories.category : null;
    }

    @Override
    public String getChannelOmwId() {
        return (channel != null) ? channel.id : null;
    }

    // A missing channel or position yields 0 instead of null.
    public Integer getChannelPosition() {
        return (channel != null) && (channel.position != null) ? channel.position : 0;
    }

    // Prefers the nested channel's externalId and falls back to the channelExternalId attribute,
    // e.g. a channel externalId of null with channelExternalId 42 gives "42"; the result is null
    // when both are absent.
    @Override
    public String getChannelMEMId() {
        return (channel != null) && (channel.externalId != null) ? channel.externalId.toString() :
                (channelExternalId != null) ? channelExternalId.toString() : null;
    }

    @Override
    public List<IOmwContentItem> getRelatedContents() {
        return null;
    }

    @Override
    public int getRelatedContentCount() {
        return 0;
    }

    // True only when a channel exists and its isMTOnly flag equals 1.
    @Override
    public boolean isMTOnly() {
        return (channel != null) && (channel.isMTOnly != null) && channel.isMTOnly == 1;
    }

    @Override
    public boolean isFavorite() {
        return false;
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
    public String getBadge() {
        return null;
    }

    @Override
    public int getReleaseYear() {
        return (releaseYear != null) ? releaseYear : 0;
    }

    // Returns either an empty list or a one-element list holding externalId as decimal text, e.g.
    // 1234 gives ["1234"].
    @Override
    public List<String> getExternalIds() {
        ArrayList<String> ids = new ArrayList<>();
        if (externalId != null) {
            ids.add("" + externalId);
        }
        return ids;
    }

    // The decision is delegated to AdultFilter with this item as its input.
    @Override
    public boolean isCoverRequired() {
        return AdultFilter.isCoverRequired(this);
    }

    // Uses a half-open window: true from startDate inclusive up to endDate exclusive; both dates
    // are expected to be set.
    @Override
    public boolean isNow() {
        Date now = new Date();
        return now.getTime() >= startDate.getTime() && now.before(endDate);
    }

    // True from endDate onward, so at the exact end instant isNow is false and isFinished is true.
    @Override
    public boolean isFinished() {
        Date now = new Date();
        return now.getTime() >= endDate.getTime();
    }
}
