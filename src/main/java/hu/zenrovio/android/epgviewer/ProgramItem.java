/*
 * Holds one program of the EPG grid as public fields and exposes them through the ICoverable and
 * IEPGContentType getters. Drawing state such as the cover position, scale and alpha sits next to
 * the program data, and equals and hashCode use matching field sets. Most getters return a field
 * unchanged; getChannelTitle returns a constant, getChannelPosition parses a string, and
 * isCoverRequired defers to AdultFilter.
 */
package hu.zenrovio.android.epgviewer;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import hu.meldalio.tvgo.util.AdultFilter;
import hu.meldalio.tvgo.util.ICoverable;
import hu.meldalio.tvgo.util.IEPGContentType;

public class ProgramItem implements ICoverable, IEPGContentType {
    public String contentName;
    public float durationHours;
    public float startHour;
    public int hour;
    public int minute;
    public int day;
    public String channelPosition;
    public String imageUrl;
    public float coverX;
    public float coverY;
    public float coverScale;
    public float coverAlpha;

    public boolean nowAiring;

    public Drawable cover;

    public boolean archive;
    public String href;
    public boolean blackOut;
    public float endHour;
    public String contentId;
    public int ageRating;
    public boolean finished;
    public String channelMemId;
    public Integer channelOmwId;
    public long startTime;
    public boolean mtOnly;

    public String tag;

    /**
     * Floats go through Float.compare, so NaN equals NaN and 0.0f differs from -0.0f. The drawn
     * bounds, nowAiring, finished and tag are not compared. Keep this field set in step
     * with hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass is compared, a subclass instance never equals a plain ProgramItem.
        if (o == null || getClass() != o.getClass()) return false;

        ProgramItem that = (ProgramItem) o;

        if (Float.compare(that.durationHours, durationHours) != 0) return false;
        if (Float.compare(that.startHour, startHour) != 0) return false;
        if (hour != that.hour) return false;
        if (minute != that.minute) return false;
        if (day != that.day) return false;
        if (archive != that.archive) return false;
        if (blackOut != that.blackOut) return false;
        if (Float.compare(that.endHour, endHour) != 0) return false;
        if (ageRating != that.ageRating) return false;
        if (startTime != that.startTime) return false;
        if (mtOnly != that.mtOnly) return false;
        if (contentName != null ? !contentName.equals(that.contentName) : that.contentName != null)
            return false;
        if (channelPosition != null ? !channelPosition.equals(that.channelPosition) : that.channelPosition != null)
            return false;
        if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null)
            return false;
        if (cover != null ? !cover.equals(that.cover) : that.cover != null) return false;
        if (href != null ? !href.equals(that.href) : that.href != null) return false;
        if (contentId != null ? !contentId.equals(that.contentId) : that.contentId != null)
            return false;
        if (channelMemId != null ? !channelMemId.equals(that.channelMemId) : that.channelMemId != null)
            return false;
        return channelOmwId != null ? channelOmwId.equals(that.channelOmwId) : that.channelOmwId == null;

    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, each folded in with the multiplier 31; a null reference
        // adds 0.
        int result = contentName != null ? contentName.hashCode() : 0;
        // +0.0f and -0.0f both hash to 0, because != treats them as equal while equals tells them
        // apart, so equal objects still get equal hashes. NaN is not equal to zero, so it hashes
        // through floatToIntBits to its single canonical NaN value, which matches Float.compare
        // treating NaN as equal to NaN.
        result = 31 * result + (durationHours != +0.0f ? Float.floatToIntBits(durationHours) : 0);
        result = 31 * result + (startHour != +0.0f ? Float.floatToIntBits(startHour) : 0);
        result = 31 * result + hour;
        result = 31 * result + minute;
        result = 31 * result + day;
        result = 31 * result + (channelPosition != null ? channelPosition.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (cover != null ? cover.hashCode() : 0);
        result = 31 * result + (archive ? 1 : 0);
        result = 31 * result + (href != null ? href.hashCode() : 0);
        result = 31 * result + (blackOut ? 1 : 0);
        result = 31 * result + (endHour != +0.0f ? Float.floatToIntBits(endHour) : 0);
        result = 31 * result + (contentId != null ? contentId.hashCode() : 0);
        result = 31 * result + ageRating;
        result = 31 * result + (channelMemId != null ? channelMemId.hashCode() : 0);
        result = 31 * result + (channelOmwId != null ? channelOmwId.hashCode() : 0);
        // Folds the long into an int the same way Long.hashCode does: startTime 0x100000002 gives
        // 0x100000002 ^ 0x1 = 0x100000003, which the cast turns into 3.
        result = 31 * result + (int) (startTime ^ (startTime >>> 32));
        result = 31 * result + (mtOnly ? 1 : 0);
        return result;
    }

    @Override
    public String getContentName() {
        return contentName;
    }

    @Override
    public String getChannelTitle() {
        // Always "-", whatever the fields hold.
        return "-";
    }

    @Override
    public Integer getChannelPosition() {
        // Null or empty gives 0, and "12" gives 12; a non-numeric string makes Integer.parseInt
        // throw NumberFormatException.
        return !TextUtils.isEmpty(channelPosition) ? Integer.parseInt(channelPosition) : 0;
    }

    @Override
    public boolean isCoverRequired() {
        // AdultFilter decides this from the item itself.
        return AdultFilter.isCoverRequired(this);
    }

    @Override
    public boolean isBlackOut() {
        return blackOut;
    }

    @Override
    public boolean isArchive() {
        return archive;
    }

    @Override
    public String getHref() {
        return href;
    }

    @Override
    public int getAgeRating() {
        return ageRating;
    }

    @Override
    public int getAgeRate() {
        // Returns the same value as getAgeRating; both interface methods read ageRating.
        return ageRating;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public String getId() {
        // The id is contentId.
        return contentId;
    }

    @Override
    public boolean isNow() {
        return nowAiring;
    }
    @Override
    public boolean isFinished(){
        return finished;
    }

    @Override
    public String getChannelMEMId() {
        return channelMemId;
    }

    @Override
    public Integer getChannelOmwId() {
        return channelOmwId;
    }

    @Override
    public boolean isMTOnly() {
        return mtOnly;
    }
}
