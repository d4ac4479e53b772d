/*
 * Process-wide Android application object that holds shared singletons and static state for the
 * rest of the app. onCreate sets up push messaging with the shared trust manager, creates the IP
 * cache and applies the stored Google Analytics opt-out. It then starts network and
 * install-referrer tracking and builds the image loader. Settings and the parental and
 * notification state live in static fields, which saveSettings and applyUserSettings overwrite and
 * which getSettings and the lazy getters create on first use. Every static accessor goes through
 * getInstance, so all of them depend on the constructor having run.
 */
package hu.meldalio.moziarena;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.analytics.GoogleAnalytics;

import hu.meldalio.moziarena.entity.ParentalSettings;
import hu.meldalio.moziarena.entity.Settings;
import hu.meldalio.moziarena.regportal.command.MyIPForClientCommand;
import hu.meldalio.moziarena.regportal.entity.LocalStoredUserSettings;
import hu.meldalio.moziarena.regportal.entity.NotificationSettings;
import hu.meldalio.moziarena.regportal.entity.WhatIsMyIPForClientResponse;
import hu.meldalio.moziarena.service.GaCampaignTrackingReceiver;
import hu.meldalio.moziarena.service.NetworkStateChangedReciever;
import hu.meldalio.moziarena.service.TvgoHeartBeatReceiver;
import hu.meldalio.moziarena.service.TvgoKeepAliveReceiver;
import hu.meldalio.moziarena.util.EasyX509TrustManager;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.moziarena.util.imageloader.FileCache;
import hu.meldalio.moziarena.util.imageloader.ImageLoader;
import hu.meldalio.push.PushConfigurationException;
import hu.meldalio.push.PushManager;
import hu.meldalio.push.common.Tools;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.analytics.AnalyticsCategory;
import hu.meldalio.tvgo.analytics.AnalyticsEvents;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.notification.NotificationService;
import hu.meldalio.tvgo.util.ActivityRouter;
import hu.meldalio.tvgo.util.AnalyticsHelper;
import hu.meldalio.tvgo.util.PushEventListener;
import hu.meldalio.tvgo.util.PushGWNotificationFactory;
import hu.meldalio.tvgo.util.TimedCache;

import java.util.ArrayList;
import java.util.Date;

import ly.count.android.sdk.ReferrerReceiver;

public class OTTClientApplication extends OTTConstants {
    /**
     * getCrashLogLevel does not read this constant; it takes the level from the loaded settings.
     */
    public static final CrashReportLevel crashLogLevel = CrashReportLevel.CRASHLOG_ONLY;

    public static final boolean isDebug = false;
    public static boolean recommendationEnabled = false;
    public static boolean debugFlag = false;

    public static volatile NotificationSettings notificationSettings;
    public static volatile ParentalSettings parentalSettings;

    public static final String unusedKey = null;

