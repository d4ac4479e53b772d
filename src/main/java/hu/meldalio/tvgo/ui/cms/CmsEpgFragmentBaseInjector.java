/*
 * Fills nine fields of a CmsEpgFragmentBase through static setters, one per field. Each setter
 * stores its argument directly with no validation, so null is stored as given and a repeated call
 * overwrites the earlier value. The set repeats the seven base-page setters and adds two favorite
 * collaborators, a FavoMgmtCallback and a FavoriteViewModel. No setter reads another field, so the
 * calling order is free.
 */
package hu.meldalio.tvgo.ui.cms;

import hu.meldalio.tvgo.api.account.CheckAuthToPlayCallback;
import hu.meldalio.tvgo.cms.viewmodel.ContentViewModel;
import hu.meldalio.tvgo.memapi.callback.AllChannelCallback;
import hu.meldalio.tvgo.memapi.callback.FavoMgmtCallback;
import hu.meldalio.tvgo.memapi.callback.PlayCallback;
import hu.meldalio.tvgo.memapi.query.ChannelListViewModel;
import hu.meldalio.tvgo.memapi.query.FavoriteViewModel;
import hu.meldalio.tvgo.memapi.query.LivePlayViewModel;
import hu.meldalio.tvgo.util.EPGManager;

/**
 * Static setters for CmsEpgFragmentBase fields.
 */
public final class CmsEpgFragmentBaseInjector {
    public static void injectApiClient(CmsEpgFragmentBase target, CheckAuthToPlayCallback apiClient) {
        target.apiClient = apiClient;
    }

    public static void injectPageViewModel(CmsEpgFragmentBase target, ContentViewModel pageViewModel) {
        target.pageViewModel = pageViewModel;
    }

    public static void injectMemApiClient(CmsEpgFragmentBase target, AllChannelCallback memApiClient) {
        target.memApiClient = memApiClient;
    }

    /**
     * This setter and injectFavoriteViewModel have no counterpart among the base-page setters;
     * together they supply the favorite collaborators.
     */
    public static void injectFavoriteCallback(CmsEpgFragmentBase target, FavoMgmtCallback favoriteCallback) {
        target.favoriteCallback = favoriteCallback;
    }

    public static void injectStreamManager(CmsEpgFragmentBase target, PlayCallback streamManager) {
        target.streamManager = streamManager;
    }

    public static void injectChannelRepository(CmsEpgFragmentBase target, ChannelListViewModel channelRepository) {
        target.channelRepository = channelRepository;
    }

    public static void injectFavoriteViewModel(CmsEpgFragmentBase target, FavoriteViewModel favoriteViewModel) {
        target.favoriteViewModel = favoriteViewModel;
    }

    public static void injectSessionManager(CmsEpgFragmentBase target, LivePlayViewModel sessionManager) {
        target.sessionManager = sessionManager;
    }

    public static void injectEpgManager(CmsEpgFragmentBase target, EPGManager epgManager) {
        target.epgManager = epgManager;
    }
}
