package hu.meldalio.tvgo.di;

import hu.meldalio.tvgo.base.ActivityFieldInjector;
import hu.meldalio.tvgo.injection.FilterViewModelFactory;
import hu.meldalio.tvgo.injection.LogoutApiFactory;
import hu.meldalio.tvgo.navigation.Navigator;
import hu.meldalio.tvgo.ui.DrawerMenuHandlerActivity;
import hu.meldalio.tvgo.ui.DrawerMenuHandlerActivityInjector;
import hu.meldalio.tvgo.ui.cms.CmsLoaderActivity;
import hu.meldalio.tvgo.ui.cms.CmsLoaderInjector;
import hu.meldalio.tvgo.ui.cms.CmsTitleActivity;
import hu.meldalio.tvgo.ui.cms.CmsTitleFilterInjector;

/**
 * The members that the base classes of the CMS screens take: the navigator, the page loader, the
 * logout view model of the drawer menu and the filter view model of the titled pages.
 */
final class CmsLoaderInjection {
    private CmsLoaderInjection() {
    }

    static void injectCmsLoaderActivity(OTTClientApplicationSubcomponentImpl component, CmsLoaderActivity instance) {
        ActivityFieldInjector.setNavigator(instance, new Navigator());
        CmsLoaderInjector.injectPageLoader(instance, component.provideContentViewModel(null, instance));
    }

    static void injectDrawerMenuHandlerActivity(OTTClientApplicationSubcomponentImpl component, DrawerMenuHandlerActivity instance) {
        injectCmsLoaderActivity(component, instance);
        DrawerMenuHandlerActivityInjector.setMenuHandler(instance,
                LogoutApiFactory.proxyLogoutApi(null, instance, component.provideAccountApi()));
    }

    static void injectCmsTitleActivity(OTTClientApplicationSubcomponentImpl component, CmsTitleActivity instance) {
        injectDrawerMenuHandlerActivity(component, instance);
        CmsTitleFilterInjector.injectFilterViewModel(instance, FilterViewModelFactory.createFilterViewModel(instance));
    }
}
