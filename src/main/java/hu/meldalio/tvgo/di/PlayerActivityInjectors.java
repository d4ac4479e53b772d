/*
 * Registers one activity injector for the VisualOn player. It first runs the base CMS loader
 * injection. It then wires the callbacks, each constructed with the activity, followed by the
 * account-API view models, the MEM-API view models and a new EPG manager.
 */
package hu.meldalio.tvgo.di;

import hu.meldalio.tvgo.api.account.CheckAuthToPlayCallback;
import hu.meldalio.tvgo.api.account.CheckPinCallback;
import hu.meldalio.tvgo.api.account.ForgottenPinTokenCallback;
import hu.meldalio.tvgo.base.VisualOnPlayerViewActivity;
import hu.meldalio.tvgo.base.VisualOnPlayerViewActivityInjector;
import hu.meldalio.tvgo.injection.BookmarkViewModelFactory;
import hu.meldalio.tvgo.injection.RecordViewModelFactory;
import hu.meldalio.tvgo.injection.PlaybackViewModelFactory;
import hu.meldalio.tvgo.injection.ProvideLivePlayViewModelFactory;
import hu.meldalio.tvgo.injection.ProvideChannelListViewModelFactory;
import hu.meldalio.tvgo.injection.CheckAuthToPlayApiFactory;
import hu.meldalio.tvgo.injection.ForgottenPinTokenApiFactory;
import hu.meldalio.tvgo.injection.CheckPinApiFactory;
import hu.meldalio.tvgo.injection.VisualOnPlayerViewActivityInjectorModule;
import hu.meldalio.tvgo.memapi.callback.AllChannelCallback;
import hu.meldalio.tvgo.memapi.callback.PlayCallback;
import hu.meldalio.tvgo.util.EPGManager;

/**
 * VisualOnPlayerViewActivityInjectorModule's subcomponent: the player's PIN, authorisation,
 * channel, bookmark and playback members; the player is the listener of its callbacks.
 */
final class PlayerActivityInjectors {
    private PlayerActivityInjectors() {
    }

    static void register(OTTClientApplicationSubcomponentImpl c) {
        VisualOnPlayerViewActivityInjectorModule.Subcomponent injector = a -> {
            // Runs first so the navigator and page loader are set before the player-specific
            // members. The player does not receive the drawer menu or filter members.
            CmsLoaderInjection.injectCmsLoaderActivity(c, a);
            VisualOnPlayerViewActivityInjector.injectAuthPlayController(a, new CheckAuthToPlayCallback(a));
            VisualOnPlayerViewActivityInjector.injectCheckPinCallback(a, new CheckPinCallback(a));
            VisualOnPlayerViewActivityInjector.injectForgottenPinTokenCallback(a, new ForgottenPinTokenCallback(a));
            // The three account view models each receive null as the fragment plus the activity.
            // Each one gets the result of its own provideAccountApi call, which builds a fresh
            // account API chain.
            VisualOnPlayerViewActivityInjector.injectApiClient(a, CheckAuthToPlayApiFactory.proxyCheckAuthToPlayApi(null, a, c.provideAccountApi()));
            VisualOnPlayerViewActivityInjector.injectCheckPinApi(a, CheckPinApiFactory.proxyCheckPinApi(null, a, c.provideAccountApi()));
            VisualOnPlayerViewActivityInjector.injectForgottenPinTokenApi(a, ForgottenPinTokenApiFactory.proxyForgottenPinTokenApi(null, a, c.provideAccountApi()));
            VisualOnPlayerViewActivityInjector.injectAllChannelCallback(a, new AllChannelCallback(a));
            VisualOnPlayerViewActivityInjector.injectPlayCallback(a, new PlayCallback(a));
            // provideMemApi is called once per view model, so each of the five gets the result of
            // a separate call. The live-play view model also takes an account API.
            VisualOnPlayerViewActivityInjector.injectRecordViewModel(a, RecordViewModelFactory.proxyProvideRecordViewModel(a, c.provideMemApi()));
            VisualOnPlayerViewActivityInjector.injectChannelListViewModel(a, ProvideChannelListViewModelFactory.proxyProvideChannelListViewModel(null, a, c.provideMemApi()));
            VisualOnPlayerViewActivityInjector.injectBookmarkViewModel(a, BookmarkViewModelFactory.proxyProvideBookmarkViewModel(a, c.provideMemApi()));
            VisualOnPlayerViewActivityInjector.injectPlaybackViewModel(a, PlaybackViewModelFactory.proxyProvidePlaybackViewModel(a, c.provideMemApi()));
            VisualOnPlayerViewActivityInjector.injectLivePlayViewModel(a, ProvideLivePlayViewModelFactory.proxyProvideLivePlayViewModel(null, a, c.provideMemApi(), c.provideAccountApi()));
            // A new EPGManager is created on every injection, so a recreated activity gets a fresh
            // one.
            VisualOnPlayerViewActivityInjector.injectEpgManager(a, new EPGManager());
        };
        // Keyed by VisualOnPlayerViewActivity itself, so this injector serves instances of exactly
        // that class.
        OTTClientApplicationSubcomponentImpl.bind(c.activities, VisualOnPlayerViewActivity.class, injector);
    }
}
