/*
 * Static setters that write four callbacks and four view models directly into
 * CmsPlayableItemDetailsFragment fields, one field per method. None of them check their arguments,
 * so a null is stored as given. Each touches only its own field, so they can be called in any
 * order.
 */
package hu.meldalio.tvgo.ui.cms;

import hu.meldalio.tvgo.memapi.callback.ContentDetailCallback;
import hu.meldalio.tvgo.memapi.callback.FavoMgmtCallback;
import hu.meldalio.tvgo.memapi.callback.GetMinimumPriceCallback;
import hu.meldalio.tvgo.memapi.callback.QueryBookmarkCallback;
import hu.meldalio.tvgo.memapi.query.BookmarkListViewModel;
import hu.meldalio.tvgo.memapi.query.ContentDetailViewModel;
import hu.meldalio.tvgo.memapi.query.FavoriteViewModel;
import hu.meldalio.tvgo.memapi.query.MinimumPriceViewModel;

/**
 * Injector class for {@link CmsPlayableItemDetailsFragment}.
 */
public final class CmsPlayableItemDetailsInjector {

    /**
     * Each setter overwrites any earlier value of its field, so calling one twice keeps only the
     * last argument.
     */
    public static void injectContentDetailCallback(CmsPlayableItemDetailsFragment object, ContentDetailCallback contentDetailCallback) {
        object.contentDetailCallback = contentDetailCallback;
    }

    public static void injectFavoriteCallback(CmsPlayableItemDetailsFragment object, FavoMgmtCallback favoriteCallback) {
        object.favoriteCallback = favoriteCallback;
    }

    public static void injectMinimumPriceCallback(CmsPlayableItemDetailsFragment object, GetMinimumPriceCallback minimumPriceCallback) {
        object.minimumPriceCallback = minimumPriceCallback;
    }

    public static void injectBookmarkCallback(CmsPlayableItemDetailsFragment object, QueryBookmarkCallback bookmarkCallback) {
        object.bookmarkCallback = bookmarkCallback;
    }

    /**
     * The view model setters cover the same four concerns as the callback setters above: content
     * detail, favorites, minimum price and bookmarks.
     */
    public static void injectContentDetailViewModel(CmsPlayableItemDetailsFragment object, ContentDetailViewModel contentDetailViewModel) {
        object.contentDetailViewModel = contentDetailViewModel;
    }

    public static void injectFavoriteViewModel(CmsPlayableItemDetailsFragment object, FavoriteViewModel favoriteViewModel) {
        object.favoriteViewModel = favoriteViewModel;
    }

    public static void injectMinimumPriceViewModel(CmsPlayableItemDetailsFragment object, MinimumPriceViewModel minimumPriceViewModel) {
        object.minimumPriceViewModel = minimumPriceViewModel;
    }

    public static void injectBookmarkListViewModel(CmsPlayableItemDetailsFragment object, BookmarkListViewModel bookmarkListViewModel) {
        object.bookmarkListViewModel = bookmarkListViewModel;
    }
}
