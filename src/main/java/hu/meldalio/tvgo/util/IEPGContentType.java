/*
 * Read-only view of a programme entry: link, ids, channel details and position, start time, name,
 * age rating and status flags.
 */
package hu.meldalio.tvgo.util;

public interface IEPGContentType {
    String getHref();

    String getId();

    Integer getChannelOmwId();

    String getChannelMEMId();

    String getChannelTitle();

    long getStartTime();

    String getContentName();

    boolean isArchive();

    boolean isNow();

    boolean isFinished();

    int getAgeRating();

    boolean isBlackOut();

    boolean isMTOnly();
    
    Integer getChannelPosition();
}
