/*
 * Registers an injection lambda for each CMS fragment class on the application component, grouped
 * by how much each page needs. Plain pages get the CmsBasePageFragment members, and playable
 * details pages add content, favourite, price and bookmark members through injectPlayableDetails.
 * Live pages layer two play members on top of those through injectLiveDetails, while EPG fragments
 * build their own parallel set through injectEpg. Search, my-contents and parental-control
 * fragments take only the PIN members. Every lambda captures the component, so APIs and view
 * models are created only when it runs for a fragment.
 */
package hu.meldalio.tvgo.di;

import hu.meldalio.tvgo.api.account.CheckAuthToPlayCallback;
import hu.meldalio.tvgo.api.account.ExistsPinCallback;
import hu.meldalio.tvgo.injection.CmsEpgListFragmentModule;
import hu.meldalio.tvgo.injection.BookmarkListViewModelFactory;
import hu.meldalio.tvgo.injection.CmsArticleDetailsFragmentInjectorModule;
import hu.meldalio.tvgo.injection.CmsContentFragmentModule;
import hu.meldalio.tvgo.injection.CmsEpgFragmentMobileModule;
import hu.meldalio.tvgo.injection.CmsEpgFragmentLandModule;
import hu.meldalio.tvgo.injection.CmsEpisodeDetailsFragmentModule;
import hu.meldalio.tvgo.injection.CmsFavoriteFragmentModule;
import hu.meldalio.tvgo.injection.CmsInfoFragmentModule;
import hu.meldalio.tvgo.injection.CmsItemListPageFragmentModule;
import hu.meldalio.tvgo.injection.CmsLiveDetailsFragmentModule;
import hu.meldalio.tvgo.injection.CmsLiveEpgDetailsFragmentModule;
import hu.meldalio.tvgo.injection.CmsPageModule;
import hu.meldalio.tvgo.injection.CmsSeasonDetailsFragmentModule;
import hu.meldalio.tvgo.injection.CmsSeriesDetailsFragmentModule;
import hu.meldalio.tvgo.injection.CmsVodDetailsFragmentModule;
import hu.meldalio.tvgo.injection.ContentDetailViewModelFactory;
import hu.meldalio.tvgo.injection.GetFavoriteViewModelFactory;
import hu.meldalio.tvgo.injection.MinimumPriceViewModelFactory;
import hu.meldalio.tvgo.injection.MyContentLoaderFactory;
import hu.meldalio.tvgo.injection.MyContentsFragmentModule;
import hu.meldalio.tvgo.injection.ParentalControlFragmentModule;
import hu.meldalio.tvgo.injection.ExistsPinApiProvider;
import hu.meldalio.tvgo.injection.ProvideLivePlayViewModelFactory;
import hu.meldalio.tvgo.injection.ProvideChannelListViewModelFactory;
import hu.meldalio.tvgo.injection.ProvideFavoriteViewModelFactory;
import hu.meldalio.tvgo.injection.ProvideAuthorizeViewModelFactory;
import hu.meldalio.tvgo.injection.SearchCmsFragmentInjectorModule;
import hu.meldalio.tvgo.memapi.callback.AllChannelCallback;
import hu.meldalio.tvgo.memapi.callback.AuthorizeAndPlayCallback;
import hu.meldalio.tvgo.memapi.callback.ContentDetailCallback;
import hu.meldalio.tvgo.memapi.callback.FavoMgmtCallback;
import hu.meldalio.tvgo.memapi.callback.GetFavoCallback;
import hu.meldalio.tvgo.memapi.callback.GetMinimumPriceCallback;
import hu.meldalio.tvgo.memapi.callback.PlayCallback;
import hu.meldalio.tvgo.memapi.callback.QueryBookmarkCallback;
import hu.meldalio.tvgo.memapi.callback.QueryMyContentCallback;
import hu.meldalio.tvgo.ui.MyContentsFragment;
import hu.meldalio.tvgo.ui.cms.CmsArticleDetailsFragment;
import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;
import hu.meldalio.tvgo.ui.cms.CmsEpgFragmentBase;
import hu.meldalio.tvgo.ui.cms.CmsEpgFragmentBaseInjector;
import hu.meldalio.tvgo.ui.cms.CmsEpgFragmentMobile;
import hu.meldalio.tvgo.ui.cms.CmsEpgListFragment;
import hu.meldalio.tvgo.ui.cms.CmsEpisodeDetailsFragment;
import hu.meldalio.tvgo.ui.cms.CmsFavoriteFragment;
import hu.meldalio.tvgo.ui.cms.CmsFavoriteFragmentInjector;
import hu.meldalio.tvgo.ui.cms.CmsInfoFragment;
import hu.meldalio.tvgo.ui.cms.CmsItemListPageFragment;
import hu.meldalio.tvgo.ui.cms.CmsLiveDetailsFragment;
import hu.meldalio.tvgo.ui.cms.CmsLiveDetailsFragmentInjector;
import hu.meldalio.tvgo.ui.cms.CmsLiveEpgDetailsFragment;
import hu.meldalio.tvgo.ui.cms.CmsPlayableItemDetailsFragment;
import hu.meldalio.tvgo.ui.cms.CmsPlayableItemDetailsInjector;
import hu.meldalio.tvgo.ui.cms.CmsSeasonDetailsFragment;
import hu.meldalio.tvgo.ui.cms.CmsSeriesDetailsFragment;
import hu.meldalio.tvgo.ui.cms.CmsVodDetailsFragment;
import hu.meldalio.tvgo.ui.cms.MyContentsCmsFragment;
import hu.meldalio.tvgo.ui.cms.MyContentsFragmentInjector;
import hu.meldalio.tvgo.ui.land.cms.CmsEpgFragmentLand;
import hu.meldalio.tvgo.ui.land.cms.CmsEpgFragmentLandInjector;
import hu.meldalio.tvgo.ui.search.SearchCmsFragment;
import hu.meldalio.tvgo.ui.settings.ParentalControlFragment;
import hu.meldalio.tvgo.ui.settings.ParentalControlFragmentInjector;
import hu.meldalio.tvgo.util.EPGManager;
import hu.meldalio.tvgo.util.EPGTimeSegmentHandler;

