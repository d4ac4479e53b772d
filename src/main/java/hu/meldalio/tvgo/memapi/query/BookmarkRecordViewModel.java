package hu.meldalio.tvgo.memapi.query;

/**
 * What the player needs to store a bookmark: a fresh stream per playback, then the record.
 */
public interface BookmarkRecordViewModel {

    void sendRecord(int rangeTime, String mediaId, int bookmarkType);

    void reset();
}
