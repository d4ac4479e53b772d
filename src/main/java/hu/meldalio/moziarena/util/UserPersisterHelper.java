/*
 * Keeps the user's login state in one private SharedPreferences file. Credentials, device id,
 * payment type, prepayment password and session ids are written as UTF-8 bytes encrypted with
 * AES-CBC and stored as Base64; the key is derived with PBE from three random seeds kept in the
 * same file, so values survive restarts. Flags and last-run times for the heartbeat and keep-alive
 * alarm cycles sit beside them in plain form; activateSession sets them, while invalidateSession,
 * logout and exitApp clear them. Session ids and the MEM address are read through the helper
 * returned by session(), and hasValidSession combines both stores.
 */
package hu.meldalio.moziarena.util;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;
import android.util.Log;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.entity.Verimatrix;
import hu.meldalio.moziarena.regportal.entity.PaymentMode;
import hu.meldalio.moziarena.service.MoveApiKeepAliveIntentService;
import hu.meldalio.push.PushManager;
import hu.meldalio.tvgo.analytics.AnalyticsCategory;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;

import java.nio.charset.Charset;
import java.util.Date;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Singleton: obtain it through getInstance, which loads the preferences and builds the ciphers
 * before any accessor runs.
 */
public final class UserPersisterHelper {

    public static final String PAYMENT_TYPE = "payment_type";
    public static final String SESSION_TYPE = "session_type";

    public static final int NO_SESSION = -1;
    public static final int USER_SESSION = 1;

    /**
     * Shared by the encrypting and decrypting cipher; with a key re-derived from the same stored
     * seeds, values written in an earlier run decrypt again.
     */
    private static final byte[] IV = "1234567890abcdef".getBytes(Charset.forName("UTF-8"));
    /**
     * Key derivation and cipher settings used by resetCiphers: PBE over the seed password yields
     * KEY_SIZE bits, which become the AES key for CBC with PKCS5 padding.
     */
    private static final String PBE_ALGORITHM = "PBEWithSHA256And256BitAES-CBC-BC";
    private static final String CIPHER_ALGORITHM = "AES/CBC/PKCS5Padding";
    private static final int NUM_OF_ITERATIONS = 1000;
    private static final int KEY_SIZE = 256;
    private static final String CONTENT_DELIMITER = ";";
    private static final String TAG = "UserPersisterHelper";

    /**
     * Modes stored under USE_MOBILE_NET by setUseMobileNet; getUseMobileNet returns
     * MOBILE_NET_ALLOWED when none was stored.
     */
    public static final int MOBILE_NET_ALLOWED = 0;
    public static final int MOBILE_NET_WARN = 1;
    public static final int MOBILE_NET_DENIED = 2;
    private static final String HBLRD = "HBLRD";
    private static final String KALRD = "KALRD";
    /**
     * Keys of the three random seeds: I1 and I2 form the PBE password, and I3 reversed is the
     * salt.
     */
    private static final String I3 = "I3";
    private static final String I1 = "I1";
    private static final String I2 = "I2";
    private static final String USE_MOBILE_NET = "UMN";
    private static final String PREPAY_PASS = "prepaypasswd";
    private static final String P_PLAYER_DEBUG = "plyr_dbg";
    private static final String P_PLAYER_HW_DECODER_ENABLED = "plyr_hw_decoder_enabled";
    private static final String FS_UMN = "FS_UMN";
    private static final String UEID = "UEC";
    private static final String LAST_NOTIFICATION_CHECK = "LastNotificationCheck";
    private static final String DEV_ROOT_COUNT = "DEV_ROOT_COUNT";
    private static final String LLD = "LLD";
    private static final String LAST_IMG_CACHE_INVALID_TIME = "LST_IMG_C_I_T";

    private static final String P = "P";
    private static final String U = "U";
    private static final String HBS = "HBS";
    private static final String HBE = "HBE";

    private static final String MA = "MA";
    private static final String KAS = "KAS";
    private static final String KAE = "KAE";
    private static final String JSID = "HuaSessionId";
    private static final String CSID = "HuaCSessionId";
    private static final String MOAID = "AUTHID";
    private static final String VCAS_ADDRESS = "VCASAddress";
    private static final String VMX_COMPANY = "VMXCompany";
    private static final String ORDER_EPG_CHANNELS_BY_FAVORITES = "OrderEPGFavorites";