/**
 * The subcomponents of the CMS pages' fragments: the base page members, then those of the details,
 * favourites, my-contents, live and EPG pages. The fragment is the listener of its callbacks.
 */
final class CmsFragmentInjectors {
    private CmsFragmentInjectors() {
    }

    /**
     * c.fragments is read once per bind call at registration; the lambdas run later, each with the
     * fragment it is handed. Eighteen fragment classes are bound here, each once.
     */
    static void register(OTTClientApplicationSubcomponentImpl c) {
        // These five pages need nothing beyond the base page members, so each lambda hands its
        // fragment straight to injectCmsBasePageFragment.
        OTTClientApplicationSubcomponentImpl.bind(c.fragments, CmsBasePageFragment.class,
                (CmsPageModule.CmsPageSubcomponent) f -> CmsFragmentInjection.injectCmsBasePageFragment(c, f));
        OTTClientApplicationSubcomponentImpl.bind(c.fragments, CmsInfoFragment.class,
                (CmsInfoFragmentModule.Subcomponent) f -> CmsFragmentInjection.injectCmsBasePageFragment(c, f));
        OTTClientApplicationSubcomponentImpl.bind(c.fragments, CmsItemListPageFragment.class,
                (CmsItemListPageFragmentModule.Subcomponent) f -> CmsFragmentInjection.injectCmsBasePageFragment(c, f));
        OTTClientApplicationSubcomponentImpl.bind(c.fragments, CmsEpgListFragment.class,
                (CmsEpgListFragmentModule.CmsEpgListFragmentSubcomponent) f -> CmsFragmentInjection.injectCmsBasePageFragment(c, f));
        OTTClientApplicationSubcomponentImpl.bind(c.fragments, CmsArticleDetailsFragment.class,
                (CmsArticleDetailsFragmentInjectorModule.Subcomponent) f -> CmsFragmentInjection.injectCmsBasePageFragment(c, f));
        // Series, season, episode and VOD details share injectPlayableDetails. Each subcomponent's
        // parameter type must therefore be a CmsPlayableItemDetailsFragment for the call to
        // compile.
        OTTClientApplicationSubcomponentImpl.bind(c.fragments, CmsSeriesDetailsFragment.class,
                (CmsSeriesDetailsFragmentModule.Subcomponent) f -> injectPlayableDetails(c, f));
        OTTClientApplicationSubcomponentImpl.bind(c.fragments, CmsSeasonDetailsFragment.class,
                (CmsSeasonDetailsFragmentModule.Subcomponent) f -> injectPlayableDetails(c, f));
        OTTClientApplicationSubcomponentImpl.bind(c.fragments, CmsEpisodeDetailsFragment.class,
                (CmsEpisodeDetailsFragmentModule.Subcomponent) f -> injectPlayableDetails(c, f));
        OTTClientApplicationSubcomponentImpl.bind(c.fragments, CmsVodDetailsFragment.class,
                (CmsVodDetailsFragmentModule.Subcomponent) f -> injectPlayableDetails(c, f));
        // The live EPG details fragment also goes through injectLiveDetails, so its parameter must
        // be a CmsLiveDetailsFragment, and it receives every playable and live member.
        OTTClientApplicationSubcomponentImpl.bind(c.fragments, CmsLiveDetailsFragment.class,
                (CmsLiveDetailsFragmentModule.Subcomponent) f -> injectLiveDetails(c, f));
        OTTClientApplicationSubcomponentImpl.bind(c.fragments, CmsLiveEpgDetailsFragment.class,
                (CmsLiveEpgDetailsFragmentModule.Subcomponent) f -> injectLiveDetails(c, f));
        // Favourites run the base injection first and then set four favourite members. Unlike the
        // details pages they also get a repository from GetFavoriteViewModelFactory, and they get
        // no content-detail, price or bookmark members.
        OTTClientApplicationSubcomponentImpl.bind(c.fragments, CmsFavoriteFragment.class, (CmsFavoriteFragmentModule.Subcomponent) f -> {
            CmsFragmentInjection.injectCmsBasePageFragment(c, f);
            CmsFavoriteFragmentInjector.injectFavoriteMgmtHandler(f, new FavoMgmtCallback(f));
            CmsFavoriteFragmentInjector.injectFavoritesLoader(f, new GetFavoCallback(f));
            CmsFavoriteFragmentInjector.injectFavoriteActions(f, ProvideFavoriteViewModelFactory.proxyProvideFavoriteViewModel(f, c.provideMemApi()));
            CmsFavoriteFragmentInjector.injectFavoritesRepo(f, GetFavoriteViewModelFactory.createGetFavoriteViewModel(f, c.provideMemApi()));
        });
        // The CMS my-contents page adds a query callback and a loader built from the mem API on
        // top of the base page members.
        OTTClientApplicationSubcomponentImpl.bind(c.fragments, MyContentsCmsFragment.class, (CmsContentFragmentModule.Subcomponent) f -> {
            CmsFragmentInjection.injectCmsBasePageFragment(c, f);
            MyContentsFragmentInjector.injectQueryMyContentCallback(f, new QueryMyContentCallback(f));
            MyContentsFragmentInjector.injectMyContentLoader(f, MyContentLoaderFactory.provideMyContentLoader(f, c.provideMemApi()));
        });
        OTTClientApplicationSubcomponentImpl.bind(c.fragments, CmsEpgFragmentMobile.class,
                (CmsEpgFragmentMobileModule.CmsEpgFragmentMobileSubcomponent) f -> injectEpg(c, f));
        // The Land EPG fragment runs the shared EPG injection and then also gets its own time
        // segment handler, which the mobile EPG fragment does not receive.
        OTTClientApplicationSubcomponentImpl.bind(c.fragments, CmsEpgFragmentLand.class, (CmsEpgFragmentLandModule.CmsEpgFragmentLandSubcomponent) f -> {
            injectEpg(c, f);
            CmsEpgFragmentLandInjector.injectTimeSegmentHandler(f, new EPGTimeSegmentHandler());
        });
        // Search and the non-CMS my-contents fragment get only the PIN members, with none of the
        // page, channel or play members.
        OTTClientApplicationSubcomponentImpl.bind(c.fragments, SearchCmsFragment.class,
                (SearchCmsFragmentInjectorModule.Subcomponent) f -> CmsFragmentInjection.injectParentalControlBaseFragment(c, f));
        OTTClientApplicationSubcomponentImpl.bind(c.fragments, MyContentsFragment.class,
                (MyContentsFragmentModule.Subcomponent) f -> CmsFragmentInjection.injectParentalControlBaseFragment(c, f));
        // Parental control settings add an exists-pin callback and a repository from
        // ExistsPinApiProvider, which is built from the account API rather than the mem API.
        OTTClientApplicationSubcomponentImpl.bind(c.fragments, ParentalControlFragment.class, (ParentalControlFragmentModule.Subcomponent) f -> {
            CmsFragmentInjection.injectParentalControlBaseFragment(c, f);
            ParentalControlFragmentInjector.injectParentalControlApi(f, new ExistsPinCallback(f));
            ParentalControlFragmentInjector.injectParentalControlRepository(f,
                    ExistsPinApiProvider.provideExistsPinApi(f, c.provideAccountApi()));
        });
    }

