/*
 * Sets the four collaborators of CmsFavoriteFragment through static setters, each writing its
 * argument straight into the target without checks, so null is stored and the last call wins. The
 * loading pair and the removal pair are read by loadPage and onItemSelected.
 */
package hu.meldalio.tvgo.ui.cms;

import hu.meldalio.tvgo.memapi.callback.FavoMgmtCallback;
import hu.meldalio.tvgo.memapi.callback.GetFavoCallback;
import hu.meldalio.tvgo.memapi.query.FavoriteViewModel;
import hu.meldalio.tvgo.memapi.query.GetFavoriteViewModel;

public final class CmsFavoriteFragmentInjector {
    public static void injectFavoriteMgmtHandler(CmsFavoriteFragment target, FavoMgmtCallback favoriteMgmtHandler) {
        target.favoriteMgmtHandler = favoriteMgmtHandler;
    }

    public static void injectFavoritesLoader(CmsFavoriteFragment target, GetFavoCallback favoritesLoader) {
        target.favoritesLoader = favoritesLoader;
    }

    public static void injectFavoriteActions(CmsFavoriteFragment target, FavoriteViewModel favoriteActions) {
        target.favoriteActions = favoriteActions;
    }

    public static void injectFavoritesRepo(CmsFavoriteFragment target, GetFavoriteViewModel favoritesRepo) {
        target.favoritesRepo = favoritesRepo;
    }
}
