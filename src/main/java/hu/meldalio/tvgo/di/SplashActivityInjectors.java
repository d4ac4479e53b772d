/*
 * Registers the splash activity's injector. After the base CMS loader members, it builds the login
 * and recommendation-settings handlers around the activity, then the login,
 * recommendation-settings and settings view models, and finally a location updater.
 */
package hu.meldalio.tvgo.di;

import hu.meldalio.tvgo.api.account.LoginHandler;
import hu.meldalio.tvgo.api.account.RecoSettingsHandler;
import hu.meldalio.tvgo.base.SplashActivity;
import hu.meldalio.tvgo.base.SplashActivityInjector;
import hu.meldalio.tvgo.injection.LoginApiFactory;
import hu.meldalio.tvgo.injection.RecoSettingsApiFactory;
import hu.meldalio.tvgo.injection.SettingsViewModelFactory;
import hu.meldalio.tvgo.injection.SplashActivityInjectorModule;
import hu.meldalio.tvgo.util.IpCheckManager;
import hu.meldalio.tvgo.util.LocationUpdater;

/**
 * SplashActivityInjectorModule's subcomponent: the launcher's settings, login and location members;
 * the splash is the listener of its handlers.
 */
final class SplashActivityInjectors {
    private SplashActivityInjectors() {
    }

    static void register(OTTClientApplicationSubcomponentImpl component) {
        SplashActivityInjectorModule.Subcomponent injector = instance -> {
            // Sets the navigator and page loader first. The splash does not receive the drawer or
            // filter members.
            CmsLoaderInjection.injectCmsLoaderActivity(component, instance);
            // This LoginHandler and its IpCheckManager are constructed with the activity. They are
            // separate objects from the login handler inside the session executor's chain.
            SplashActivityInjector.injectLoginHandler(instance, new LoginHandler(instance, new IpCheckManager(instance)));
            SplashActivityInjector.injectRecoSettingsHandler(instance, new RecoSettingsHandler(instance));
            // The login view model takes the account API, the cookie store and the MEM API, each
            // from its own provide call.
            SplashActivityInjector.injectLoginApi(instance, LoginApiFactory.proxyLoginApi(null, instance,
                    component.provideAccountApi(), component.provideCookieStore(), component.provideMemApi()));
            SplashActivityInjector.injectRecoSettingsApi(instance, RecoSettingsApiFactory.proxyRecoSettingsApi(null, instance, component.provideAccountApi()));
            SplashActivityInjector.injectSettingsViewModel(instance, SettingsViewModelFactory.provideSettingsViewModelValue(instance, component.provideSettingsRepository()));
            SplashActivityInjector.injectLocationUpdater(instance, new LocationUpdater(instance));
        };
        OTTClientApplicationSubcomponentImpl.bind(component.activities, SplashActivity.class, injector);
    }
}
