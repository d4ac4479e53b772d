/*
 * Defines the accessors that a content item exposes on top of the AgeRated contract. They cover
 * titles, images, people, genres, prices, versions, trailers and related items, along with
 * favourite and subscription flags.
 */
package hu.meldalio.tvgo.omw.entity;

import android.content.Context;

import hu.meldalio.tvgo.util.AgeRated;

import java.util.Collection;
import java.util.List;

public interface IOmwContentItem extends AgeRated
{
    public abstract String getContentId();

    public abstract String getOriginalTitle();

    public abstract String getContentName();

    public abstract String getSportEventSubtitle();

    public abstract int getReleaseYear();

    public abstract String getImageSrc();

    public abstract String getLead();

    public abstract String getBadge();

    public abstract Double getScore();

    public abstract List<String> getCategories();

    public abstract String getGenre();

    public abstract List<String> getActors();

    public abstract List<String> getDirectors();

    /**
     * Favourite and subscription state are set as an int but read as a boolean; how the int maps
     * to the boolean is up to each implementation.
     */
    public abstract void setFavorite( int isFavorite );

    public abstract boolean isFavorite();

    public abstract void setSubscribed( int isSubscribed );

    public abstract boolean isSubscribed();

    public abstract int getRelatedContentCount();

    public abstract int getLikes();

    public abstract String getBaseInfoText();

    public abstract String getHeader();

    public abstract List<String> getExternalIds();

    public abstract List<Integer> getDurations();

    public abstract List<String> getGenres();

    public abstract Collection<TrailerType> getTrailers();

    /**
     * Related items are returned as the same interface, so callers can handle them through the
     * same accessors.
     */
    public abstract List<? extends IOmwContentItem> getRelatedContents();

    public abstract int getSearchIcondrawable();

    public abstract List<VersionType> getVersions();

    public abstract int getPrice();

    /**
     * This overload of getPrice takes a version name to price one version; the no-argument form
     * leaves that choice to the implementation.
     */
    public abstract int getPrice( String wantedVersion );

    public abstract String getSubTitle( Context context );

    public abstract String getContentType();

    public abstract boolean isFavoritable();

    public abstract boolean isSubTitleAllowed();

    public abstract String getHref();
}