    private static volatile EasyX509TrustManager trustManager;
    public static ArrayList<Object> objectList;
    private static OTTClientApplication instance;
    private static Settings settings;
    private GaCampaignTrackingReceiver campaignReceiver;
    private ReferrerReceiver referrerReceiver;
    private static ImageLoader imageLoader;
    private static TimedCache<String> ipCache;
    /**
     * Held in a static final field so the listener stays strongly reachable for the life of the
     * class. Because getPreferences registers it on every call, opt-out changes made through those
     * preferences reach Google Analytics while the app runs.
     */
    private static final SharedPreferences.OnSharedPreferenceChangeListener gaOptOutListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            // Only the opt-out key is acted on, and every other key is ignored. The value stored
            // at start-up is applied separately in onCreate, because this listener fires only on
            // changes.
            if (key.equals("ga_opt_out_state")) {
                boolean optOutState = prefs.getBoolean(key, false);

                GoogleAnalytics ga = GoogleAnalytics.getInstance(OTTClientApplication.getInstance());
                ga.setAppOptOut(optOutState);
            }
        }
    };
    private boolean sessionActive = false;

    public enum CrashReportLevel {
        NONE,
        CRASHLOG_ONLY,
        ALL
    }

    /**
     * Returns the client's public IP, preferring the cached value. With forceResolve the cache is
     * cleared and a lookup always runs; otherwise a lookup runs only when the cache gives null or
     * an empty string. A non-empty answer is cached and returned. Any exception from the lookup is
     * swallowed, so on failure the result is whatever ipCache.get returned. ipCache is assigned
     * only in onCreate, so this must not be called before the application is created.
     */
    public static String resolveIpAddress(Context context, boolean forceResolve, String fallback) {
        if (forceResolve) {
            ipCache.clear();
        }

        String ipAddress = ipCache.get();

        if (forceResolve || TextUtils.isEmpty(ipAddress)) {
            try {
                Intent whatIsMyIpIntent = MyIPForClientCommand.getWhatIsMyIpIntent(context);
                WhatIsMyIPForClientResponse response = MyIPForClientCommand.getIpSync(context, whatIsMyIpIntent);

                if (response != null) {
                    String yourIPAddress = response.yourIPAddress;

                    if (!TextUtils.isEmpty(yourIPAddress)) {
                        ipCache.put(yourIPAddress);
                        ipAddress = yourIPAddress;
                    }
                }
            } catch (Exception e) {
            }
        }

        return ipAddress;
    }

    /**
     * Null input is ignored. Otherwise the new object replaces the in-memory settings and is
     * written with a blocking commit to the same file getSettings loads from. Then the image cache
     * is checked against the invalidation time in the new settings.
     */
    public static void saveSettings(Settings newSettings) {
        if (newSettings != null) {
            settings = newSettings;

            SharedPreferences preferences = getPreferences();
            SharedPreferences.Editor editor = preferences.edit();

            settings.savePreferences(editor);
            editor.commit();

            refreshImageCacheIfStale();
        }
    }

    /**
     * Copies the user's stored settings into the static parental and notification state, starts or
     * stops the loan notification service and updates analytics dimensions. Nothing happens in a
     * guest session or when the input is null.
     */
    public static void applyUserSettings(LocalStoredUserSettings userSettings) {
        if (UserPersisterHelper.getInstance().isUserSession()) {
            if (userSettings != null) {
                if (parentalSettings == null) {
                    parentalSettings = new ParentalSettings();
                }

                parentalSettings.ageLimit = userSettings.getParentalBlockCategory();
                parentalSettings.checkPayment = userSettings.getPaymentPinNeeded();

                // This must run before hideAdultContent is overwritten, because it detects the
                // switch from not hidden to cover PIN required. Example: if the old value was
                // false and the new one is true, lastUncoverDate becomes -1; if the old value was
                // true, the date is left as it was.
                if (!parentalSettings.hideAdultContent && userSettings.getCoverPinNeeded() != null && userSettings.getCoverPinNeeded()) {
                    parentalSettings.lastUncoverDate = -1L;
                }

                parentalSettings.hideAdultContent = userSettings.getCoverPinNeeded();

                if (notificationSettings == null) {
                    notificationSettings = new NotificationSettings();
                }

                notificationSettings.hasLoanNotification = userSettings.hasLoanNotification();

                // The running flag stops a second start of a service that is already running, and
                // a stop of one that is not. Together the two checks make the service follow
                // hasLoanNotification.
                if (userSettings.hasLoanNotification()) {
                    if (!NotificationService.running) {
                        Intent service = new Intent(OTTClientApplication.getInstance(), NotificationService
                                .class);

                        OTTClientApplication.getInstance().startService(service);
                    }
                }

                if (!userSettings.hasLoanNotification()) {
                    if (NotificationService.running) {
                        Intent service = new Intent(OTTClientApplication.getInstance(),
                                NotificationService.class);

                        OTTClientApplication.getInstance().stopService(service);
                    }
                }

                // A null value keeps the previous recommendation flag instead of turning it off.
                if (userSettings.hasRecommendation() != null) {
                    OTTClientApplication.recommendationEnabled = userSettings.hasRecommendation();
                }

                // Dimensions are set only while tracking is enabled. The newsletter dimension is
                // skipped when its value is null, and the others are sent regardless.
                if (AnalyticsTracker.isEnabled()) {
                    AnalyticsTracker.setDimension(AnalyticsCategory.EXP_PUSH, ActivityRouter.formatBoolean(userSettings.hasLoanNotification
                            ()));

                    if (userSettings.hasNewsLetter() != null) {
                        AnalyticsTracker.setDimension(AnalyticsCategory.NEWSLETTER, ActivityRouter.formatBoolean(userSettings.hasNewsLetter()));
                    }

                    AnalyticsTracker.setDimension(AnalyticsCategory.RECO, ActivityRouter.formatBoolean(userSettings.hasRecommendation()));
                    AnalyticsTracker.setDimension(AnalyticsCategory.CHILD_AGE, String.valueOf(userSettings.getParentalBlockCategory
                            ()));
                    AnalyticsTracker.setDimension(AnalyticsCategory.CHILD_SHOPPING, ActivityRouter.formatBoolean(userSettings.getPaymentPinNeeded()));
                    AnalyticsTracker.setDimension(AnalyticsCategory.CHILD_ADULT, ActivityRouter.formatBoolean(userSettings.getCoverPinNeeded()));
                }
            }
        }
    }

    /**
     * True only when the level from the settings is ALL; NONE and CRASHLOG_ONLY both give false.
     */
    public static boolean isAllLogLevel() {
        return (getCrashLogLevel() == CrashReportLevel.ALL);
    }

    public static CrashReportLevel getCrashLogLevel() {
        return getSettings().getHockeyAppLevel();
    }

    /**
     * Created on first use and then shared; onCreate passes this same instance to the push
     * manager.
     */
    public static EasyX509TrustManager getTrustManager() {
        if (trustManager == null) {
            trustManager = new EasyX509TrustManager();
        }

        return trustManager;
    }

    public static OTTClientApplication getInstance() {
        return instance;
    }

    /**
     * Android builds the application object before activities, services and receivers, and this
     * assignment is what getInstance and every static helper here read.
     */
    public OTTClientApplication() {
        super();
        instance = this;
    }

    public static NotificationManager getNotificationManager() {
        return (NotificationManager) getInstance().getSystemService
                (Context.NOTIFICATION_SERVICE);
    }

    /**
     * Synchronized so that concurrent first calls build only one loader; onCreate calls it early
     * so the loader exists before screens need it.
     */
    public static synchronized ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new ImageLoader(getInstance());
        }

        return imageLoader;
    }

    /**
     * Uses request code 0 and no flags. PendingIntents for the same receiver and request code
     * match, so a later call gives an equivalent intent that can cancel an alarm set with an
     * earlier one.
     */
    public static PendingIntent createHeartBeatIntent() {
        Intent intent = new Intent(getInstance(), TvgoHeartBeatReceiver.class);
        return PendingIntent.getBroadcast(getInstance(), 0, intent, 0);
    }

    public static PendingIntent createKeepAliveIntent() {
        Intent intent = new Intent(getInstance(), TvgoKeepAliveReceiver.class);
        return PendingIntent.getBroadcast(getInstance(), 0, intent, 0);
    }

    /**
     * Loaded lazily from the preference file on first use. saveSettings later replaces this
     * object, so an instance obtained earlier does not see the new values.
     */
    public static synchronized Settings getSettings() {
        if (settings == null) {
            settings = new Settings();

            SharedPreferences preferences = getPreferences();
            settings.loadPreferences(preferences);
        }

        return settings;
    }

    public static boolean isGaOptOut() {
        return getPreferences().getBoolean("ga_opt_out_state", false);
    }

    /**
     * Each call opens the private settings file and registers the opt-out listener again, so the
     * listener is attached whichever preference access happens first.
     */
    public static SharedPreferences getPreferences() {
        SharedPreferences ret = getInstance().getSharedPreferences("hu.meldalio.tvgo_settings", Context.MODE_PRIVATE);

        ret.registerOnSharedPreferenceChangeListener(gaOptOutListener);

        return ret;
    }

    /**
     * Returns whether the applications only supports portrait mode or not
     */
    public static boolean isPortraitOnly() {
        return getInstance().getResources().getBoolean(R.bool.portrait_only);
    }

    public static String getNullString() {
        return null;
    }

    /**
     * Clears the on-disk image cache when the invalidation time in the settings is newer than the
     * last recorded clear. Example: with a last clear of 1000 and a setting of 2000, the cache is
     * cleared, the current epoch milliseconds become the new mark and an analytics event is sent.
     * With equal values nothing happens.
     */
    private static void refreshImageCacheIfStale() {
        UserPersisterHelper persister = UserPersisterHelper.getInstance();

        long lastInvalidTime = persister.getLastImageCacheInvalidTime();
        long serviceTime = getSettings().imgInvalidTime;

        if (lastInvalidTime < serviceTime) {
            FileCache.clear(OTTClientApplication.getInstance());
            persister.setLastImageCacheInvalidTime(new Date().getTime());

            AnalyticsTracker.sendEvent(AnalyticsEvents.ActionEvent.IMG_CACHE_CLEAR);
        }
    }

    /**
     * Both receivers are registered for the same install referrer broadcast, so the Google
     * Analytics campaign receiver and the Countly receiver each get it.
     */
    private void registerInstallReferrers() {
        campaignReceiver = new GaCampaignTrackingReceiver();
        registerReceiver(campaignReceiver, new IntentFilter("com.android.vending.INSTALL_REFERRER"));

        referrerReceiver = new ReferrerReceiver();
        registerReceiver(referrerReceiver, new IntentFilter("com.android.vending.INSTALL_REFERRER"));
    }

    public void setSessionActive(boolean isActive) {
        sessionActive = isActive;
    }

    public boolean isSessionActive() {
        return sessionActive;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Push setup runs first, using the three client credentials in order plus the shared trust
        // manager. A configuration error is logged and start-up continues.
        try {
            String[] credentials = getClientCredentials();
            PushManager.initInstance(getApplicationContext(), credentials[0], credentials[1], credentials[2], getTrustManager());
            PushManager.getInstance().setMessageHandler(new PushEventListener(this));
            PushManager.getInstance().setNotificationFactory(new PushGWNotificationFactory(this));
        } catch (PushConfigurationException e) {
            e.printStackTrace();
            Tools.logError(e);
        }

        // 3600000 ms is one hour. The cache is cleared at once so that it starts empty.
        ipCache = new TimedCache<>(3600000L, false);
        ipCache.clear();

        GoogleAnalytics gaInstance = GoogleAnalytics.getInstance(this);
        gaInstance.setDryRun(isDebug);


        // Applies the stored opt-out at start-up, since the preference listener only reacts to
        // later changes.
        if (isGaOptOut()) {
            GoogleAnalytics ga = GoogleAnalytics.getInstance(OTTClientApplication.getInstance());

            ga.setAppOptOut(true);
        }

        AnalyticsHelper.init(this);
        NetworkStateChangedReciever.startNetworkService(this);
        registerInstallReferrers();

        getImageLoader(); // initialize
    }
}
