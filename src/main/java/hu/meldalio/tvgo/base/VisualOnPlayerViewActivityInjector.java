package hu.meldalio.tvgo.base;

import hu.meldalio.tvgo.api.account.CheckAuthToPlayCallback;
import hu.meldalio.tvgo.api.account.CheckPinCallback;
import hu.meldalio.tvgo.api.account.ForgottenPinTokenCallback;
import hu.meldalio.tvgo.api.repository.CheckAuthToPlayApi;
import hu.meldalio.tvgo.api.repository.CheckPinApi;
import hu.meldalio.tvgo.api.repository.ForgottenPinTokenApi;
import hu.meldalio.tvgo.memapi.callback.AllChannelCallback;
import hu.meldalio.tvgo.memapi.callback.PlayCallback;
import hu.meldalio.tvgo.memapi.query.BookmarkViewModel;
import hu.meldalio.tvgo.memapi.query.ChannelListViewModel;
import hu.meldalio.tvgo.memapi.query.LivePlayViewModel;
import hu.meldalio.tvgo.memapi.query.PlaybackViewModel;
import hu.meldalio.tvgo.memapi.query.RecordViewModel;
import hu.meldalio.tvgo.util.EPGManager;

/**
 * Each method assigns one field of the player activity, in any order, without null checks. Method
 * names do not follow the dependency types, so match by parameter type and target field.
 */
public final class VisualOnPlayerViewActivityInjector {
    public static void injectAuthPlayController(VisualOnPlayerViewActivity instance, CheckAuthToPlayCallback authPlayController) {
        instance.authPlayController = authPlayController;
    }

    public static void injectApiRequest(VisualOnPlayerViewActivity instance, CheckPinCallback pinCheckListener) {
        instance.pinCheckListener = pinCheckListener;
    }

    public static void injectApiHandler(VisualOnPlayerViewActivity instance, ForgottenPinTokenCallback forgottenPinListener) {
        instance.forgottenPinListener = forgottenPinListener;
    }

    /**
     * channelApi receives the CheckAuthToPlayApi.
     */
    public static void injectApiClient(VisualOnPlayerViewActivity instance, CheckAuthToPlayApi channelApi) {
        instance.channelApi = channelApi;
    }

    public static void injectApiResponse(VisualOnPlayerViewActivity instance, CheckPinApi pinRepository) {
        instance.pinRepository = pinRepository;
    }

    public static void injectApiConfigData(VisualOnPlayerViewActivity instance, ForgottenPinTokenApi pinTokenRepository) {
        instance.pinTokenRepository = pinTokenRepository;
    }

    /**
     * liveTvRepository holds the AllChannelCallback.
     */
    public static void injectMemApiHandler(VisualOnPlayerViewActivity instance, AllChannelCallback liveTvRepository) {
        instance.liveTvRepository = liveTvRepository;
    }

    public static void injectMemApiRequest(VisualOnPlayerViewActivity instance, PlayCallback playResponseListener) {
        instance.playResponseListener = playResponseListener;
    }

    /**
     * bookmarkRepository holds a RecordViewModel. The BookmarkViewModel is set by
     * injectMemApiResponse.
     */
    public static void injectRecordViewModel(VisualOnPlayerViewActivity instance, RecordViewModel bookmarkRepository) {
        instance.bookmarkRepository = bookmarkRepository;
    }

    public static void injectChannelListViewModel(VisualOnPlayerViewActivity instance, ChannelListViewModel channelRepository) {
        instance.channelRepository = channelRepository;
    }

    /**
     * The BookmarkViewModel goes into watchHistoryRepository.
     */
    public static void injectMemApiResponse(VisualOnPlayerViewActivity instance, BookmarkViewModel watchHistoryRepository) {
        instance.watchHistoryRepository = watchHistoryRepository;
    }

    /**
     * recentChannelStore holds the PlaybackViewModel, and the LivePlayViewModel goes into
     * playRepository.
     */
    public static void injectMemApiListener(VisualOnPlayerViewActivity instance, PlaybackViewModel recentChannelStore) {
        instance.recentChannelStore = recentChannelStore;
    }

    public static void injectMemApiCallback(VisualOnPlayerViewActivity instance, LivePlayViewModel playRepository) {
        instance.playRepository = playRepository;
    }

    public static void injectEpgManager(VisualOnPlayerViewActivity instance, EPGManager epgManager) {
        instance.epgManager = epgManager;
    }
}
