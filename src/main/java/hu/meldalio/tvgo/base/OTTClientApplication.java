/*
 * Holds the process-wide state of the app: the loaded settings, which are also saved to
 * preferences, the parental and recommendation flags taken from login and keep-alive answers, list
 * item sizes derived from the display, and the Dagger injectors. The constructor records the
 * instance that the static helpers read, so those helpers work only once the application object
 * exists. onCreate sets the portrait flag first, derives the sizes from it, starts Fresco, lets
 * the generated component fill the injectors, and then injects each activity as it is created.
 */
package hu.meldalio.tvgo.base;

import com.facebook.drawee.backends.pipeline.Fresco;

import hu.meldalio.tvgo.di.OTTClientApplicationSubcomponentImpl;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.api.entity.KeepAliveResponseWrapper;
import hu.meldalio.tvgo.api.entity.LocalStoredUserSettings;
import hu.meldalio.tvgo.config.LogLevel;
import hu.meldalio.tvgo.memapi.entity.ParentalSettings;
import hu.meldalio.tvgo.settings.entity.Settings;
import hu.meldalio.tvgo.util.EasyX509TrustManager;

import java.util.List;

import okhttp3.OkHttpClient;

/**
 * The application of the current screens: holds the loaded settings and the injectors that the
 * app-wide component (di/OTTClientApplicationSubcomponentImpl) fills. hu.meldalio.moziarena.OTTClientApplication
 * builds on it for the older screens.
 */
public class OTTClientApplication extends OTTConstants implements HasAndroidInjector {
    public static final LogLevel defaultLogLevel = LogLevel.CRASHLOG_ONLY;
    public static final String[] internalPrefixes = new String[]{"https://www.streaming.example/",
            "https://streaming.example/",
            "http://www.streaming.example/",
            "http://streaming.example/"};

    /**
     * Created lazily by applyUserSettings, so it stays null until a login or keep-alive answer
     * with settings has been applied.
     */
    public static volatile ParentalSettings parentalSettings;
    public static boolean recommendationsEnabled = false;
    public static volatile List<String> activeKeys;
    public static String[] basicAuthCredentials;
    public static int pageSizeHint;
    public static int epgChannelLogoWidth;
    public static float cmsListItemWidthPortDp;
    public static float cmsListItemWidthLandDp;
    public static int cmsListItemWidthPortPx;
    public static int cmsListItemWidthLandPx;

    /**
     * Set in the constructor; saveSettings and getSettingsBaseUrl dereference it, so they need the
     * application to exist.
     */
    private static OTTClientApplication instance;
    /**
     * Volatile, so settings stored by one thread are seen by the others; it stays null until
     * saveSettings runs.
     */
    private static volatile Settings currentSettings;
    private static boolean portraitMode;
    private static EasyX509TrustManager trustManager;

    /**
     * Filled by the component's inject(this) in onCreate and null before that; androidInjector
     * uses them without a null check.
     */
    DispatchingAndroidInjector<Activity> activityInjector;
    DispatchingAndroidInjector<Fragment> fragmentInjector;
    DispatchingAndroidInjector<Service> serviceInjector;
    OkHttpClient httpClient;

    private String apiKey;
    private String deviceRegistrationId;
    private String deviceToken;

    /** The account API address: the settings' tvgo_api_url. */
    public static class ServerConfig {
        public String apiUrl;
    }

    public OTTClientApplication() {
        super();
        instance = this;
    }

    public static OTTClientApplication getInstance() {
        return instance;
    }

    /** The settings the splash loaded in this process, null until then. */
    public static Settings getCurrentSettings() {
        return currentSettings;
    }

    public static void saveSettings(Settings settings) {
        currentSettings = settings;
        // currentSettings is set before the write, so readers in this process see the new settings
        // at once, while apply() writes the file in the background; getSettingsBaseUrl reads the
        // same preferences file.
        SharedPreferences.Editor editor = instance.getSharedPreferences("hu.meldalio.tvgo_settings", Context.MODE_PRIVATE).edit();
        settings.writeToEditor(editor);
        editor.apply();
    }

    public static ServerConfig getServerConfig() {
        // Callers get null, not a config with a null address, until settings have been loaded.
        if (currentSettings == null) {
            return null;
        }
        ServerConfig config = new ServerConfig();
        config.apiUrl = currentSettings.ixraRaUrl;
        return config;
    }

    /** True where the layouts are the portrait (phone) ones. */
    public static boolean isPortraitMode() {
        return portraitMode;
    }

    public static void setPortraitMode(boolean flag) {
        portraitMode = flag;
    }

    public static boolean isPhone() {
        // Phone layouts are told apart only by the portrait flag that onCreate reads from
        // R.bool.portrait_mode.
        return portraitMode;
    }

