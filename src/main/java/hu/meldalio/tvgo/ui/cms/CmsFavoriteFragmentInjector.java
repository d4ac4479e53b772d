package hu.meldalio.tvgo.ui.cms;

import hu.meldalio.tvgo.memapi.callback.FavoMgmtCallback;
import hu.meldalio.tvgo.memapi.callback.GetFavoCallback;
import hu.meldalio.tvgo.memapi.query.FavoriteViewModel;
import hu.meldalio.tvgo.memapi.query.GetFavoriteViewModel;

/**
 * Static setters whose parameter names cross over: favoritesRepo fills favoritesLoader,
 * favoritesApi fills favoritesRepo, and favoriteMgmt fills favoriteMgmtHandler.
 */
public final class CmsFavoriteFragmentInjector {
    public static void injectFavoriteMgmtHandler(CmsFavoriteFragment target, FavoMgmtCallback favoriteMgmt) {
        target.favoriteMgmtHandler = favoriteMgmt;
    }

    public static void injectFavoritesLoader(CmsFavoriteFragment target, GetFavoCallback favoritesRepo) {
        target.favoritesLoader = favoritesRepo;
    }

    public static void injectFavoriteActions(CmsFavoriteFragment target, FavoriteViewModel favoriteActions) {
        target.favoriteActions = favoriteActions;
    }

    public static void injectFavoritesRepo(CmsFavoriteFragment target, GetFavoriteViewModel favoritesApi) {
        target.favoritesRepo = favoritesApi;
    }
}