    /**
     * Shared by the four playable details pages and, through injectLiveDetails, by both live ones.
     * Base members come first, then four callbacks that each wrap f, then four view models each
     * built from f and the mem API. Unlike the base injection, no call here reads f.getActivity().
     */
    private static void injectPlayableDetails(OTTClientApplicationSubcomponentImpl c, CmsPlayableItemDetailsFragment f) {
        CmsFragmentInjection.injectCmsBasePageFragment(c, f);
        CmsPlayableItemDetailsInjector.injectContentDetailCallback(f, new ContentDetailCallback(f));
        // This favourite callback wraps the same fragment as the other callbacks; FavoMgmtCallback
        // is also built in the favourites and EPG paths, one per fragment.
        CmsPlayableItemDetailsInjector.injectFavoriteCallback(f, new FavoMgmtCallback(f));
        CmsPlayableItemDetailsInjector.injectMinimumPriceCallback(f, new GetMinimumPriceCallback(f));
        CmsPlayableItemDetailsInjector.injectBookmarkCallback(f, new QueryBookmarkCallback(f));
        CmsPlayableItemDetailsInjector.injectContentDetailViewModel(f, ContentDetailViewModelFactory.provideContentDetailViewModel(f, c.provideMemApi()));
        CmsPlayableItemDetailsInjector.injectFavoriteViewModel(f, ProvideFavoriteViewModelFactory.proxyProvideFavoriteViewModel(f, c.provideMemApi()));
        CmsPlayableItemDetailsInjector.injectMinimumPriceViewModel(f, MinimumPriceViewModelFactory.provideMinimumPriceViewModel(f, c.provideMemApi()));
        CmsPlayableItemDetailsInjector.injectBookmarkListViewModel(f, BookmarkListViewModelFactory.provideBookmarkListViewModel(f, c.provideMemApi()));
    }

