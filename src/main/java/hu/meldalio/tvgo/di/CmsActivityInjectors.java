/*
 * Gives each CMS-related activity class an injection lambda on the application component, and the
 * lambda fills that activity's fields when it is invoked. register is the single entry point: for
 * each screen it passes component.activities, the activity class and a lambda typed as that
 * screen's Subcomponent interface to OTTClientApplicationSubcomponentImpl.bind. Most lambdas
 * delegate to one of three CmsLoaderInjection helpers, chosen by which base-class members the
 * screen needs. Each lambda captures the component, so nothing is fetched until injection actually
 * runs. Screens are registered in phone and Land pairs, except OverlayActivity and
 * SettingsDetailsActivity, which appear once.
 */
package hu.meldalio.tvgo.di;

import hu.meldalio.tvgo.base.ActivityFieldInjector;
import hu.meldalio.tvgo.injection.ArticleDetailsLandModule;
import hu.meldalio.tvgo.injection.CmsArticleDetailsActivityInjectorModule;
import hu.meldalio.tvgo.injection.CmsEpgActivityLandModule;
import hu.meldalio.tvgo.injection.CmsEpgActivityModule;
import hu.meldalio.tvgo.injection.CmsEpisodeDetailsActivityLandModule;
import hu.meldalio.tvgo.injection.CmsEpisodeDetailsActivityModule;
import hu.meldalio.tvgo.injection.CmsGeneralPageActivityLandModule;
import hu.meldalio.tvgo.injection.CmsGeneralPageActivityModule;
import hu.meldalio.tvgo.injection.CmsInfoActivityLandModule;
import hu.meldalio.tvgo.injection.CmsInfoActivityModule;
import hu.meldalio.tvgo.injection.CmsItemListPageActivityLandModule;
import hu.meldalio.tvgo.injection.CmsItemListPageActivityModule;
import hu.meldalio.tvgo.injection.CmsLiveDetailsActivityLandModule;
import hu.meldalio.tvgo.injection.CmsLiveDetailsActivityModule;
import hu.meldalio.tvgo.injection.CmsMainCategoryActivityLandModule;
import hu.meldalio.tvgo.injection.CmsMainCategoryActivityModule;
import hu.meldalio.tvgo.injection.CmsSeasonDetailsActivityLandModule;
import hu.meldalio.tvgo.injection.CmsSeasonDetailsActivityModule;
import hu.meldalio.tvgo.injection.CmsSeriesDetailsActivityLandModule;
import hu.meldalio.tvgo.injection.CmsSeriesDetailsActivityModule;
import hu.meldalio.tvgo.injection.CmsVodDetailsActivityLandModule;
import hu.meldalio.tvgo.injection.CmsVodDetailsActivityModule;
import hu.meldalio.tvgo.injection.MobileWifiSettingsActivityLandModule;
import hu.meldalio.tvgo.injection.MobileWifiSettingsActivityModule;
import hu.meldalio.tvgo.injection.MyContentsActivityLandModule;
import hu.meldalio.tvgo.injection.MyContentsActivityModule;
import hu.meldalio.tvgo.injection.OverlayActivityModule;
import hu.meldalio.tvgo.injection.PageNotFoundActivityLandModule;
import hu.meldalio.tvgo.injection.PageNotFoundActivityModule;
import hu.meldalio.tvgo.injection.SearchCmsActivityInjectorModule;
import hu.meldalio.tvgo.injection.SearchCmsActivityLandInjectorModule;
import hu.meldalio.tvgo.injection.SettingsActivityInjectorModule;
import hu.meldalio.tvgo.injection.SettingsActivityLandInjectorModule;
import hu.meldalio.tvgo.injection.SettingsDetailsActivityInjectorModule;
import hu.meldalio.tvgo.injection.SubscriptionsActivityInjectorModule;
import hu.meldalio.tvgo.injection.SubscriptionsActivityLandInjectorModule;
import hu.meldalio.tvgo.injection.WriteToUsActivityInjectorModule;
import hu.meldalio.tvgo.injection.WriteToUsActivityLandInjectorModule;
import hu.meldalio.tvgo.navigation.Navigator;
import hu.meldalio.tvgo.ui.MobileWifiSettingsActivity;
import hu.meldalio.tvgo.ui.MyContentsActivity;
import hu.meldalio.tvgo.ui.OverlayActivity;
import hu.meldalio.tvgo.ui.WriteToUsActivity;
import hu.meldalio.tvgo.ui.PageNotFoundActivity;
import hu.meldalio.tvgo.ui.SettingsActivity;
import hu.meldalio.tvgo.ui.SubscriptionsActivity;
import hu.meldalio.tvgo.ui.cms.CmsArticleDetailsActivity;
import hu.meldalio.tvgo.ui.cms.CmsEpgActivity;
import hu.meldalio.tvgo.ui.cms.CmsEpisodeDetailsActivity;
import hu.meldalio.tvgo.ui.cms.CmsGeneralPageActivity;
import hu.meldalio.tvgo.ui.cms.CmsInfoActivity;
import hu.meldalio.tvgo.ui.cms.CmsItemListPageActivity;
import hu.meldalio.tvgo.ui.cms.CmsLiveDetailsActivity;
import hu.meldalio.tvgo.ui.cms.CmsMainCategoryActivity;
import hu.meldalio.tvgo.ui.cms.CmsSeasonDetailsActivity;
import hu.meldalio.tvgo.ui.cms.CmsSeriesDetailsActivity;
import hu.meldalio.tvgo.ui.cms.CmsVodDetailsActivity;
import hu.meldalio.tvgo.ui.cms.SearchCmsActivity;
import hu.meldalio.tvgo.ui.land.MobileWifiSettingsActivityLand;
import hu.meldalio.tvgo.ui.land.MyContentsActivityLand;
import hu.meldalio.tvgo.ui.land.PageNotFoundActivityLand;
import hu.meldalio.tvgo.ui.land.SearchCmsActivityLand;
import hu.meldalio.tvgo.ui.land.SettingsActivityLand;
import hu.meldalio.tvgo.ui.land.SubscriptionsActivityLand;
import hu.meldalio.tvgo.ui.land.WriteToUsActivityLand;
import hu.meldalio.tvgo.ui.land.cms.CmsArticleDetailsActivityLand;
import hu.meldalio.tvgo.ui.land.cms.CmsEpgActivityLand;
import hu.meldalio.tvgo.ui.land.cms.CmsEpisodeDetailsActivityLand;
import hu.meldalio.tvgo.ui.land.cms.CmsGeneralPageActivityLand;
import hu.meldalio.tvgo.ui.land.cms.CmsInfoActivityLand;
import hu.meldalio.tvgo.ui.land.cms.CmsItemListPageActivityLand;
import hu.meldalio.tvgo.ui.land.cms.CmsLiveDetailsActivityLand;
import hu.meldalio.tvgo.ui.land.cms.CmsMainCategoryActivityLand;
import hu.meldalio.tvgo.ui.land.cms.CmsSeasonDetailsActivityLand;
import hu.meldalio.tvgo.ui.land.cms.CmsSeriesDetailsActivityLand;
import hu.meldalio.tvgo.ui.land.cms.CmsVodDetailsActivityLand;
import hu.meldalio.tvgo.ui.settings.SettingsDetailsActivity;

