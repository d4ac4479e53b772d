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
 * Static setters for CmsEpgFragmentBase fields. Parameter names differ from the fields they fill:
 * channelRepo becomes pageViewModel, programRepo streamManager, channelHolder channelRepository,
 * programHolder sessionManager. favoriteActions becomes favoriteViewModel, and the FavoMgmtCallback is
 * stored as favoriteCallback.
 */
public final class CmsEpgFragmentBaseInjector {
    public static void injectApiCallback(CmsEpgFragmentBase target, CheckAuthToPlayCallback apiCallback) {
        target.apiClient = apiCallback;
    }

    public static void injectChannelRepo(CmsEpgFragmentBase target, ContentViewModel channelRepo) {
        target.pageViewModel = channelRepo;
    }

    public static void injectMemApiClient(CmsEpgFragmentBase target, AllChannelCallback memClient) {
        target.memApiClient = memClient;
    }

    public static void injectFavoriteMgmt(CmsEpgFragmentBase target, FavoMgmtCallback favoriteCallback) {
        target.favoriteCallback = favoriteCallback;
    }

    public static void injectProgramRepo(CmsEpgFragmentBase target, PlayCallback programRepo) {
        target.streamManager = programRepo;
    }

    public static void injectChannelHolder(CmsEpgFragmentBase target, ChannelListViewModel channelHolder) {
        target.channelRepository = channelHolder;
    }

    public static void injectFavoriteActions(CmsEpgFragmentBase target, FavoriteViewModel favoriteActions) {
        target.favoriteViewModel = favoriteActions;
    }

    public static void injectProgramHolder(CmsEpgFragmentBase target, LivePlayViewModel programHolder) {
        target.sessionManager = programHolder;
    }

    public static void injectEpgManager(CmsEpgFragmentBase target, EPGManager epgManager) {
        target.epgManager = epgManager;
    }
}
