/*
 * Response for a CMS page: a Data object with the page template, title, menus, search settings and
 * the list of widgets to show. Data is Parcelable, so a loaded page can be passed between Android
 * components. Its parcel constructor reads the thirteen fields in exactly the order writeToParcel
 * writes them, and any new field must go in at the same place in both. PageType lists the page
 * templates by their Gson string names. WidgetEntity.getItemSize also reads PageType, where HOME
 * switches movie lists to wide images.
 */
package hu.meldalio.tvgo.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import hu.meldalio.tvgo.util.Utils;

import java.util.List;

public class PageResponse extends CmsResponse {

    public Data data;

    public static class Data implements Parcelable {

        public String slug;
        public PageType pageTemplate;
        public String title;
        public Image image;
        public Menu menus;
        public Search search;
        public List<Widget> widgets;
        public boolean searchFiltersAccepted;
        public String brandingBackgroundColor;
        public String from;
        public String to;
        public int reqCode;
        public String href;

        public Data() {
        }

        protected Data(Parcel in) {
            slug = in.readString();
            // The enum goes through a Utils helper, which must stay paired with
            // Utils.writeEnumToParcel on the write side.
            pageTemplate = Utils.readEnumFromParcel(in, PageType.class);
            title = in.readString();
            // Image and Search use readValue to match writeValue below, which records the class
            // along with the value and allows null.
            image = (Image) in.readValue(Image.class.getClassLoader());
            // Menu is read with readParcelable to match writeParcelable; the class loader lets the
            // parcel find the Menu class.
            menus = in.readParcelable(Menu.class.getClassLoader());
            search = (Search) in.readValue(Search.class.getClassLoader());
            // Rebuilds each Widget through its CREATOR; a null list written by writeTypedList
            // reads back as null.
            widgets = in.createTypedArrayList(Widget.CREATOR);
            // The boolean travels as an int: 1 for true, 0 for false.
            searchFiltersAccepted = in.readInt() == 1;
            brandingBackgroundColor = in.readString();
            from = in.readString();
            to = in.readString();
            reqCode = in.readInt();
            href = in.readString();
        }

        /**
         * Lets Parcel and typed-list readers rebuild Data objects.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(slug);
            Utils.writeEnumToParcel(dest, pageTemplate);
            dest.writeString(title);
            dest.writeValue(image);
            dest.writeParcelable(menus, flags);
            dest.writeValue(search);
            dest.writeTypedList(widgets);
            dest.writeInt(searchFiltersAccepted ? 1 : 0);
            dest.writeString(brandingBackgroundColor);
            dest.writeString(from);
            dest.writeString(to);
            dest.writeInt(reqCode);
            dest.writeString(href);
        }

        /**
         * Page templates as sent by the CMS. Gson maps each SerializedName string to its constant,
         * and a string with no match leaves pageTemplate null.
         */
        public enum PageType {
            @SerializedName("homepage")
            HOME,
            @SerializedName("tv")
            TV,
            @SerializedName("liveTvListByGenre")
            LIVE_TV_LIST_BY_GENRE,
            @SerializedName("liveTvListByChannel")
            LIVE_TV_LIST_BY_CHANNEL,
            @SerializedName("tvEpg")
            TV_EPG,
            @SerializedName("liveTvDetail")
            LIVETV_DETAIL,
            @SerializedName("offerpage")
            OFFER_PAGE,
            @SerializedName("movieWidgetListByGenre")
            MOVIE_WIDGET_LIST_BY_GENRE,
            @SerializedName("seriesWidgetListByGenre")
            SERIES_WIDGET_LIST_BY_GENRE,
            @SerializedName("movieListByGenre")
            MOVIE_LIST_BY_GENRE,
            @SerializedName("movieDetail")
            MOVIE_DETAIL,
            @SerializedName("seriesListByGenre")
            SERIES_LIST_BY_GENRE,
            @SerializedName("seriesDetail")
            SERIES_DETAIL,
            @SerializedName("seasonDetail")
            SEASON_DETAIL,
            @SerializedName("episodeDetail")
            EPISODE_DETAIL,
            @SerializedName("custom")
            CUSTOM,
            @SerializedName("movieListByAgeRating")
            MOVIE_LIST_BY_AGERATING,
            @SerializedName("brandedCustom")
            BRANDED_CUSTOM,
            @SerializedName("movieListByCategory")
            MOVIE_LIST_BY_CATEGORY,
            @SerializedName("movieWidgetListByCategory")
            MOVIE_WIDGET_LIST_BY_CATEGORY,
            @SerializedName("seriesWidgetListByCategory")
            SERIES_WIDGET_LIST_BY_CATEGORY,
            @SerializedName("seriesListByCategory")
            SERIES_LIST_BY_CATEGORY,
            @SerializedName("articleListByTopic")
            ARTICLE_LIST_BY_TOPIC,
            @SerializedName("articleDetail")
            ARTICLE_DETAIL,
            @SerializedName("info")
            INFO,
            @SerializedName("linkListByType")
            LINK_LIST_BY_TYPE,
            @SerializedName("search")
            SEARCH,
            @SerializedName("rented")
            RENTED,
            @SerializedName("favorites")
            FAVORITES
        }
    }
}
