/*
 * Static setters that fill a VisualOnPlayerViewActivity's fields: the play-authorization,
 * PIN-check and forgotten-PIN callbacks and their APIs, the channel-list and play callbacks, the
 * record, bookmark, channel-list, playback and live-play view models, and the EPG manager. Each
 * method assigns one argument to one field with no check, so a later call replaces the earlier
 * value and a null argument is stored as null. The class shares the activity's package, which lets
 * it write those fields directly. No order between the calls is required by this code.
 */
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

public final class VisualOnPlayerViewActivityInjector {
    public static void injectAuthPlayController(VisualOnPlayerViewActivity instance, CheckAuthToPlayCallback authPlayController) {
        // The CheckAuthToPlayCallback is kept in the field authPlayController.
        instance.authPlayController = authPlayController;
    }

    public static void injectCheckPinCallback(VisualOnPlayerViewActivity instance, CheckPinCallback pinCheckListener) {
        // The CheckPinCallback is kept in pinCheckListener.
        instance.pinCheckListener = pinCheckListener;
    }

    public static void injectForgottenPinTokenCallback(VisualOnPlayerViewActivity instance, ForgottenPinTokenCallback forgottenPinListener) {
        // The ForgottenPinTokenCallback is kept in forgottenPinListener.
        instance.forgottenPinListener = forgottenPinListener;
    }

    public static void injectApiClient(VisualOnPlayerViewActivity instance, CheckAuthToPlayApi channelApi) {
        // The method name mentions neither type involved; the value is a CheckAuthToPlayApi and it
        // goes into channelApi.
        instance.channelApi = channelApi;
    }

    public static void injectCheckPinApi(VisualOnPlayerViewActivity instance, CheckPinApi checkPinApi) {
        instance.checkPinApi = checkPinApi;
    }

    public static void injectForgottenPinTokenApi(VisualOnPlayerViewActivity instance, ForgottenPinTokenApi forgottenPinTokenApi) {
        instance.forgottenPinTokenApi = forgottenPinTokenApi;
    }

    /**
     * allChannelCallback holds the AllChannelCallback.
     */
    public static void injectAllChannelCallback(VisualOnPlayerViewActivity instance, AllChannelCallback allChannelCallback) {
        instance.allChannelCallback = allChannelCallback;
    }

    public static void injectPlayCallback(VisualOnPlayerViewActivity instance, PlayCallback playResponseListener) {
        // The PlayCallback is kept in playResponseListener.
        instance.playResponseListener = playResponseListener;
    }

    /**
     * bookmarkRecordViewModel holds a RecordViewModel. The BookmarkViewModel is set by
     * injectBookmarkViewModel.
     */
    public static void injectRecordViewModel(VisualOnPlayerViewActivity instance, RecordViewModel bookmarkRecordViewModel) {
        instance.bookmarkRecordViewModel = bookmarkRecordViewModel;
    }

    public static void injectChannelListViewModel(VisualOnPlayerViewActivity instance, ChannelListViewModel channelListViewModel) {
        // The ChannelListViewModel is kept in the field of the same name.
        instance.channelListViewModel = channelListViewModel;
    }

    /**
     * The BookmarkViewModel goes into bookmarkViewModel.
     */
    public static void injectBookmarkViewModel(VisualOnPlayerViewActivity instance, BookmarkViewModel bookmarkViewModel) {
        instance.bookmarkViewModel = bookmarkViewModel;
    }

    /**
     * playbackViewModel holds the PlaybackViewModel, and the LivePlayViewModel goes into
     * livePlayViewModel.
     */
    public static void injectPlaybackViewModel(VisualOnPlayerViewActivity instance, PlaybackViewModel playbackViewModel) {
        instance.playbackViewModel = playbackViewModel;
    }

    public static void injectLivePlayViewModel(VisualOnPlayerViewActivity instance, LivePlayViewModel livePlayViewModel) {
        instance.livePlayViewModel = livePlayViewModel;
    }

    public static void injectEpgManager(VisualOnPlayerViewActivity instance, EPGManager epgManager) {
        // The EPGManager is kept in epgManager.
        instance.epgManager = epgManager;
    }
}
