package hu.meldalio.push.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.URLUtil;

import hu.meldalio.push.PushCertManager;
import hu.meldalio.push.PushConfigurationException;
import hu.meldalio.push.R;

import java.util.TimeZone;

import javax.net.ssl.X509TrustManager;

/**
 * Push runtime értékei.
 *
 */
public class PushResources {
    public static final String PACKAGE = "hu.meldalio.push";
    private static final Integer pushVersion = 170620;

    private static PushResources instance;

    private Context context;
    private String apiKey;
    private String senderIdentifier;
    private String deviceId;
    private String service;
    private String baseUrl;
    private String loginUrl;
    private String channelUrl;
    private String confirmationUrl;
    private String deleteUrl;
    private String messageUrl;
    private String eventsUrl;
    private X509TrustManager trustManager;
    private PushCertManager.PushCertChecker certChecker;

    /**
     * The context must be set before setBaseUrl, because resolving the endpoint URLs reads string
     * resources through it.
     */
    private PushResources(Context context) {
        this.context = context;
        setBaseUrl(context.getResources().getString(R.string.pushBaseUrl));
    }

    private static String fineLocationPermission() {
        return android.Manifest.permission.ACCESS_FINE_LOCATION;
    }

    private String resolveUrl(String source) {
        if (source == null) {
            return baseUrl;
        } else {
            source = source.trim();
            return URLUtil.isHttpsUrl(source) || URLUtil.isHttpUrl(source) ? source : baseUrl.concat(source);
        }
    }

    /**
     * Rejects empty values and anything that is not an absolute http or https URL. The message
     * carries the description and the offending value.
     */
    private void validateUrl(String value, String desc) throws PushConfigurationException {
        if (TextUtils.isEmpty(value) || !(URLUtil.isHttpsUrl(value) || URLUtil.isHttpUrl(value))) {
            throw new PushConfigurationException(desc, value);
        }
    }

    private static String coarseLocationPermission() {
        return android.Manifest.permission.ACCESS_COARSE_LOCATION;
    }

