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
     * Each setter assigns one field directly with no null check, so passing null leaves that field
     * null.
     */
    public static void setDetailsApi(CmsPlayableItemDetailsFragment object, ContentDetailCallback api) {
        object.contentDetailCallback = api;
    }

    public static void setPlaybackApi(CmsPlayableItemDetailsFragment object, FavoMgmtCallback api) {
        object.favoriteCallback = api;
    }

    public static void setRatingApi(CmsPlayableItemDetailsFragment object, GetMinimumPriceCallback api) {
        object.minimumPriceCallback = api;
    }

    public static void setSubscriptionApi(CmsPlayableItemDetailsFragment object, QueryBookmarkCallback api) {
        object.bookmarkCallback = api;
    }

    /**
     * The view models pair with fields as written here: purchaseRepository takes
     * ContentDetailViewModel, bookmarkRepository FavoriteViewModel, recordingRepository
     * MinimumPriceViewModel, and deviceRepository BookmarkListViewModel.
     */
    public static void setPurchaseRepository(CmsPlayableItemDetailsFragment object, ContentDetailViewModel purchaseRepository) {
        object.contentDetailViewModel = purchaseRepository;
    }

    public static void setBookmarkRepository(CmsPlayableItemDetailsFragment object, FavoriteViewModel bookmarkRepository) {
        object.favoriteViewModel = bookmarkRepository;
    }

    public static void setRecordingRepository(CmsPlayableItemDetailsFragment object, MinimumPriceViewModel recordingRepository) {
        object.minimumPriceViewModel = recordingRepository;
    }

    public static void setDeviceRepository(CmsPlayableItemDetailsFragment object, BookmarkListViewModel deviceRepository) {
        object.bookmarkListViewModel = deviceRepository;
    }
}