    private static UserPersisterHelper instance;
    /**
     * Backs every key below; encrypted entries hold Base64 text, the rest plain booleans, ints,
     * longs and strings.
     */
    private SharedPreferences userDataPrefs;

    /**
     * Built together by resetCiphers with the same key and IV; a null encCipher makes each
     * encrypting store method return false, and a null decCipher makes getPrefValue return null.
     */
    private Cipher encCipher;
    private Cipher decCipher;

    private UserPersisterHelper() {
    }

    /**
     * Synchronized lazy creation; the preferences file is opened in private mode (0) through the
     * application singleton.
     */
    public static synchronized UserPersisterHelper getInstance() {
        if (instance == null) {
            instance = new UserPersisterHelper();
            instance.userDataPrefs = OTTClientApplication.getInstance().getSharedPreferences(
                    "hu.meldalio.tvgo.userDataPrefs", 0);
            // resetCiphers reads the static instance, so it must run after the preferences are
            // assigned above.
            resetCiphers();
        }
        return instance;
    }

    /**
     * The current login keeps the session (its ids, MEM address and validity) there; this store
     * reads and sets them through it.
     */
    private static hu.meldalio.tvgo.util.UserPersisterHelper session() {
        return hu.meldalio.tvgo.util.UserPersisterHelper.getInstance();
    }

    /**
     * The payment type is stored encrypted as the enum name; a missing or undecryptable value
     * counts as NONE, while a decrypted name that matches no constant makes valueOf throw.
     */
    private PaymentMode getPaymentType() {
        final String value = getPrefValue(PAYMENT_TYPE);
        if (value == null) {
            return PaymentMode.NONE;
        }
        return PaymentMode.valueOf(value);
    }

    /**
     * Shared decrypting reader: Base64 text from the preferences is decoded, decrypted and turned
     * back into a UTF-8 string. Returns null when the ciphers are missing, the key is absent, or
     * both attempts fail.
     */
    private String getPrefValue(final String key) {
        if (decCipher == null) {
            return null;
        }

        final String value = userDataPrefs.getString(key, null);
        if (value == null) {
            return null;
        }

        try {
            return new String(decCipher.doFinal(Base64.decode(value)), Charset.forName("UTF-8"));
        } catch (final Exception e) {
            Log.e(TAG, "error on getprefvalue", e);
            resetCiphers();
        }

        // After the first failure the ciphers were rebuilt from the stored seeds; this second
        // attempt decodes the decrypted bytes with the platform default charset.
        try {
            return new String(decCipher.doFinal(Base64.decode(value)));
        } catch (final Exception e) {
            e.printStackTrace();
        }
        // After a second failure the ciphers are rebuilt again and the caller sees null, as for an
        // absent key.
        resetCiphers();
        return null;
    }

    /**
     * The salt is the I3 seed reversed, e.g. "ab12" gives "21ba"; the literal default applies only
     * while I3 has not been written.
     */
    private byte[] getSalt() {
        String i3 = userDataPrefs.getString(I3, "enelmentemavasarbafelpenzzel");
        i3 = (new StringBuilder(i3)).reverse().toString();
        return i3.getBytes(Charset.forName("UTF-8"));
    }

    private boolean hasPassword() {
        return hasPrefValue(P);
    }

    /**
     * Checks presence only; an entry that no longer decrypts still counts, so hasUserCredentials
     * can be true while getUserName returns null.
     */
    private boolean hasPrefValue(final String key) {
        final String value = userDataPrefs.getString(key, null);
        return value != null;
    }

    private boolean hasUEID() {
        return hasPrefValue(UEID);
    }

    private boolean hasUserName() {
        return hasPrefValue(U);
    }

    /**
     * Used by exitApp and logout; clears the payment type and the encrypted prepayment password
     * together in one commit.
     */
    private boolean removePaymentTypeAndPasswd() {
        final SharedPreferences.Editor edit = userDataPrefs.edit();
        edit.remove(PAYMENT_TYPE);
        edit.remove(PREPAY_PASS);
        return edit.commit();
    }

    /**
     * Removes the encrypted ids written by storeSessionId; the ids returned by getSessionId come
     * from session() and are not touched here.
     */
    private boolean removeSessionId() {
        final SharedPreferences.Editor edit = userDataPrefs.edit();
        edit.remove(JSID);
        edit.remove(CSID);
        return edit.commit();
    }

