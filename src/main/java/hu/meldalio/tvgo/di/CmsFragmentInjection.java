/*
 * Sets the injected members shared by two fragment base classes. The PIN members of
 * ParentalControlBaseFragment come first, and the page, channel, play and EPG members of
 * CmsBasePageFragment are layered on top. Callbacks are built around the fragment itself, while
 * factories receive the fragment, its current activity and an API from the component.
 */
package hu.meldalio.tvgo.di;

import hu.meldalio.tvgo.api.account.CheckAuthToPlayCallback;
import hu.meldalio.tvgo.api.account.CheckPinCallback;
import hu.meldalio.tvgo.api.account.ForgottenPinTokenCallback;
import hu.meldalio.tvgo.injection.ProvideLivePlayViewModelFactory;
import hu.meldalio.tvgo.injection.ProvideChannelListViewModelFactory;
import hu.meldalio.tvgo.injection.ForgottenPinTokenApiFactory;
import hu.meldalio.tvgo.injection.CheckPinApiFactory;
import hu.meldalio.tvgo.memapi.callback.AllChannelCallback;
import hu.meldalio.tvgo.memapi.callback.PlayCallback;
import hu.meldalio.tvgo.ui.ParentalControlBaseFragment;
import hu.meldalio.tvgo.ui.ParentalControlBaseFragmentInjector;
import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;
import hu.meldalio.tvgo.ui.cms.CmsBasePageFragmentInjector;
import hu.meldalio.tvgo.util.EPGManager;

/**
 * The members of the fragment base classes that inject themselves on attach: the PIN check of
 * ParentalControlBaseFragment and the page, channel and play members of CmsBasePageFragment. The
 * fragment is the listener of its callbacks.
 */
final class CmsFragmentInjection {
    private CmsFragmentInjection() {
    }

    /**
     * Sets the four PIN members. The two factories read instance.getActivity() at call time, so
     * they get whatever activity the fragment holds when this runs.
     */
    static void injectParentalControlBaseFragment(OTTClientApplicationSubcomponentImpl component, ParentalControlBaseFragment instance) {
        ParentalControlBaseFragmentInjector.setForgottenPinListener(instance, new ForgottenPinTokenCallback(instance));
        ParentalControlBaseFragmentInjector.setParentalPinHandler(instance,
                CheckPinApiFactory.proxyCheckPinApi(instance, instance.getActivity(), component.provideAccountApi()));
        ParentalControlBaseFragmentInjector.setPinCheckListener(instance, new CheckPinCallback(instance));
        ParentalControlBaseFragmentInjector.setNewPinPresenter(instance,
                ForgottenPinTokenApiFactory.proxyForgottenPinTokenApi(instance, instance.getActivity(), component.provideAccountApi()));
    }

    static void injectCmsBasePageFragment(OTTClientApplicationSubcomponentImpl component, CmsBasePageFragment instance) {
        // The PIN injection runs first, which compiles because a CmsBasePageFragment is a
        // ParentalControlBaseFragment. Dropping this call would leave page fragments without any
        // PIN members.
        injectParentalControlBaseFragment(component, instance);
        CmsBasePageFragmentInjector.injectApiClient(instance, new CheckAuthToPlayCallback(instance));
        // The content view model comes from the component itself, given the fragment and its
        // activity, rather than from a factory class.
        CmsBasePageFragmentInjector.injectPageViewModel(instance, component.provideContentViewModel(instance, instance.getActivity()));
        CmsBasePageFragmentInjector.injectMemApiClient(instance, new AllChannelCallback(instance));
        CmsBasePageFragmentInjector.injectStreamManager(instance, new PlayCallback(instance));
        CmsBasePageFragmentInjector.injectChannelRepository(instance,
                ProvideChannelListViewModelFactory.proxyProvideChannelListViewModel(instance, instance.getActivity(), component.provideMemApi()));
        CmsBasePageFragmentInjector.injectSessionManager(instance,
                ProvideLivePlayViewModelFactory.proxyProvideLivePlayViewModel(instance, instance.getActivity(), component.provideMemApi(), component.provideAccountApi()));
        // Each fragment gets its own EPGManager.
        CmsBasePageFragmentInjector.injectEpgManager(instance, new EPGManager());
    }
}
