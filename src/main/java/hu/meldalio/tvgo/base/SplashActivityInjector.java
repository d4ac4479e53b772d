package hu.meldalio.tvgo.base;

import hu.meldalio.tvgo.api.account.LoginHandler;
import hu.meldalio.tvgo.api.account.RecoSettingsHandler;
import hu.meldalio.tvgo.api.repository.LoginApi;
import hu.meldalio.tvgo.api.repository.RecoSettingsApi;
import hu.meldalio.tvgo.settings.viewmodel.SettingsViewModel;
import hu.meldalio.tvgo.util.LocationUpdater;

/**
 * Each method sets one field of the given SplashActivity with no null check. Method and parameter
 * names do not match the types they take, so wire by the target field and the parameter type.
 */
public final class SplashActivityInjector {
    public static void injectApiConfig(SplashActivity instance, LoginHandler apiConfigData) {
        instance.loginResultHandler = apiConfigData;
    }

    public static void injectSessionManager(SplashActivity instance, RecoSettingsHandler sessionManager) {
        instance.recoSettingsResultHandler = sessionManager;
    }

    public static void injectMemApiClient(SplashActivity instance, LoginApi memApiClient) {
        instance.loginManager = memApiClient;
    }

    public static void injectUserProfile(SplashActivity instance, RecoSettingsApi userProfile) {
        instance.recoSettingsViewModel = userProfile;
    }

    public static void injectSettings(SplashActivity instance, SettingsViewModel settings) {
        instance.settingsRepository = settings;
    }

    public static void injectLocationUpdater(SplashActivity instance, LocationUpdater locationUpdater) {
        instance.locationUpdater = locationUpdater;
    }
}