    public static synchronized EasyX509TrustManager getTrustManager() {
        // The method is synchronized, so concurrent first calls still create only one trust
        // manager.
        if (trustManager == null) {
            trustManager = new EasyX509TrustManager();
        }
        return trustManager;
    }

    /** The address the settings files are loaded from: a preference overrides the resource. */
    public static String getSettingsBaseUrl() {
        // With no settings_base_url preference stored, the resource's settings_base_url string is
        // returned.
        return instance.getSharedPreferences("hu.meldalio.tvgo_settings", Context.MODE_PRIVATE)
                .getString("settings_base_url", instance.getString(R.string.settings_base_url));
    }

    /**
     * Takes the parental and recommendation settings of a login or keep-alive answer; after a login
     * the adult cover is put back.
     */
    public static void applyUserSettings(LocalStoredUserSettings userSettings, boolean login) {
        if (userSettings == null) {
            return;
        }
        if (parentalSettings == null) {
            parentalSettings = new ParentalSettings();
        }
        if (userSettings.getParentalBlockCategory() != null) {
            parentalSettings.ageLimit = userSettings.getParentalBlockCategory();
        }
        // an answer without settings (an expired session's) keeps the ones in force
        if (userSettings.getPaymentPinNeeded() != null) {
            parentalSettings.checkPayment = userSettings.getPaymentPinNeeded();
        }
        // A missing cover flag keeps the current hideAdultContent; the uncover date is reset on
        // every login, and otherwise only when the cover turns from off to on. For example,
        // current false and answer true gives hide true and lastUncoverDate -1, while current true
        // and answer true without a login leaves the date unchanged.
        boolean hide = userSettings.getCoverPinNeeded() != null ? userSettings.getCoverPinNeeded() : parentalSettings.hideAdultContent;
        if (login || (hide && !parentalSettings.hideAdultContent)) {
            parentalSettings.lastUncoverDate = -1L;
        }
        // Assigned only after the comparison above, which needs the old value.
        parentalSettings.hideAdultContent = hide;
        if (userSettings.hasRecommendation() != null) {
            recommendationsEnabled = userSettings.hasRecommendation();
        }
    }

    public static void applyKeepAliveResponse(KeepAliveResponseWrapper response, boolean login) {
        // The keep-alive answer is itself a LocalStoredUserSettings, so the same merge rules apply
        // to it.
        applyUserSettings(response, login);
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getDeviceRegistrationId() {
        return deviceRegistrationId;
    }

    public void setDeviceRegistrationId(String deviceRegistrationId) {
        this.deviceRegistrationId = deviceRegistrationId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    /**
     * The injector that AndroidInjection (services) and AndroidSupportInjection (fragments) reach:
     * it hands each instance to the injector of its kind.
     */
    @Override
    public AndroidInjector<Object> androidInjector() {
        // An object that is neither an Activity nor a Fragment is cast to Service, so only these
        // three kinds may be passed; the lambda parameter shadows the static instance field.
        return instance -> {
            if (instance instanceof Activity) {
                activityInjector.inject((Activity) instance);
            } else if (instance instanceof Fragment) {
                fragmentInjector.inject((Fragment) instance);
            } else {
                serviceInjector.inject((Service) instance);
            }
        };
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before the width calculation, because isPhone reads this flag.
        setPortraitMode(getResources().getBoolean(R.bool.portrait_mode));
        // CMS list items: two wide or three poster items across a phone, four or six elsewhere
        // (the columns of the item list pages); channel logos at the EPG's logo width.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Widths are the display width in dp split into columns. For example, 1080 px at density 3
        // is 360 dp, so a phone gets 180 dp (540 px) for land items and 120 dp (360 px) for port
        // items; 2560 px at density 2 is 1280 dp, giving 320 dp (640 px) and about 213.3 dp, which
        // rounds to 427 px.
        cmsListItemWidthLandDp = metrics.widthPixels / metrics.density / (isPhone() ? 2 : 4);
        cmsListItemWidthPortDp = metrics.widthPixels / metrics.density / (isPhone() ? 3 : 6);
        cmsListItemWidthLandPx = Math.round(cmsListItemWidthLandDp * metrics.density);
        cmsListItemWidthPortPx = Math.round(cmsListItemWidthPortDp * metrics.density);
        epgChannelLogoWidth = getResources().getDimensionPixelSize(R.dimen.def_epg_channel_logo_width);
        Fresco.initialize(this);
        // Fills the injectors and httpClient; the lifecycle callbacks are registered after it so
        // that activities find a filled injector.
        OTTClientApplicationSubcomponentImpl.create().inject(this);
        // No activity injects itself: each one the component knows is injected as it is created.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activityInjector != null) {
                    // maybeInject injects only activities the component has an injector for and
                    // passes over the rest without an error.
                    activityInjector.maybeInject(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