    /**
     * Live pages reuse the whole playable details set and then add a play callback and a catch-up
     * view model. Without the first call, live fragments would get only these two members.
     */
    private static void injectLiveDetails(OTTClientApplicationSubcomponentImpl c, CmsLiveDetailsFragment f) {
        injectPlayableDetails(c, f);
        CmsLiveDetailsFragmentInjector.injectPlayViewModel(f, new AuthorizeAndPlayCallback(f));
        CmsLiveDetailsFragmentInjector.injectCatchupViewModel(f, ProvideAuthorizeViewModelFactory.proxyProvideAuthorizeViewModel(f, c.provideMemApi()));
    }

    /**
     * The intersection bound requires f to be a CmsEpgFragmentBase that also implements
     * FavoMgmtCallback.Listener and PlayCallback.Listener, and a fragment without either interface
     * cannot be passed here. EPG fragments do not go through injectCmsBasePageFragment; this
     * method sets a matching set of members through CmsEpgFragmentBaseInjector instead, so changes
     * there do not reach EPG fragments.
     */
    private static <F extends CmsEpgFragmentBase & FavoMgmtCallback.Listener & PlayCallback.Listener> void injectEpg(OTTClientApplicationSubcomponentImpl c, F f) {
        // Only the PIN members are shared with the base page path; every member after this line is
        // set here.
        CmsFragmentInjection.injectParentalControlBaseFragment(c, f);
        CmsEpgFragmentBaseInjector.injectApiClient(f, new CheckAuthToPlayCallback(f));
        CmsEpgFragmentBaseInjector.injectPageViewModel(f, c.provideContentViewModel(f, f.getActivity()));
        CmsEpgFragmentBaseInjector.injectMemApiClient(f, new AllChannelCallback(f));
        // The favourite callback, and the favourite view model below, are extras that the base
        // page path does not set.
        CmsEpgFragmentBaseInjector.injectFavoriteCallback(f, new FavoMgmtCallback(f));
        CmsEpgFragmentBaseInjector.injectStreamManager(f, new PlayCallback(f));
        CmsEpgFragmentBaseInjector.injectChannelRepository(f, ProvideChannelListViewModelFactory.proxyProvideChannelListViewModel(f, f.getActivity(), c.provideMemApi()));
        CmsEpgFragmentBaseInjector.injectFavoriteViewModel(f, ProvideFavoriteViewModelFactory.proxyProvideFavoriteViewModel(f, c.provideMemApi()));
        CmsEpgFragmentBaseInjector.injectSessionManager(f, ProvideLivePlayViewModelFactory.proxyProvideLivePlayViewModel(f, f.getActivity(), c.provideMemApi(), c.provideAccountApi()));
        // A fresh EPGManager per fragment, as in the base page path.
        CmsEpgFragmentBaseInjector.injectEpgManager(f, new EPGManager());
    }
}
