package hu.meldalio.tvgo;

/**
 * An item that the classic content lists show (implemented by the OMW live TV entries): its id,
 * age rating, start time, channel, and whether it is blacked out, in the archive, for MT
 * subscribers only, running now or finished.
 */
public interface ContentListItem {

    String getId();

    int getAgeRating();

    long getStartTime();

    boolean isBlackOut();

    boolean isArchive();

    String getChannelTitle();

    String getChannelOmwId();

    String getChannelMEMId();

    boolean isMTOnly();

    boolean isNow();

    boolean isFinished();
}
