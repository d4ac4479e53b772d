/*
 * Wraps a CMS WidgetItem with view state (position, label, selected, subscribed, favorited,
 * flagged, hidden) and an image ratio, and derives display values from it: image URLs, live time
 * labels, progress, prices and version ids. Almost every accessor tolerates a null item and
 * returns an empty string, null, false or 0 instead. applySubscription and applyFavorited
 * recompute their flags from channel lists by matching each channel id to the item's
 * channelExternalId. Time helpers read the system clock on every call, so their results drift
 * between calls. Only the item and the image ratio travel through a Parcel, so the other state
 * restarts at its defaults after unparceling.
 */
package hu.meldalio.tvgo.cms.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.cms.model.WidgetItem;
import hu.meldalio.tvgo.cms.serialization.CmsConstants;
import hu.meldalio.tvgo.memapi.entity.Channel;
import hu.meldalio.tvgo.util.AdultFilter;
import hu.meldalio.tvgo.util.ICoverable;
import hu.meldalio.tvgo.util.ImageUrlBuilder;
import hu.meldalio.tvgo.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class WidgetItemWrapper implements Parcelable, ICoverable {
    /**
     * Set, copied, hashed and compared, but no getter reads it here.
     */
    private long position;
    private final WidgetItem item;
    private String label;
    private boolean selected;
    private boolean subscribed;
    private boolean favorited;
    private boolean flagged;
    private boolean hidden;

    /**
     * Chooses which image field getImageUrl builds a URL from; null falls back to the wide image.
     */
    private CmsConstants.ImageRatio imageType;

    /**
     * Nonzero only for LIVE_TV items that have both a start and an end time; any other item gives
     * 0.
     */
    private long liveDurationMillis() {
        if (item != null && item.type != null) {
            if (item.type == WidgetItem.WidgetItemType.LIVE_TV && item.startTime != null && item.endTime != null)
                return item.endTime.getTime() - item.startTime.getTime();
        }
        return 0;
    }

    private long liveDurationMinutes() {
        // Integer division truncates, e.g. 5,999,999 ms gives 99 minutes.
        return liveDurationMillis() / 60000L;
    }

    /**
     * Returns -1 when there is no end time or it has already passed.
     */
    private long remainingMinutes() {
        long now = new Date().getTime();

        if (item != null && item.endTime != null && item.endTime.getTime() > now) {
            // Adds one to the truncated count, so 90 s left gives 1 + 1 = 2 and 30 s left gives 0
            // + 1 = 1.
            return (item.endTime.getTime() - now) / 60000L + 1;
        } else
            return -1;
    }

    /**
     * Goes through the private constructor, so flags start false, label null and position 0.
     */
    public static WidgetItemWrapper create(WidgetItem item, CmsConstants.ImageRatio imageType) {
        return new WidgetItemWrapper(item, imageType);
    }

    /**
     * Requires item and item.wide to be non-null; getImageUrl checks wide before calling this.
     */
    private String buildWideImageUrl(int width, View targetView ) {
        return ImageUrlBuilder.buildURL(item.wide.src, width, targetView);
    }

    private WidgetItemWrapper(WidgetItem item, CmsConstants.ImageRatio imageType) {
        this.item = item;
        this.imageType = imageType;
    }

    public WidgetItemWrapper(Parcel in) {
        // Reads in the same order writeToParcel writes: the item first, then the ratio enum.
        this.item = in.readParcelable(WidgetItem.class.getClassLoader());
        this.imageType = Utils.readEnumFromParcel(in, CmsConstants.ImageRatio.class);
    }

    public static final Creator<WidgetItemWrapper> CREATOR = new Creator<WidgetItemWrapper>() {
        @Override
        public WidgetItemWrapper createFromParcel(Parcel in) {
            return new WidgetItemWrapper(in);
        }

        @Override
        public WidgetItemWrapper[] newArray(int size) {
            return new WidgetItemWrapper[size];
        }
    };

    public String getProduceDate() {
        if (item != null) {
            return item.produceDate;
        }
        return "";
    }

    public List<WidgetItem.Version> getVersions() {
        if( item != null ) {
            return item.versions;
        }

        return null;
    }

    /**
     * Prefers the external ids of all versions; with no versions it falls back to the item's own
     * externalId as a one-element list, and otherwise returns null.
     */
    public List<String> getVersionExternalIds() {
        if(item != null) {
            List<WidgetItem.Version> versions = getVersions();

            if(versions != null && versions.size() > 0) {
                List<String> versionIds = new ArrayList<>();

                for(WidgetItem.Version version : versions) {
                    versionIds.add(version.externalId);
                }

                return versionIds;
            } else if(item.externalId != null){
                List<String> versionIds = new ArrayList<>();
                versionIds.add(String.valueOf(item.externalId));

                return versionIds;
            }
        }

        return null;
    }

    public Date getStartTime() {
        if (item != null) {
            return item.startTime;
        }

        return null;
    }

    public Date getEndTime() {
        if (item != null) {
            return item.endTime;
        }

        return null;
    }

    public Integer getChannelId() {
        if (item != null) {
            return item.channelId;
        }

        return null;
    }

    public String getChannelExternalId() {
        if (item != null) {
            return item.channelExternalId;
        }

        return null;
    }

    public String getChannelTitle(){
        if (item != null) {
            return item.channelTitle;
        }

        return null;
    }

    public Integer getChannelPosition() {
        if (item != null) {
            return item.channelPosition;
        }

        return null;
    }

    public boolean isAvailable() {
        if ( item != null && item.tAvailable != null ) {
            // Only the text "1", compared ignoring case, counts as available; any other value or
            // null is false.
            return item.tAvailable.equalsIgnoreCase("1");
        }

        return false;
    }

    public boolean isSubscribed() {
        return this.subscribed;
    }

    public boolean isFavorited() {
        return this.favorited;
    }

    public boolean isEnded() {
        Date today = new Date();

        // Reaching the end time itself counts as ended, which matches isLiveAt treating the end as
        // exclusive.
        return item != null && item.endTime != null && today.getTime() >= item.endTime.getTime();
    }

    public boolean isFlagged() {
        return this.flagged;
    }

    public List<String> getTags() {
        if(item != null) {
            return item.tags;
        }

        return null;
    }

    public String getChannelTitleWithTime() {
        if (this.item !=null && this.item.type == WidgetItem.WidgetItemType.LIVE_TV){
            return this.item.channelTitle + " | " + getTimeLabel();
        }

        return "";
    }

    public boolean isHidden() {
        return this.hidden;
    }

    /**
     * Resets the flag and then sets it only if some channel id equals the item's channelExternalId
     * with issubscribed equal to 1; returns this for chaining.
     */
    public WidgetItemWrapper applySubscription(List<Channel> subscribedChannels) {
        boolean isSubscribed = this.subscribed;       // previous state
        this.subscribed = false;

        if (subscribedChannels != null && subscribedChannels.size() > 0) {
            for (Channel subscribedChannel : subscribedChannels) {
                // Each channel's id and issubscribed are dereferenced, so they must be non-null,
                // and item must be non-null once the list has entries.
                if (subscribedChannel.id.equals(this.item.channelExternalId) &&
                        subscribedChannel.issubscribed.intValue() == 1) {
                    this.subscribed = true;
                    break;
                }
            }
        }

        return this;
    }

    public WidgetItem getItem() {
        return item;
    }

    public String getLabel() {return label;}

    /** START OF ICOVERABLE INTERFACE */

    @Override
    public int getAgeRate()
    {
        if (this.item != null && this.item.ageRating != null) {
            // Maps the rating enum to its declaration index, so a missing rating and the first
            // enum constant both give 0.
            return this.item.ageRating.ordinal();
        }
        return 0;
    }

    @Override
    public boolean isCoverRequired()
    {
        // Hands this wrapper to AdultFilter as the coverable, which reads back getAgeRate.
        return AdultFilter.isCoverRequired(this);
    }

    /** END OF ICOVERABLE INTERFACE */

    public String getChannelIconUrl(int width ) {
        if (this.item != null && this.item.channelImageIconSrc != null) {
            // A width of 0 is replaced by the application-wide channel logo width.
            return ImageUrlBuilder.buildURL(this.item.channelImageIconSrc, (width == 0) ? OTTClientApplication.epgChannelLogoWidth : width, null);
        }

        return "";
    }

    /**
     * Builds the URL from the image field matching imageType, returning an empty string whenever
     * that field is missing.
     */
    public String getImageUrl(int width, View targetView) {
        if (this.item != null) {
            if (this.imageType != null) {
                switch (this.imageType) {
                    case WIDE:
                        if (this.item.wide != null)
                            return buildWideImageUrl(width, targetView);
                        else
                            return "";

                    // These ratios have no image field on the item and always yield an empty
                    // string.
                    case TITLE:
                    case HEADER:
                    case SMARTTV:
                        return "";

                    case POSTER:
                        if (this.item.poster != null)
                            return ImageUrlBuilder.buildURL(this.item.poster.src, width, targetView);
                        else
                            return "";

                    case PKG_ICON:
                        return "";

                    case ICON:
                        if (this.item.icon != null)
                            return ImageUrlBuilder.buildURL(this.item.icon.src, width, targetView);
                        else
                            return "";

                    case PKG_LIST:
                        return "";

                    case ULTRA_WIDE:
                        if (this.item.ultra_wide != null)
                            return ImageUrlBuilder.buildURL(this.item.ultra_wide.src, width, targetView);
                        else
                            return "";

                    case FULL_PAGE_WIDE:
                        if (this.item.full_page_wide != null)
                            return ImageUrlBuilder.buildURL(this.item.full_page_wide.src, width, targetView);
                        else
                            return "";

                    case HALF_PAGE_WIDE:
                        if (this.item.half_page_wide != null)
                            return ImageUrlBuilder.buildURL(this.item.half_page_wide.src, width, targetView);
                        else
                            return "";

                    default:
                        // Any ratio not listed above falls back to the wide image, like a null
                        // ratio does.
                        if (this.item.wide != null)
                            return buildWideImageUrl(width, targetView);
                        else
                            return "";
                }
            } else {
                if (this.item.wide != null)
                    return buildWideImageUrl(width, targetView);
            }
        }

        return "";
    }

    public String getDurationText(Context context) {
        if (this.item != null && this.item.duration != null && this.item.duration > 0 && context != null) {
            // Fills the minute count into the minute_postfix format; a null, zero or negative
            // duration, or no context, gives an empty string.
            return String.format(context.getString(R.string.minute_postfix), this.item.duration);
        }

        return "";
    }

    public String getImageUrlForView(View targetView) {
        // Uses the measured width, which is 0 until the view has been measured.
        return getImageUrl(targetView.getMeasuredWidth(), targetView);
    }

    /**
     * Requires a non-null item; returns 0 when no version matches, when the last match has no
     * price, or when there are no versions.
     */
    public int getVersionPrice(String siteCode) {
        List<WidgetItem.Version> versions = this.item.versions;
        int price = 0;

        if (versions != null && !this.item.versions.isEmpty()) {
            Iterator<WidgetItem.Version> iterator = this.item.versions.iterator();
            // the last matching version decides; a match without a price resets the result to 0
            while (iterator.hasNext()) {
                WidgetItem.Version version = iterator.next();
                if (version.externalId != null) {
                    // String.valueOf turns a null siteCode into the text "null" rather than
                    // failing.
                    if (version.externalId.equals(String.valueOf(siteCode))) {
                        price = 0;
                        if (version.price != null) {
                            try {
                                // Strips every non-digit before parsing, e.g. " 1 290 Ft" becomes
                                // "1290"; text with no digits leaves an empty string, which fails
                                // to parse.
                                price = Integer.parseInt(version.price.trim().replaceAll("[\\D.]", ""));
                            } catch (NumberFormatException exception) {
                                // -1 marks an unparsable price, separate from 0 for a missing one.
                                price = -1;
                            }
                        }
                    }
                }
            }
        }

        return price;
    }

	/**
	 * Same matching as applySubscription but on isfavorited; a null list only clears the flag.
	 */
	public WidgetItemWrapper applyFavorited(List<Channel> favoritedChannels) {
        boolean isFavorited = this.favorited;       // previous state
        this.favorited = false;

        if (favoritedChannels != null) {
            for (Channel favoritedChannel : favoritedChannels) {
                if (favoritedChannel.id.equals(this.item.channelExternalId) &&
                        favoritedChannel.isfavorited.intValue() == 1) {
                    this.favorited = true;
                    break;
                }
            }
        }

        return this;
    }

    /**
     * Requires a non-null context; season is passed as the format argument of the resource string.
     */
    public String getSeasonTitle(Context context) {
        if (item != null)
            return context.getString(R.string.series_season_number_title, this.item.season);
        else
            return null;
    }

    public String getSeasonEpisodeTitle(Context context) {
        if (item != null)
            return context.getString(R.string.series_season_episode_number_title, this.item.season, this.item.episode);
        else
            return null;
    }

    /**
     * SEASON and EPISODE give their number followed by a localized postfix; other or null types
     * give an empty string.
     */
    public String getTypeTitle(Context context) {
        if (this.item != null && context != null) {
            if (item.type != null)
            switch (item.type) {
                case SEASON:
                    return this.item.season + context.getString(R.string.season_title_postfix);
                case EPISODE:
                    return this.item.episode + context.getString(R.string.episode_title_postfix);
            }

            return "";
        }

        return "";
    }

    /**
     * The number a season or episode is listed under (getTypeTitle formats it), null for others.
     */
    public Integer getValue() {
        if (item == null || item.type == null) {
            return null;
        }
        switch (item.type) {
            case SEASON:
                return item.season;
            case EPISODE:
                return item.episode;
            default:
                return null;
        }
    }

    /**
     * Like getTimeLabel but with a bar between day and time, followed by " - " and the end time.
     */
    public String getTimeRangeSeparated() {
        if (this.item != null && this.item.type == WidgetItem.WidgetItemType.LIVE_TV && this.item.startTime != null) {

            String dayLabel;

            switch (dayOffset()) {
                case -1:
                    dayLabel = "Tegnap |" + Utils.formatTimeToString(item.startTime);
                    break ;

                case 0:
                    dayLabel = "Ma |" + Utils.formatTimeToString(item.startTime);
                    break ;

                case 1:
                    dayLabel = "Holnap |" + Utils.formatTimeToString(item.startTime);
                    break ;
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    // Puts a bar between the day and time parts by replacing each space in the
                    // day-time form.
                    dayLabel = Utils.formatDayTimeToString(item.startTime).replace(" "," | ");
                    break ;
                default:
                    // Offsets below -1 or above 6 fall back to the full date form.
                    dayLabel = Utils.formatDateToStringSeparated(item.startTime);
                    break ;
            }
            return dayLabel + " - " + Utils.formatTimeToString(item.endTime);
        }

        return "";
    }

    /**
     * Offsets -1, 0 and 1 get a fixed day prefix before the start time, 2 to 6 use the day-time
     * form, and anything else, including older past days, the full date.
     */
    public String getTimeLabel() {
        if(this.item !=null && this.item.type == WidgetItem.WidgetItemType.LIVE_TV && this.item.startTime != null) {

            switch (dayOffset()) {
                case -1:
                    return "Tegnap " + Utils.formatTimeToString(item.startTime);
                case 0:
                    return "Ma " + Utils.formatTimeToString(item.startTime);
                case 1:
                    return "Holnap " + Utils.formatTimeToString(item.startTime);
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    return Utils.formatDayTimeToString(item.startTime);
                default:
                    return Utils.formatDateToString(item.startTime);
            }
        }
        return "";
    }

    /**
     * Requires item.startTime to be non-null; callers check it first. Negative results are past
     * days, positive ones future days, 0 is today.
     */
    protected int dayOffset(){
        Calendar nowCal = Calendar.getInstance();
        int nowDay = nowCal.get(Calendar.DAY_OF_YEAR);

        Calendar itemCal = Calendar.getInstance();
        itemCal.setTimeInMillis(item.startTime.getTime());
        int itemDay = itemCal.get(Calendar.DAY_OF_YEAR);

        int nowYear = nowCal.get(Calendar.YEAR);
        int itemYear = itemCal.get(Calendar.YEAR);

        // Across a year boundary, DAY_OF_YEAR values cannot be subtracted, so whole days are
        // counted by stepping instead; the last day of one year to the first day of the next gives
        // 1.
        if (nowYear > itemYear) {
            return -daysBetween(itemCal, nowCal);
        } else if (nowYear < itemYear) {
            return daysBetween(nowCal, itemCal);
        }

        // Within the same year the day-of-year difference is the offset, e.g. day 120 for the item
        // and day 118 now gives 2.
        return itemDay - nowDay;
    }

    /**
     * Steps forward one day from the start midnight until reaching the end midnight; returns 0 if
     * start is not before end.
     */
    private int daysBetween(Calendar startDate, Calendar endDate) {
        Calendar date = startOfDay(startDate);
        Calendar endDay = startOfDay(endDate);
        int daysBetween = 0;

        while (date.before(endDay)) {
            date.add(Calendar.DATE, 1);
            daysBetween++;
        }

        return daysBetween;
    }

    private Calendar startOfDay(Calendar calendar) {
        // Works on a fresh calendar in the default time zone, so the caller's calendar stays
        // unchanged.
        Calendar start = Calendar.getInstance();
        start.setTime(calendar.getTime());

        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);

        return start;
    }

    public float getLiveProgress() {
        float liveProgress = 0;

        if (this.item != null && this.item.type == WidgetItem.WidgetItemType.LIVE_TV) {
            // Elapsed minutes as a share of the whole, e.g. a 60-minute show with 15 minutes left
            // gives (60 - 15) / 60 * 100 = 75.
            liveProgress = (liveDurationMinutes() -  remainingMinutes()) / (float)liveDurationMinutes() * 100;
        }

        return liveProgress;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isArchive() {
        // A null Boolean counts as false; the same holds for isBlackout.
        return this.item != null && this.item.isArchive != null && this.item.isArchive;
    }

    public boolean isBlackout() {
        return this.item != null && this.item.isBlackout != null && this.item.isBlackout;
    }

    public String getTitle() {
        if (this.item !=null ){
            return this.item.title;
        }

        return "";
    }

    public String getBaseInfoText(){
        if (this.item !=null ){
            return this.item.baseinfotext;
        }

        return "";
    }


    public boolean hasTrailer(){
        if (this.item !=null ){
            // TextUtils.isEmpty treats both null and "" as no trailer.
            return !TextUtils.isEmpty(this.item.trailer);
        }

        return false;
    }

    public String getLead(){
        if (this.item !=null ){
            return this.item.lead;
        }

        return "";
    }

    public int getAgeRatingTextId(){
        // Maps the numeric age rate to a text resource id through AdultFilter.
        return AdultFilter.getAgerateTextId(getAgeRate() );
    }

    public List<String> getDirectors(){
        if (this.item !=null ){
            return this.item.directors;
        }

        return null;
    }

    public List<String> getActors(){
        if (this.item !=null ){
            return this.item.actors;
        }

        return null;
    }

    public String getProduceDateText(){
        if (this.item !=null ){
            return this.item.produceDate;
        }

        return "";
    }

    public String getIconUrl(){
        if (this.item !=null && this.item.icon != null){
                return ImageUrlBuilder.buildURL(this.item.icon.src, OTTClientApplication.epgChannelLogoWidth, null);
        }

        return "";
    }

    public String getTimeRangeText(){
        if (this.item != null && this.item.type != null ) {
            switch (this.item.type) {
                case LIVE_TV:
                    // Only LIVE_TV items get "start - end | first genre"; every other type falls
                    // through to an empty string.
                    return Utils.formatTimeToString(item.startTime) + " - " + Utils.formatTimeToString(item.endTime) + " | " + getFirstGenre();
            }

            return "";
        }

        return "";
    }

    public List<String> getGenres(){
        if (this.item != null && this.item.genres != null){
            return item.genres;
        }

        return null;
    }

    public String getFirstGenre(){
        if (this.item != null && this.item.genres != null && this.item.genres.size() > 0){
            return item.genres.get(0);
        }

        return "";
    }

    public String getArticleText(){
        if (this.item != null && this.item.type != null) {
            switch (this.item.type) {
                // Only ARTICLE items expose their baseinfotext as article text.
                case ARTICLE:
                    return item.baseinfotext;
            }

            return "";
        }

        return "";
    }

    /**
     * A crosslink leads from a content page to another one: the item has a type and a page url.
     */
    public boolean isCrosslink() {
        return getType() != null && getUrl() != null;
    }

    public WidgetItem.WidgetItemType getType(){
        if (this.item != null ) {
                return item.type;
        }

        return null;
    }

    public String getUrl(){
        if (this.item != null ) {
            return item.url;
        }

        return null;
    }

    public String getShortTitle(){
        if (this.item != null && this.item.type != null) {
            switch (this.item.type) {
                case LIVE_TV:
                    return item.channelTitle ;
                case SEASON:
                    // Season number followed by a fixed suffix.
                    return item.season + ". \u00c9VAD";
                default:
                    return "";
            }
        }

        return "";
    }

    public boolean isLiveNow() {
        return isLiveAt(new Date().getTime());
    }

    private boolean isLiveAt(long timeStamp){
        if (this.item != null && this.item.type != null) {
            if (this.item.type == WidgetItem.WidgetItemType.LIVE_TV && this.item.startTime != null && this.item.endTime != null) {
                Date date = new Date(timeStamp);
                // The start is inclusive and the end exclusive, so the exact end moment is no
                // longer live.
                return (date.getTime() >= this.item.startTime.getTime() && date.before(this.item.endTime));
            }
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the item and image ratio are written, in the order the Parcel constructor reads
        // them back.
        dest.writeParcelable(this.item, flags);
        Utils.writeEnumToParcel(dest, this.imageType);
    }

    public WidgetItemWrapper(WidgetItemWrapper other) {
        // The item reference is shared with the source, not copied.
        this.item = other.item;
        this.imageType = other.imageType;
        this.label = other.label;
        this.selected = other.selected;
        this.subscribed = other.subscribed;
        this.favorited = other.favorited;
        this.flagged = other.flagged;
        this.position = other.position;
    }


    public String getBodyPublic() {
        if (this.item != null ) {
            return item.bodyPublic;
        }

        return null;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal wrappers also hash alike.
        return Objects.hash(item, imageType, label, selected, subscribed, favorited, flagged, position);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WidgetItemWrapper that = (WidgetItemWrapper) o;
        return selected == that.selected &&
                subscribed == that.subscribed &&
                favorited == that.favorited &&
                position == that.position &&
                flagged == that.flagged &&
                Objects.equals(item, that.item) &&
                imageType == that.imageType &&
                Objects.equals(label, that.label);
    }
}
