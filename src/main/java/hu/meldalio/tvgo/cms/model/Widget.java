/*
 * Describes one CMS widget on a page: its type, title, more link, paging numbers, branding,
 * filters, and the items and epg items it shows. Gson fills it from the page response, and the
 * Parcelable code lets it travel inside PageResponse.Data. The parcel constructor and
 * writeToParcel handle the fields in one fixed order that differs from the declaration order, so
 * the two must be edited together. WidgetEntity turns a Widget into a display row, reading its
 * type, title, more, limit and both item lists.
 */
package hu.meldalio.tvgo.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import hu.meldalio.tvgo.util.Utils;

import java.util.List;

public class Widget implements Parcelable {

    /**
     * Used by createTypedArrayList in PageResponse.Data to rebuild each widget of a page.
     */
    public static final Creator<Widget> CREATOR = new Creator<Widget>() {
        @Override
        public Widget createFromParcel(Parcel in) {
            return new Widget(in);
        }

        @Override
        public Widget[] newArray(int size) {
            return new Widget[size];
        }
    };

    public WidgetType type;
    public String title;
    public More more;
    /**
     * Stored in the parcel as a string through the Utils conversion helpers, not as an int.
     */
    public boolean showPanel;
    public int position;
    public List<WidgetItem> widgetItems;
    public List<WidgetItem> epgItems;
    public int offset;
    /**
     * Also read by WidgetEntity.getItemSize: for manual link lists, 1 and 2 select full and half
     * page image sizes.
     */
    public int limit;
    public int total;
    public String scenarioId;
    public Branding branding;
    public Filter filterItems;

    /**
     * The read order is type, title, showPanel, offset, limit, total, position, scenarioId,
     * branding, more, widgetItems, epgItems, filterItems. Here position comes after total, though
     * it is declared earlier.
     */
    protected Widget(Parcel in) {
        type = Utils.readEnumFromParcel(in, WidgetType.class);
        title = in.readString();
        // The boolean arrives as a string and Utils.convertStringToBoolean turns it back; this is
        // the counterpart of convertBooleanToString in writeToParcel.
        showPanel = Utils.convertStringToBoolean(in.readString());

        offset = in.readInt();
        limit = in.readInt();
        total = in.readInt();
        position = in.readInt();
        scenarioId = in.readString();

        // Uses readValue with Branding's class loader so the Branding written by writeValue can be
        // found; a written null comes back as null.
        branding = (Branding) in.readValue(Branding.class.getClassLoader());

        more = (More) in.readValue(More.class.getClassLoader());
        // Rebuilds the item lists with WidgetItem.CREATOR; a null list written by writeTypedList
        // reads back as null.
        widgetItems = in.createTypedArrayList(WidgetItem.CREATOR);
        epgItems = in.createTypedArrayList(WidgetItem.CREATOR);
        // Filter is read with readParcelable to match writeParcelable.
        filterItems = in.readParcelable(Filter.class.getClassLoader());
    }

    public Widget() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the parcel constructor field for field; a write inserted anywhere shifts
        // every later read.
        Utils.writeEnumToParcel(dest, type);
        dest.writeString(title);
        dest.writeString(Utils.convertBooleanToString(showPanel));
        dest.writeInt(offset);
        dest.writeInt(limit);
        dest.writeInt(total);
        dest.writeInt(position);
        dest.writeString(scenarioId);

        dest.writeValue(branding);

