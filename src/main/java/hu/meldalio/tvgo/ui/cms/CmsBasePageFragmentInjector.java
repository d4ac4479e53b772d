package hu.meldalio.tvgo.ui.cms;

import hu.meldalio.tvgo.api.account.CheckAuthToPlayCallback;
import hu.meldalio.tvgo.cms.viewmodel.ContentViewModel;
import hu.meldalio.tvgo.memapi.callback.AllChannelCallback;
import hu.meldalio.tvgo.memapi.callback.PlayCallback;
import hu.meldalio.tvgo.memapi.query.ChannelListViewModel;
import hu.meldalio.tvgo.memapi.query.LivePlayViewModel;
import hu.meldalio.tvgo.util.EPGManager;

/**
 * Static setters for the fragment's fields. Parameter names do not match field names: channelRepo
 * goes to pageViewModel, programRepo to streamManager, channelHolder to channelRepository and
 * programHolder to sessionManager.
 */
public final class CmsBasePageFragmentInjector {
    public static void injectApiCallback(CmsBasePageFragment target, CheckAuthToPlayCallback apiCallback) {
        target.apiClient = apiCallback;
    }

    public static void injectChannelRepo(CmsBasePageFragment target, ContentViewModel channelRepo) {
        target.pageViewModel = channelRepo;
    }

    public static void injectMemApiClient(CmsBasePageFragment target, AllChannelCallback memClient) {
        target.memApiClient = memClient;
    }

    public static void injectProgramRepo(CmsBasePageFragment target, PlayCallback programRepo) {
        target.streamManager = programRepo;
    }

    public static void injectChannelHolder(CmsBasePageFragment target, ChannelListViewModel channelHolder) {
        target.channelRepository = channelHolder;
    }

    public static void injectProgramHolder(CmsBasePageFragment target, LivePlayViewModel programHolder) {
        target.sessionManager = programHolder;
    }

    public static void injectEpgManager(CmsBasePageFragment target, EPGManager epgManager) {
        target.epgManager = epgManager;
    }
}