/**
 * The subcomponents of the CMS screens' activities: each takes the members of its base class (the
 * page loader, the drawer's logout and the title's filter).
 */
final class CmsActivityInjectors {
    /**
     * The class only holds the static register method, and the private constructor keeps it from
     * being instantiated.
     */
    private CmsActivityInjectors() {
    }

    /**
     * component.activities is read here, at registration, and handed to every bind call, but no
     * member is created yet. Each lambda only captures component and runs later with the activity
     * instance it is given. Of the 38 bindings, 34 go to injectCmsTitleActivity, two to
     * injectDrawerMenuHandlerActivity and one to injectCmsLoaderActivity. The last one sets only a
     * navigator. Each activity class is bound exactly once in this method.
     */
    static void register(OTTClientApplicationSubcomponentImpl component) {
        // The cast to PageNotFoundActivityModule.Subcomponent gives the lambda its target type,
        // and every binding below has the same shape, with the cast naming the Subcomponent of
        // that screen's own module. The type of instance comes from that interface, so it has to
        // be acceptable to the chosen CmsLoaderInjection helper for the line to compile.
        OTTClientApplicationSubcomponentImpl.bind(component.activities, PageNotFoundActivity.class,
                (PageNotFoundActivityModule.Subcomponent) instance -> CmsLoaderInjection.injectCmsTitleActivity(component, instance));
        // Land variants are bound under their own class and module but reuse the phone screen's
        // helper, so both variants of a screen receive the same members.
        OTTClientApplicationSubcomponentImpl.bind(component.activities, PageNotFoundActivityLand.class,
                (PageNotFoundActivityLandModule.Subcomponent) instance -> CmsLoaderInjection.injectCmsTitleActivity(component, instance));
        // The settings modules end in InjectorModule rather than Module, and the cast must use the
        // module's actual name or the line will not compile.
        OTTClientApplicationSubcomponentImpl.bind(component.activities, SettingsActivity.class,
                (SettingsActivityInjectorModule.Subcomponent) instance -> CmsLoaderInjection.injectCmsTitleActivity(component, instance));
        OTTClientApplicationSubcomponentImpl.bind(component.activities, SettingsActivityLand.class,
                (SettingsActivityLandInjectorModule.Subcomponent) instance -> CmsLoaderInjection.injectCmsTitleActivity(component, instance));
        // Search is bound through injectCmsTitleActivity like the other title screens; its
        // fragment is bound separately and takes only the PIN members.
        OTTClientApplicationSubcomponentImpl.bind(component.activities, SearchCmsActivity.class,
                (SearchCmsActivityInjectorModule.Subcomponent) instance -> CmsLoaderInjection.injectCmsTitleActivity(component, instance));
        OTTClientApplicationSubcomponentImpl.bind(component.activities, SearchCmsActivityLand.class,
                (SearchCmsActivityLandInjectorModule.Subcomponent) instance -> CmsLoaderInjection.injectCmsTitleActivity(component, instance));
        // The EPG modules name their subcomponents CmsEpgActivitySubcomponent and
        // CmsEpgActivityLandSubcomponent instead of plain Subcomponent, so these casts differ from
        // their neighbours.
        OTTClientApplicationSubcomponentImpl.bind(component.activities, CmsEpgActivity.class,
                (CmsEpgActivityModule.CmsEpgActivitySubcomponent) instance -> CmsLoaderInjection.injectCmsTitleActivity(component, instance));
        OTTClientApplicationSubcomponentImpl.bind(component.activities, CmsEpgActivityLand.class,
                (CmsEpgActivityLandModule.CmsEpgActivityLandSubcomponent) instance -> CmsLoaderInjection.injectCmsTitleActivity(component, instance));
        // My-contents, mobile-wifi settings and write-to-us screens follow in phone and Land
        // pairs, all with identical lambda bodies; only the Subcomponent type in the cast tells
        // them apart.
        OTTClientApplicationSubcomponentImpl.bind(component.activities, MyContentsActivity.class,
                (MyContentsActivityModule.Subcomponent) instance -> CmsLoaderInjection.injectCmsTitleActivity(component, instance));
        OTTClientApplicationSubcomponentImpl.bind(component.activities, MyContentsActivityLand.class,
                (MyContentsActivityLandModule.Subcomponent) instance -> CmsLoaderInjection.injectCmsTitleActivity(component, instance));
        OTTClientApplicationSubcomponentImpl.bind(component.activities, MobileWifiSettingsActivity.class,
                (MobileWifiSettingsActivityModule.Subcomponent) instance -> CmsLoaderInjection.injectCmsTitleActivity(component, instance));
        OTTClientApplicationSubcomponentImpl.bind(component.activities, MobileWifiSettingsActivityLand.class,
                (MobileWifiSettingsActivityLandModule.Subcomponent) instance -> CmsLoaderInjection.injectCmsTitleActivity(component, instance));
        OTTClientApplicationSubcomponentImpl.bind(component.activities, WriteToUsActivity.class,
                (WriteToUsActivityInjectorModule.Subcomponent) instance -> CmsLoaderInjection.injectCmsTitleActivity(component, instance));
        OTTClientApplicationSubcomponentImpl.bind(component.activities, WriteToUsActivityLand.class,
                (WriteToUsActivityLandInjectorModule.Subcomponent) instance -> CmsLoaderInjection.injectCmsTitleActivity(component, instance));
        // The general, info, item-list and main-category CMS pages come next, again one phone and
        // Land pair each, all through injectCmsTitleActivity.
        OTTClientApplicationSubcomponentImpl.bind(component.activities, CmsGeneralPageActivity.class,
                (CmsGeneralPageActivityModule.Subcomponent) instance -> CmsLoaderInjection.injectCmsTitleActivity(component, instance));
        OTTClientApplicationSubcomponentImpl.bind(component.activities, CmsGeneralPageActivityLand.class,
                (CmsGeneralPageActivityLandModule.Subcomponent) instance -> CmsLoaderInjection.injectCmsTitleActivity(component, instance));
        OTTClientApplicationSubcomponentImpl.bind(component.activities, CmsInfoActivity.class,
                (CmsInfoActivityModule.Subcomponent) instance -> CmsLoaderInjection.injectCmsTitleActivity(component, instance));
        OTTClientApplicationSubcomponentImpl.bind(component.activities, CmsInfoActivityLand.class,
                (CmsInfoActivityLandModule.Subcomponent) instance -> CmsLoaderInjection.injectCmsTitleActivity(component, instance));
        OTTClientApplicationSubcomponentImpl.bind(component.activities, CmsItemListPageActivity.class,
                (CmsItemListPageActivityModule.Subcomponent) instance -> CmsLoaderInjection.injectCmsTitleActivity(component, instance));
        OTTClientApplicationSubcomponentImpl.bind(component.activities, CmsItemListPageActivityLand.class,
                (CmsItemListPageActivityLandModule.Subcomponent) instance -> CmsLoaderInjection.injectCmsTitleActivity(component, instance));
        OTTClientApplicationSubcomponentImpl.bind(component.activities, CmsMainCategoryActivity.class,
                (CmsMainCategoryActivityModule.Subcomponent) instance -> CmsLoaderInjection.injectCmsTitleActivity(component, instance));
        OTTClientApplicationSubcomponentImpl.bind(component.activities, CmsMainCategoryActivityLand.class,
                (CmsMainCategoryActivityLandModule.Subcomponent) instance -> CmsLoaderInjection.injectCmsTitleActivity(component, instance));
        // The details screens (series, article, season, episode, VOD, live) also share
        // injectCmsTitleActivity at the activity level. Their fragments are where they diverge,
        // through separate fragment bindings.
        OTTClientApplicationSubcomponentImpl.bind(component.activities, CmsSeriesDetailsActivity.class,
                (CmsSeriesDetailsActivityModule.Subcomponent) instance -> CmsLoaderInjection.injectCmsTitleActivity(component, instance));
        OTTClientApplicationSubcomponentImpl.bind(component.activities, CmsSeriesDetailsActivityLand.class,
                (CmsSeriesDetailsActivityLandModule.Subcomponent) instance -> CmsLoaderInjection.injectCmsTitleActivity(component, instance));
        OTTClientApplicationSubcomponentImpl.bind(component.activities, CmsArticleDetailsActivity.class,
                (CmsArticleDetailsActivityInjectorModule.Subcomponent) instance -> CmsLoaderInjection.injectCmsTitleActivity(component, instance));
        // The Land article screen's subcomponent comes from ArticleDetailsLandModule, not from a
        // module named after CmsArticleDetails like its phone twin. Renaming or moving one of
        // these modules does not touch the other.
        OTTClientApplicationSubcomponentImpl.bind(component.activities, CmsArticleDetailsActivityLand.class,
                (ArticleDetailsLandModule.ArticleDetailsLandSubcomponent) instance -> CmsLoaderInjection.injectCmsTitleActivity(component, instance));
        OTTClientApplicationSubcomponentImpl.bind(component.activities, CmsSeasonDetailsActivity.class,
                (CmsSeasonDetailsActivityModule.Subcomponent) instance -> CmsLoaderInjection.injectCmsTitleActivity(component, instance));
        OTTClientApplicationSubcomponentImpl.bind(component.activities, CmsSeasonDetailsActivityLand.class,
                (CmsSeasonDetailsActivityLandModule.Subcomponent) instance -> CmsLoaderInjection.injectCmsTitleActivity(component, instance));
        OTTClientApplicationSubcomponentImpl.bind(component.activities, CmsEpisodeDetailsActivity.class,
                (CmsEpisodeDetailsActivityModule.Subcomponent) instance -> CmsLoaderInjection.injectCmsTitleActivity(component, instance));
        OTTClientApplicationSubcomponentImpl.bind(component.activities, CmsEpisodeDetailsActivityLand.class,
                (CmsEpisodeDetailsActivityLandModule.Subcomponent) instance -> CmsLoaderInjection.injectCmsTitleActivity(component, instance));
        OTTClientApplicationSubcomponentImpl.bind(component.activities, CmsVodDetailsActivity.class,
                (CmsVodDetailsActivityModule.Subcomponent) instance -> CmsLoaderInjection.injectCmsTitleActivity(component, instance));
        OTTClientApplicationSubcomponentImpl.bind(component.activities, CmsVodDetailsActivityLand.class,
                (CmsVodDetailsActivityLandModule.Subcomponent) instance -> CmsLoaderInjection.injectCmsTitleActivity(component, instance));
        OTTClientApplicationSubcomponentImpl.bind(component.activities, CmsLiveDetailsActivity.class,
                (CmsLiveDetailsActivityModule.Subcomponent) instance -> CmsLoaderInjection.injectCmsTitleActivity(component, instance));
        // This is the last injectCmsTitleActivity binding; the bindings after it each use a
        // different helper or none.
        OTTClientApplicationSubcomponentImpl.bind(component.activities, CmsLiveDetailsActivityLand.class,
                (CmsLiveDetailsActivityLandModule.Subcomponent) instance -> CmsLoaderInjection.injectCmsTitleActivity(component, instance));
        // Both subscriptions screens use injectDrawerMenuHandlerActivity instead of
        // injectCmsTitleActivity, so they get only what that helper sets. Switching them to the
        // title helper would change which members they receive.
        OTTClientApplicationSubcomponentImpl.bind(component.activities, SubscriptionsActivity.class,
                (SubscriptionsActivityInjectorModule.Subcomponent) instance -> CmsLoaderInjection.injectDrawerMenuHandlerActivity(component, instance));
        OTTClientApplicationSubcomponentImpl.bind(component.activities, SubscriptionsActivityLand.class,
                (SubscriptionsActivityLandInjectorModule.Subcomponent) instance -> CmsLoaderInjection.injectDrawerMenuHandlerActivity(component, instance));
        // OverlayActivity has no Land binding in this method and goes through
        // injectCmsLoaderActivity.
        OTTClientApplicationSubcomponentImpl.bind(component.activities, OverlayActivity.class,
                (OverlayActivityModule.Subcomponent) instance -> CmsLoaderInjection.injectCmsLoaderActivity(component, instance));
        // SettingsDetailsActivity bypasses CmsLoaderInjection and never touches component; it only
        // gets a Navigator. A new Navigator is built on each call, so two instances never share
        // one.
        OTTClientApplicationSubcomponentImpl.bind(component.activities, SettingsDetailsActivity.class,
                (SettingsDetailsActivityInjectorModule.Subcomponent) instance -> ActivityFieldInjector.setNavigator(instance, new Navigator()));
    }
}