    /** Háttérben levő szolgáltatás időzítési küszöbe */
    public static Integer getBackgroundReloadPeriod(Context context) { return context.getResources().getInteger(R.integer.pushBackgroundReload); }
    /** Push csatornának használt azonosító */
    public static String getChannelId(Context context) {
        return context.getResources().getString(R.string.pushChannelId);
    }
    /** Push csatornának használt név */
    public static String getChannelName(Context context) {
        return context.getResources().getString(R.string.pushChannelName);
    }
    /** Adatbázis neve */
    public static String getDbName(Context context) { return context.getResources().getString(R.string.pushDbName); }
    /** Eseményeket végző szolgáltatás indítási küszöbe */
    public static Integer getEventPeriod(Context context) { return context.getResources().getInteger(R.integer.pushEventPeriod); }
    /** Előtérben levő szolgáltatás időzítési küszöbe */
    public static Integer getForegroundReloadPeriod(Context context) {
        return context.getResources().getInteger(R.integer.pushForegroundReload);
    }
    /** PushResource példány lekérdezése */
    public static PushResources getInstance() {
        return instance;
    }
    /** Naplózás szintje */
    public static String getLogLevel(Context context) { return context.getResources().getString(R.string.pushLogLevel); }
    /** Naplózás kimenetének azonosítója, szóközök nélkül. */
    public static String getLogOutput(Context context) {
        return context.getResources().getString(R.string.pushLogOutput).trim();
    }
    /** Naplóüzenetek tagje */
    public static String getLogTag(Context context) { return context.getResources().getString(R.string.pushLogTag); }
    /** Mobileszköz modellje */
    public static String getModel() {
        return Build.MODEL;
    }
    /** Szolgáltatásnak indulás után meg kell-e hívnia a reload-ot */
    public static Boolean getOnStartReload(Context context) { return context.getResources().getBoolean(R.bool.pushOnStartReload); }
    /** osType értéke */
    public static String getOsType() {
        return "android";
    }
    public static String getPermissionBootCompleted() { return android.Manifest.permission.RECEIVE_BOOT_COMPLETED; }
    public static String getPermissionVibrate() {
        return android.Manifest.permission.VIBRATE;
    }
    /** Google play szolgáltatás hibaüzenet válaszkódja */
    public static Integer getPlayServiceResolutionRequest(Context context) { return context.getResources().getInteger(R.integer.pushPlayServiceResolutionRequest); }
    /** Push könyvtár verziója */
    public static Integer getPushVersion() {return pushVersion;}
    /** SDK verzió */
    public static Integer getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }
    /** Eszköz timezone azonosító */
    public static String getTimezoneId() {
        return TimeZone.getDefault().getID();
    }
    /** Hibák nyomkövetése be van-e kapcsolva */
    public static boolean getTraceError(Context context) {
        return context.getResources().getBoolean(R.bool.pushTraceError);
    }

    /**
     * Példány inicializálása. Ha nem volt még inicializálva, akkor példányosodik, mindig ezzel kell lekérni a
     * PushResources referenciáját majd getInstance-al.
     *
     * @param context aktuális Android context
     * @return inicializált referencia
     */
    public static PushResources initInstance(Context context) {
        // Only the first context is kept, and later calls return the existing instance unchanged.
        // getInstance returns null until this has run once.
        if (instance == null) {
            instance = new PushResources(context);
        }
        return instance;
    }

    /**
     * Konfiguráció ellenőrzése push indítás előtt. Amennyiben nem volt beállítva vagy rossz értéket
     * tartalmaz valamelyik push szükséges bemenő paraméter, akkor kivétel keletkezik.
     *
     * @throws PushConfigurationException misconfiguration
     */
    public void checkConfig() throws PushConfigurationException {
        // Checks run in this order, so the first failing setting is the one reported. The log
        // level must be exactly one of NONE, ALL, ERROR or INFO. The credentials are only set by
        // setCredentials, so they must be called before this.
        if (TextUtils.isEmpty(getDbName(context))) { throw new PushConfigurationException("database name", getDbName(context)); }
        if (TextUtils.isEmpty(getLogLevel(context)) ||
            !Tools.contains(getLogLevel(context), "NONE", "ALL", "ERROR", "INFO")) { throw new PushConfigurationException("log level", getLogLevel(context)); }
        if (TextUtils.isEmpty(getSenderIdentifier())) { throw new PushConfigurationException("sender identifier", getSenderIdentifier()); }
        if (TextUtils.isEmpty(getService())) { throw new PushConfigurationException("service", getService()); }
        if (TextUtils.isEmpty(getApiKey())) { throw new PushConfigurationException("api key", getApiKey()); }
        validateUrl(getLoginUrl(), "login url");
        validateUrl(getChannelUrl(), "channel url");
        validateUrl(getConfirmationUrl(), "confirmation url");
        validateUrl(getDeleteUrl(), "delete url");
        validateUrl(getMessageUrl(), "message url");
        validateUrl(getEventsUrl(), "events url");
    }

    /** API key */
    public String getApiKey() {
        return apiKey;
    }

    /** Android versionName értéke */
    public String getAppVersion() {
        // Returns an empty string, not null, when the package lookup fails.
        try {
            PackageManager pkg = context.getPackageManager();
            PackageInfo info = pkg.getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Tools.logError(e);
        }
        return "";
    }

    /** Döntés, hogy egy meghatározott szerver tanúsítvány elfogadható-e */
    public PushCertManager.PushCertChecker getCertChecker() {
        return certChecker;
    }

    /** Regisztrációs csatorna */
    public String getChannelUrl() {
        return channelUrl;
    }
    /** Üzenet visszaigazolási csatorna */
    public String getConfirmationUrl() {
        return confirmationUrl;
    }
    /** Szolgáltatás leiratkozási csatorna */
    public String getDeleteUrl() {
        return deleteUrl;
    }
    /** Egyedi azonosító */
    public String getDeviceId() {
        // The id is built once and cached, so setCredentials must come first: the service is part
        // of the id. Its format is service_androidId_uuid. setDeviceId replaces the cached value.
        if (deviceId != null) {
            return deviceId;
        }
        deviceId = getService() + "_" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) + "_" + Tools.getUUID();
        return deviceId;
    }
    /** Esemény küldési csatorna */
    public String getEventsUrl() {
        return eventsUrl;
    }
    /** Eszköz utolsó ismert helyzete */
    public Location getLocation() {
        // Either location permission is enough. Only the network provider's last fix is read. The
        // method returns null without permission, on any error, or when no fix is known.
        if (Tools.checkPermission(context, coarseLocationPermission()) || Tools.checkPermission(context, fineLocationPermission()))
            try {
                LocationManager mgr = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
                return mgr.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            } catch (Throwable e) {
                Tools.logError(e);
            }
        return null;
    }

    /** Bejelentkezési csatorna */
    public String getLoginUrl() {
        return loginUrl;
    }

    /** Üzenetváltási csatorna */
    public String getMessageUrl() {
        return messageUrl;
    }
    /** Központi szolgáltatás feladó azonosítója */
    public String getSenderIdentifier() {
        return senderIdentifier;
    }
    /** Azonosító a szerver adminisztrációjához, ettől függ az API key is */
    public String getService() {
        return service;
    }

    /** Beállított tanúsítvány ellenőrző */
    public X509TrustManager getTrustManager() {
        return trustManager;
    }

    /**
     * Szerver URL-ek feloldása. Ha relatív, akkor hozzáfűzi a base url-t, ha abszolút, akkor az az URL érvényesül
     * a szolgáltatás esetén.
     *
     * @param baseUrl szerver URL értéke
     */
    public void setBaseUrl(String baseUrl) {
        baseUrl = baseUrl.trim();
        // this.baseUrl must be assigned before the resolveUrl calls below, which append relative
        // paths to it.
        this.baseUrl = baseUrl.concat(baseUrl.charAt(baseUrl.length() - 1) == '/' ? "" : "/");

        loginUrl = resolveUrl(context.getResources().getString(R.string.pushLoginUrl));
        channelUrl = resolveUrl(context.getResources().getString(R.string.pushChannelUrl));
        confirmationUrl = resolveUrl(context.getResources().getString(R.string.pushConfirmationUrl));
        deleteUrl = resolveUrl(context.getResources().getString(R.string.pushDeleteUrl));
        messageUrl = resolveUrl(context.getResources().getString(R.string.pushMessageUrl));
        eventsUrl = resolveUrl(context.getResources().getString(R.string.pushEventsUrl));
    }

    /** Szerver tanúsítvány ellenőrzés */
    public void setCertChecker(PushCertManager.PushCertChecker value) {
        certChecker = value;
    }

    /**
     * API key és azonosítók beállítása. A kulcsot a szolgáltatás azonosítójával XOR-olva kell átadni.
     *
     * @param senderId CM rendszer feladó azonosítója
     * @param service szolgáltatás azonosító
     * @param key kódolt API key
     */
    public void setCredentials(String senderId, String service, byte[] key) {
        // The key is decoded by XOR with the service characters, repeating the service cyclically.
        // For example, service "ab" with key bytes {3, 3, 3} gives 3^97=98, 3^98=97 and 3^97=98,
        // so the key is "bab". A non-empty key needs a non-empty service, or i % 0 throws
        // ArithmeticException.
        this.service = service;

        StringBuilder builder = new StringBuilder();
        for(int i = 0; i < key.length; i++) {
            builder.append((char) (key[i] ^ service.charAt(i % service.length())));
        }
        apiKey = builder.toString();
        senderIdentifier = senderId;
    }

    /** Eszközazonosító beállítása */
    public void setDeviceId(String value) {
        deviceId = value;
    }

    /** Saját tanúsítvány ellenőrzés */
    public void setTrustManager(X509TrustManager trustManager) {
        this.trustManager = trustManager;
    }
}