    /**
     * Derives the AES key from the seeds and rebuilds both ciphers on the shared instance.
     */
    private static void resetCiphers() {
        // First run (no I1 yet): three random UUID seeds are written and committed before they are
        // read back, so the key stays the same across later calls and restarts.
        if ("".equals(instance.userDataPrefs.getString(I1, ""))) {
            final SharedPreferences.Editor editor = instance.userDataPrefs.edit();
            editor.putString(I1, UUID.randomUUID().toString());
            editor.putString(I2, UUID.randomUUID().toString());
            editor.putString(I3, UUID.randomUUID().toString());
            editor.commit();
        }
        final String i1 = instance.userDataPrefs.getString(I1, "");
        final String i2 = instance.userDataPrefs.getString(I2, "");
        // The password is I2 followed by I1, salted with reversed I3 and iterated
        // NUM_OF_ITERATIONS times for a KEY_SIZE-bit key.
        final PBEKeySpec pbeKeySpec = new PBEKeySpec((i2 + i1).toCharArray(), instance.getSalt(),
                NUM_OF_ITERATIONS, KEY_SIZE);
        try {
            final SecretKey pbeKey = SecretKeyFactory.getInstance(PBE_ALGORITHM).generateSecret(
                    pbeKeySpec);
            // Only the raw bytes of the PBE result are kept, re-wrapped as an AES key usable by
            // the CBC cipher.
            final SecretKeySpec key = new SecretKeySpec(pbeKey.getEncoded(), "AES");

            final IvParameterSpec ivSpec = new IvParameterSpec(IV);
            instance.encCipher = Cipher.getInstance(CIPHER_ALGORITHM);
            instance.encCipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
            instance.decCipher = Cipher.getInstance(CIPHER_ALGORITHM);
            instance.decCipher.init(Cipher.DECRYPT_MODE, key, ivSpec);
        } catch (final Exception e) {
            Log.e(TAG, "error on crypter init", e);
        }
    }

