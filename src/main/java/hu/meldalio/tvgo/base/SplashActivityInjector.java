/*
 * Static setters that place login and recommendation-settings handlers and APIs, the settings view
 * model and the location updater into a SplashActivity. The class shares the activity's package,
 * so it can reach those fields directly. A repeated call overwrites the earlier value, and no
 * order between calls is required here.
 */
package hu.meldalio.tvgo.base;

import hu.meldalio.tvgo.api.account.LoginHandler;
import hu.meldalio.tvgo.api.account.RecoSettingsHandler;
import hu.meldalio.tvgo.api.repository.LoginApi;
import hu.meldalio.tvgo.api.repository.RecoSettingsApi;
import hu.meldalio.tvgo.settings.viewmodel.SettingsViewModel;
import hu.meldalio.tvgo.util.LocationUpdater;

/**
 * Each method sets one field of the given SplashActivity with no null check.
 */
public final class SplashActivityInjector {
    public static void injectLoginHandler(SplashActivity instance, LoginHandler loginHandler) {
        // The LoginHandler is stored in the field named loginResultHandler.
        instance.loginResultHandler = loginHandler;
    }

    public static void injectRecoSettingsHandler(SplashActivity instance, RecoSettingsHandler recoSettingsHandler) {
        // The RecoSettingsHandler is stored in the field named recoSettingsResultHandler.
        instance.recoSettingsResultHandler = recoSettingsHandler;
    }

    public static void injectLoginApi(SplashActivity instance, LoginApi loginApi) {
        instance.loginApi = loginApi;
    }

    public static void injectRecoSettingsApi(SplashActivity instance, RecoSettingsApi recoSettingsApi) {
        instance.recoSettingsApi = recoSettingsApi;
    }

    public static void injectSettingsViewModel(SplashActivity instance, SettingsViewModel settingsViewModel) {
        instance.settingsViewModel = settingsViewModel;
    }

    public static void injectLocationUpdater(SplashActivity instance, LocationUpdater locationUpdater) {
        instance.locationUpdater = locationUpdater;
    }
}
