/*
 * Fills seven fields of a CmsBasePageFragment from outside it through static setters, one setter
 * per field. Each setter stores its argument directly into the target with no check, so passing
 * null leaves that field null, and calling a setter twice keeps only the last value. The setters
 * do not read any other field, so the order in which they are called does not matter. The target's
 * fields must be reachable from this package for the assignments to compile.
 */
package hu.meldalio.tvgo.ui.cms;

import hu.meldalio.tvgo.api.account.CheckAuthToPlayCallback;
import hu.meldalio.tvgo.cms.viewmodel.ContentViewModel;
import hu.meldalio.tvgo.memapi.callback.AllChannelCallback;
import hu.meldalio.tvgo.memapi.callback.PlayCallback;
import hu.meldalio.tvgo.memapi.query.ChannelListViewModel;
import hu.meldalio.tvgo.memapi.query.LivePlayViewModel;
import hu.meldalio.tvgo.util.EPGManager;

/**
 * Static setters for the fragment's fields.
 */
public final class CmsBasePageFragmentInjector {
    public static void injectApiClient(CmsBasePageFragment target, CheckAuthToPlayCallback apiClient) {
        target.apiClient = apiClient;
    }

    public static void injectPageViewModel(CmsBasePageFragment target, ContentViewModel pageViewModel) {
        target.pageViewModel = pageViewModel;
    }

    public static void injectMemApiClient(CmsBasePageFragment target, AllChannelCallback memApiClient) {
        target.memApiClient = memApiClient;
    }

    public static void injectStreamManager(CmsBasePageFragment target, PlayCallback streamManager) {
        target.streamManager = streamManager;
    }

    public static void injectChannelRepository(CmsBasePageFragment target, ChannelListViewModel channelRepository) {
        target.channelRepository = channelRepository;
    }

    public static void injectSessionManager(CmsBasePageFragment target, LivePlayViewModel sessionManager) {
        target.sessionManager = sessionManager;
    }

    public static void injectEpgManager(CmsBasePageFragment target, EPGManager epgManager) {
        target.epgManager = epgManager;
    }
}