    /**
     * Marks the heartbeat enabled, drops any alarm already set for the heartbeat intent and sets a
     * single RTC alarm interval milliseconds from now.
     */
    private void resetHeartBeatService(final AlarmManager alarmManager, final int interval) {
        enableHeartBeat();
        alarmManager.cancel(OTTClientApplication.createHeartBeatIntent());
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + interval,
                OTTClientApplication.createHeartBeatIntent());
    }

    private void storeLastLoginDate(final Date now) {
        final SharedPreferences.Editor editor = userDataPrefs.edit();
        editor.putLong(LLD, now.getTime());
        editor.commit();
    }

    /**
     * Keeps the login password a second time under PREPAY_PASS; returns false when no cipher
     * exists or encryption fails, leaving the previous entry in place.
     */
    private boolean storePrepaymentPasswd(final String passwd) {
        if (encCipher == null) {
            return false;
        }

        final SharedPreferences.Editor edit = userDataPrefs.edit();
        try {
            final String prepPw = Base64.encodeBytes(encCipher.doFinal(passwd
                    .getBytes(Charset.forName("UTF-8"))));
            edit.remove(UserPersisterHelper.PREPAY_PASS);
            edit.putString(UserPersisterHelper.PREPAY_PASS, prepPw);
            return edit.commit();
        } catch (final Exception e) {
            Log.e(TAG, "error on prepayment data save", e);
            return false;
        }
    }

    /**
     * The device id is stored encrypted under UEC; it is one of the three keys hasUserCredentials
     * requires.
     */
    private boolean storeUEID(final String ueid) {
        if (encCipher == null) {
            return false;
        }
        final SharedPreferences.Editor edit = userDataPrefs.edit();
        try {
            edit.putString(UEID,
                    Base64.encodeBytes(encCipher.doFinal(ueid.getBytes(Charset.forName("UTF-8")))));
            return edit.commit();
        } catch (final Exception e) {
            Log.e(TAG, "error on ueid save", e);
            return false;
        }
    }

    /**
     * Records a fresh login; the return value reflects only the final commit, since the results of
     * the three encrypted stores are ignored.
     */
    public boolean activateSession(final int status, final String user, final String passwd,
            final String UEID) {
        storeUserNamePassword(user, passwd);
        // The parameter UEID shadows the key constant, so storeUEID receives the caller's value.
        storeUEID(UEID);
        storePrepaymentPasswd(passwd);
        storeLastLoginDate(new Date());
        final SharedPreferences.Editor edit = userDataPrefs.edit();
        edit.remove(SESSION_TYPE);
        edit.putInt(SESSION_TYPE, status);
        // Heartbeat and keep-alive are marked both enabled and started, as hasValidSession
        // requires.
        edit.putBoolean(HBE, true);
        edit.putBoolean(HBS, true);
        edit.putBoolean(KAS, true);
        edit.putBoolean(KAE, true);
        // Both last-run times start at now, so hasValidSession finds non-null dates before the
        // first heartbeat or keep-alive response arrives.
        final long currentTimeInMillis = System.currentTimeMillis();
        edit.putLong(HBLRD, currentTimeInMillis);
        edit.putLong(KALRD, currentTimeInMillis);
        return edit.commit();
    }

    public boolean enableHeartBeat() {
        final SharedPreferences.Editor edit = userDataPrefs.edit();
        edit.putBoolean(HBE, true);
        return edit.commit();
    }

    /**
     * Reschedules both alarms; the keep-alive one is reset without requesting a content refresh.
     */
    public void enableIntentServices(final Context context, final AlarmManager alarmManager,
            final int heartBeatInterval, final int keepAliveInterval) {
        resetHeartBeatService(alarmManager, heartBeatInterval);
        resetKeepAliveService(alarmManager, keepAliveInterval, false);
    }

    public boolean enableKeepAlive() {
        final SharedPreferences.Editor edit = userDataPrefs.edit();
        edit.putBoolean(KAE, true);
        return edit.commit();
    }

    /**
     * Ends the session but keeps the stored credentials; if they are incomplete, the payment type
     * and prepayment password are removed too.
     */
    public void exitApp() {
        invalidateSession();
        setMEMAddress(null);
        if (!hasUserCredentials()) {
            removePaymentTypeAndPasswd();
        }
    }

    /**
     * Returns -1 when no auth id was stored; hasValidSession treats -1 as missing.
     */
    public Long getAuthId() {
        return userDataPrefs.getLong(MOAID, -1);
    }

    public String getCSessionId() {
        return session().getCSessionId();
    }

    public int getDeviceRootedCount() {
        return userDataPrefs.getInt(DEV_ROOT_COUNT, 0);
    }

    public boolean getFirstStartUseMobileNetWarnShowed() {
        return userDataPrefs.getBoolean(FS_UMN, false);
    }

    /**
     * Zero marks an absent time, so a stored epoch of 0 also reads as null; the same rule holds
     * for getLLD, getLastNotificationCheck and keepAliveLastRun.
     */
    public Date getHeartBeatLastRun() {
        final long heartBeatLastRun = userDataPrefs.getLong(HBLRD, 0);
        if (heartBeatLastRun == 0) {
            return null;
        }
        return new Date(heartBeatLastRun);
    }

    public Date getLLD() {
        final long lastLoginDate = userDataPrefs.getLong(LLD, 0);
        if (lastLoginDate == 0) {
            return null;
        }
        return new Date(lastLoginDate);
    }

    public long getLastImageCacheInvalidTime() {
        return userDataPrefs.getLong(LAST_IMG_CACHE_INVALID_TIME, 0);
    }

    public Date getLastNotificationCheck() {
        final Long time = userDataPrefs.getLong(LAST_NOTIFICATION_CHECK, 0);
        if (time == 0) {
            return null;
        }
        return new Date(time);
    }

    public String getMEMAddress() {
        return session().getMEMAddress();
    }

    public boolean getOrderEpgChannelsByFavo() {
        return this.userDataPrefs.getBoolean(ORDER_EPG_CHANNELS_BY_FAVORITES, false);
    }

    public String getPassword() {
        return getPrefValue(P);
    }

    public String getSessionId() {
        return session().getSessionId();
    }

    /**
     * Derived from the other helper's session check, not from the SESSION_TYPE entry that
     * activateSession writes here.
     */
    public int getSessionType() {
        return session().hasValidSession() ? USER_SESSION : NO_SESSION;
    }

    public String getUEID() {
        return getPrefValue(UEID);
    }

    public int getUseMobileNet() {
        return userDataPrefs.getInt(USE_MOBILE_NET, MOBILE_NET_ALLOWED);
    }

    /**
     * Maps a mobile-net mode to the label sent to analytics: 2 gives "Only Wifi", 1 gives
     * "Notification", and 0 or any unknown value gives "Unlimited".
     */
    public String getUseMobileNetCountly(final int mosta) {
        String retVal = "Unlimited";
        switch (mosta) {
        case UserPersisterHelper.MOBILE_NET_ALLOWED:
            retVal = "Unlimited";
            break;
        case UserPersisterHelper.MOBILE_NET_DENIED:
            retVal = "Only Wifi";
            break;
        case UserPersisterHelper.MOBILE_NET_WARN:
            retVal = "Notification";
            break;
        }
        return retVal;
    }

    public String getUserName() {
        return getPrefValue(U);
    }

    public String getVCASAddress() {
        return userDataPrefs.getString(VCAS_ADDRESS, null);
    }

    public String getVMXCompany() {
        return userDataPrefs.getString(VMX_COMPANY, null);
    }

    public boolean hasCSessionId() {
        return session().hasCSessionId();
    }

    public boolean hasSessionId() {
        return session().hasSessionId();
    }

    /**
     * True when the username, password and device id entries all exist, checked by presence and
     * not by decryption.
     */
    public boolean hasUserCredentials() {
        return hasUserName() && hasPassword() && hasUEID();
    }

    /**
     * Valid only if every check passes: heartbeat started and enabled with a last-run time,
     * keep-alive the same, a user session with full credentials, a MEM address, both session ids
     * and an auth id other than -1. Evaluation short-circuits, so after the first false the
     * remaining lookups are skipped.
     */
    public boolean hasValidSession() {
        boolean retVal = userDataPrefs.getBoolean(HBS, false);
        final Date heartBeat = getHeartBeatLastRun();
        retVal = retVal && heartBeat != null && isUserSession() && getMEMAddress() != null;
        retVal = retVal && keepAliveLastRun() != null;
        retVal = retVal && heartBeatStarted();
        retVal = retVal && keepAliveStarted();
        retVal = retVal && heartBeatEnabled();
        retVal = retVal && keepAliveEnabled();
        retVal = retVal && hasSessionId();
        retVal = retVal && hasCSessionId();
        retVal = retVal && getAuthId() != -1;
        return retVal;
    }

    public boolean heartBeatEnabled() {
        return userDataPrefs.getBoolean(HBE, false);
    }

    public boolean heartBeatStarted() {
        return userDataPrefs.getBoolean(HBS, false);
    }

    /**
     * Marks heartbeat and keep-alive as stopped but leaves their enabled flags and last-run times,
     * then removes the session ids and auth id; only the auth id removal decides the return value.
     */
    public boolean invalidateSession() {
        final SharedPreferences.Editor edit = userDataPrefs.edit();
        edit.remove(SESSION_TYPE);
        edit.putBoolean(HBS, false);
        edit.putBoolean(KAS, false);
        edit.commit();
        removeSessionId();
        return removeAuthId();
    }

    public boolean isHwDecoderEnabled() {
        return userDataPrefs.getBoolean(P_PLAYER_HW_DECODER_ENABLED, true);
    }

    public boolean isNoPayment() {
        return getPaymentType() == PaymentMode.NONE;
    }

    /**
     * OTT covers both no payment and prepayment (OTT); postpayment (MT) is the other case.
     */
    public boolean isOtt() {
        return isNoPayment() || isPrepayment();
    }

    public boolean isPlayerDebug() {
        return userDataPrefs.getBoolean(P_PLAYER_DEBUG, false);
    }

    public boolean isPostpayment() {
        return getPaymentType() == PaymentMode.MT;
    }

    public boolean isPrepayment() {
        return getPaymentType() == PaymentMode.OTT;
    }

    /**
     * Needs both the other helper's valid session and complete stored credentials.
     */
    public boolean isUserSession() {
        return getSessionType() == USER_SESSION && hasUserCredentials();
    }

    public boolean keepAliveEnabled() {
        return userDataPrefs.getBoolean(KAE, false);
    }

    public Date keepAliveLastRun() {
        final long keepAliveLastRun = userDataPrefs.getLong(KALRD, 0);
        if (keepAliveLastRun == 0) {
            return null;
        }
        return new Date(keepAliveLastRun);
    }

    public boolean keepAliveStarted() {
        return userDataPrefs.getBoolean(KAS, false);
    }

    /**
     * Steps are chained with &&, so a failed commit skips every later step; credentials go first,
     * then session state, the MEM address and payment data.
     */
    public boolean logout() {
        AnalyticsTracker.onLogout();
        return removeUserNamePassword() && invalidateSession() && setMEMAddress(null)
                && removePaymentTypeAndPasswd();
    }

    public boolean removeAuthId() {
        final SharedPreferences.Editor edit = userDataPrefs.edit();
        edit.remove(MOAID);
        return edit.commit();
    }

    /**
     * Logs out of push first, then removes the username, device id and password; the payment type
     * and prepayment password stay until removePaymentTypeAndPasswd.
     */
    public boolean removeUserNamePassword() {
        PushManager.getInstance().logout();
        final SharedPreferences.Editor edit = userDataPrefs.edit();
        edit.remove(U);
        edit.remove(UEID);
        edit.remove(P);
        return edit.commit();
    }

    /**
     * Same pattern as the heartbeat reset; with refreshContent, a content refresh is requested
     * before the next alarm is set.
     */
    public void resetKeepAliveService(final AlarmManager alarmManager, final int interval,
            final boolean refreshContent) {
        enableKeepAlive();
        alarmManager.cancel(OTTClientApplication.createKeepAliveIntent());
        if (refreshContent) {
            MoveApiKeepAliveIntentService.requestContentRefresh();
        }
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + interval,
                OTTClientApplication.createKeepAliveIntent());
    }

    public boolean setFirstStartUseMobileNetWarnShowed(final boolean shown) {
        final Editor edit = userDataPrefs.edit();
        edit.putBoolean(FS_UMN, shown);
        return edit.commit();
    }

    public boolean setHwDecoderEnabled(final boolean isEnabled) {
        final Editor edit = userDataPrefs.edit();
        edit.putBoolean(P_PLAYER_HW_DECODER_ENABLED, isEnabled);
        return edit.commit();
    }

    public boolean setLastImageCacheInvalidTime(final long lastImageCacheInvalidTime) {
        final Editor edit = userDataPrefs.edit();
        edit.putLong(LAST_IMG_CACHE_INVALID_TIME, lastImageCacheInvalidTime);
        return edit.commit();
    }

    /**
     * setMEMAddress(null) clears the address, and hasValidSession then fails.
     */
    public boolean setMEMAddress(final String address) {
        return session().setMEMAddress(address);
    }

    public boolean setOrderEpgChannelsByFavo(final boolean doOrder) {
        final Editor edit = userDataPrefs.edit();
        edit.putBoolean(ORDER_EPG_CHANNELS_BY_FAVORITES, doOrder);
        return edit.commit();
    }

    public boolean setPlayerDebug(final boolean debug) {
        final Editor edit = userDataPrefs.edit();
        edit.putBoolean(P_PLAYER_DEBUG, debug);
        return edit.commit();
    }

    public boolean setUseMobileNet(final int mosta) {

        if (AnalyticsTracker.isEnabled()) {
            AnalyticsTracker.trackEvent(AnalyticsCategory.TRAFFIC, getUseMobileNetCountly(mosta));
        }
        final Editor edit = userDataPrefs.edit();
        edit.putInt(USE_MOBILE_NET, mosta);
        return edit.commit();
    }

    public boolean shutDownHeartBeat() {
        final SharedPreferences.Editor edit = userDataPrefs.edit();
        edit.putBoolean(HBE, false);
        return edit.commit();
    }

    public boolean shutDownKeepAlive() {
        final SharedPreferences.Editor edit = userDataPrefs.edit();
        edit.putBoolean(KAE, false);
        return edit.commit();
    }

    public boolean storeAuthId(final Long authId) {
        final SharedPreferences.Editor edit = userDataPrefs.edit();
        edit.putLong(MOAID, authId);
        return edit.commit();
    }

    /**
     * A count of 1 is stored as 2; every other value is stored unchanged, e.g. 0 stays 0 and 3
     * stays 3.
     */
    public boolean storeDeviceRootedCount(final int numberOfTimes) {
        int num = numberOfTimes;
        if (num == 1) {
            num++;
        }
        final SharedPreferences.Editor edit = userDataPrefs.edit();
        edit.putInt(DEV_ROOT_COUNT, num);
        return edit.commit();
    }

    /**
     * Called with each heartbeat result: the time feeds getHeartBeatLastRun and the started flag
     * feeds hasValidSession; a null date throws.
     */
    public boolean storeHeartBeatResponse(final Date heartBeatLastRun, final boolean started) {
        final SharedPreferences.Editor edit = userDataPrefs.edit();
        edit.putLong(HBLRD, heartBeatLastRun.getTime());
        edit.putBoolean(HBS, started);
        return edit.commit();
    }

    public boolean storeKeepAliveResponseDate(final Date keepAliveLastRun, final boolean started) {
        final SharedPreferences.Editor edit = userDataPrefs.edit();
        edit.putLong(KALRD, keepAliveLastRun.getTime());
        edit.putBoolean(KAS, started);
        return edit.commit();
    }

    /**
     * Stores the enum name encrypted so getPaymentType can rebuild it with valueOf; returns false
     * without a cipher or on failure.
     */
    public boolean storePaymentType(final PaymentMode paymentMode) {
        if (encCipher == null) {
            return false;
        }
        final SharedPreferences.Editor edit = userDataPrefs.edit();
        try {
            final String name = paymentMode.name();
            final String paymType = Base64.encodeBytes(encCipher.doFinal(name
                    .getBytes(Charset.forName("UTF-8"))));
            edit.remove(PAYMENT_TYPE);
            edit.putString(PAYMENT_TYPE, paymType);
            return edit.commit();
        } catch (final Exception e) {
            Log.e(TAG, "error on payment type save", e);
            return false;
        }
    }

    /**
     * Both ids are encrypted before anything is edited, so a failure on either leaves the stored
     * pair untouched.
     */
    public boolean storeSessionId(final String sessionId, final String cSessionId) {
        if (encCipher == null) {
            return false;
        }
        final SharedPreferences.Editor edit = userDataPrefs.edit();
        try {
            final String jsid = Base64.encodeBytes(encCipher.doFinal(sessionId
                    .getBytes(Charset.forName("UTF-8"))));
            final String csid = Base64.encodeBytes(encCipher.doFinal(cSessionId
                    .getBytes(Charset.forName("UTF-8"))));
            edit.remove(JSID);
            edit.remove(CSID);
            edit.putString(JSID, jsid);
            edit.putString(CSID, csid);
            return edit.commit();
        } catch (final Exception e) {
            Log.e(TAG, "error on prepayment data save", e);
            return false;
        }
    }

    /**
     * Encrypts both values before committing; a failure on either writes neither, and an existing
     * pair is overwritten.
     */
    public boolean storeUserNamePassword(final String userName, final String password) {
        if (encCipher == null) {
            return false;
        }
        final SharedPreferences.Editor edit = userDataPrefs.edit();
        try {
            final String user = Base64.encodeBytes(encCipher.doFinal(userName
                    .getBytes(Charset.forName("UTF-8"))));
            final String pass = Base64.encodeBytes(encCipher.doFinal(password
                    .getBytes(Charset.forName("UTF-8"))));

            edit.putString(U, user);
            edit.putString(P, pass);

            return edit.commit();
        } catch (final Exception e) {
            Log.e(TAG, "error on user save", e);
            return false;
        }
    }

    public boolean storeVMXData(final Verimatrix vmxResponse) {
        if (vmxResponse == null || TextUtils.isEmpty(vmxResponse.csmip)
                || TextUtils.isEmpty(vmxResponse.company)) {
            return false;
        }
        final SharedPreferences.Editor edit = userDataPrefs.edit();
        edit.putString(VCAS_ADDRESS, vmxResponse.csmip + ":" + vmxResponse.csmport);
        edit.putString(VMX_COMPANY, vmxResponse.company);
        return edit.commit();
    }

    /**
     * Stamps the current time, which getLastNotificationCheck later returns as a Date.
     */
    public boolean updateLastNotificationCheck() {
        final Editor edit = userDataPrefs.edit();
        edit.putLong(LAST_NOTIFICATION_CHECK, new Date().getTime());
        return edit.commit();
    }
}