        dest.writeValue(more);
        dest.writeTypedList(widgetItems);
        dest.writeTypedList(epgItems);
        dest.writeParcelable(filterItems, flags);
    }

    /**
     * Widget types as sent by the CMS; Gson matches each constant from its SerializedName string.
     * WidgetEntity.getItemSize handles CAROUSEL, LINK_LIST_MANUAL and the movie list types
     * separately and gives every other type WIDE images.
     */
    public enum WidgetType {
        @SerializedName("carousel")
        CAROUSEL,
        @SerializedName("actualLiveTvWithMiniEpg")
        MINI_EPG,
        @SerializedName("articleDetail")
        ARTICLE_DETAIL,
        @SerializedName("articleList")
        ARTICLE_LIST,
        @SerializedName("articleListManual")
        ARTICLE_LIST_MANUAL,
        @SerializedName("epg")
        EPG,
        @SerializedName("episodeDetail")
        EPISODE_DETAIL,
        @SerializedName("episodeListRelated")
        EPISODE_LIST_RELATED,
        @SerializedName("linkListManual")
        LINK_LIST_MANUAL,
        @SerializedName("liveTvList")
        LIVE_TV_LIST,
        @SerializedName("liveTvListGeneratorByGenre")
        LIVE_TV_LIST_GENERATOR_BY_GENRE,
        @SerializedName("movieDetail")
        MOVIE_DETAIL,
        @SerializedName("movieList")
        MOVIE_LIST,
        @SerializedName("movieListGeneratorByAgeRating")
        MOVIE_LIST_GENERATOR_BY_AGERATING,
        @SerializedName("movieListGeneratorByCategory")
        MOVIE_LIST_GENERATOR_BY_CATEGORY,
        @SerializedName("movieListGeneratorByGenre")
        MOVIE_LIST_GENERATOR_BY_GENRE,
        @SerializedName("movieListManual")
        MOVIE_LIST_MANUAL,
        @SerializedName("offersManual")
        OFFERS_MANUAL,
        @SerializedName("offersByCast")
        OFFERS_BY_CAST,
        @SerializedName("offersByGenre")
        OFFERS_BY_GENRE,
        @SerializedName("offersByCategory")
        OFFERS_BY_CATEGORY,
        @SerializedName("seasonDetail")
        SEASON_DETAIL,
        @SerializedName("seriesDetail")
        SERIES_DETAIL,
        @SerializedName("seriesList")
        SERIES_LIST,
        @SerializedName("seriesListGeneratorByCategory")
        SERIES_LIST_GENERATOR_BY_CATEGORY,
        @SerializedName("seriesListGeneratorByGenre")
        SERIES_LIST_GENERATOR_BY_GENRE,
        @SerializedName("info")
        INFO,
        @SerializedName("movieListRelated")
        MOVIE_LIST_RELATED,
        @SerializedName("articleListRelated")
        ARTICLE_LIST_RELATED,
        @SerializedName("liveTvListByPage")
        LIVE_TV_LIST_BY_PAGE,
        @SerializedName("movieListByPage")
        MOVIE_LIST_BY_PAGE,
        @SerializedName("seriesListByPage")
        SERIES_LIST_BY_PAGE,
        @SerializedName("seriesListRelated")
        SERIES_LIST_RELATED,
        @SerializedName("articleListByPage")
        ARTICLE_LIST_BY_PAGE,
        @SerializedName("linkListByPage")
        LINK_LIST_BY_PAGE,
        @SerializedName("liveTvListManual")
        LIVE_TV_LIST_MANUAL,
        @SerializedName("liveTvDetail")
        LIVE_TV_DETAIL,
        @SerializedName("liveTvListByExternal")
        LIVE_TV_LIST_BY_EXT_IDS,
        @SerializedName("movieListByExternal")
        MOVIE_LIST_BY_EXT_IDS,
        @SerializedName("seriesListByExternal")
        SERIES_LIST_BY_EXT_IDS,
        @SerializedName("searchResults")
        SEARCH_RESULTS,
    }

    /**
     * Title and target of the widget's more link. WidgetEntity passes the whole object, together
     * with the widget title, to WidgetLink.
     */
    public static class More implements Parcelable {

        public String title;
        public String href;

        /**
         * Reads title, then href, the order writeToParcel uses.
         */
        protected More(Parcel in) {
            title = in.readString();
            href = in.readString();
        }

        public static final Creator<More> CREATOR = new Creator<More>() {
            @Override
            public More createFromParcel(Parcel in) {
                return new More(in);
            }

            @Override
            public More[] newArray(int size) {
                return new More[size];
            }
        };

        public More() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(href);
        }
    }
}
