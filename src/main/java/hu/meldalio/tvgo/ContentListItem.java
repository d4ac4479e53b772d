package hu.meldalio.tvgo;

/**
 * An item that the classic content lists show (implemented by the OMW live TV entries): its id,
 * age rating, start time and whether it is blacked out or in the archive.
 */
public interface ContentListItem {

    String getId();

    int getAgeRating();

    long getStartTime();

    boolean isBlackOut();

    boolean isArchive();
}
