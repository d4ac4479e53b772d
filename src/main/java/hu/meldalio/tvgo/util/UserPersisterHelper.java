/*
 * Persists the signed-in user's state. Credentials and the payment mode go into one private
 * SharedPreferences file as AES/CBC ciphertext in Base64. The two session ids are held as
 * ciphertext, and the MEM address as plain text, in OTTClientApplication fields. getInstance opens
 * the file and calls resetCiphers, which on first use writes three random UUID strings and derives
 * from them, through PBE, the key behind the paired ciphers that every secret store and read goes
 * through. activateSession writes all login state and raises the heartbeat and keep-alive flags,
 * hasValidSession checks them, and invalidateSession and logout clear them.
 */
package hu.meldalio.tvgo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;
import android.util.Log;

import hu.meldalio.push.PushManager;
import hu.meldalio.tvgo.analytics.AnalyticsManager;
import hu.meldalio.tvgo.analytics.UserProperty;
import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.injection.MemApiModule;
import hu.meldalio.tvgo.memapi.TvgoMemApi;
import hu.meldalio.tvgo.memapi.entity.Verimatrix;
import hu.meldalio.tvgo.service.periodic.PeriodicAlarmReceiver;
import hu.meldalio.tvgo.service.periodic.TvgoPeriodicJobIntentService;
import hu.meldalio.tvgo.settings.entity.Settings;

import java.nio.charset.Charset;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Date;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import ixraRa.swagger.client.model.PaymentModeResponse;

/**
 * Singleton over the private prefs file "hu.meldalio.tvgo.userDataPrefs". User name, password, UEC
 * and payment type are stored AES-encrypted and Base64-encoded. Session ids and the MEM address
 * live only in OTTClientApplication fields. Flags and timestamps are stored in plain form.
 */
public final class UserPersisterHelper
{
    /**
     * Public key under which the payment mode is stored, encrypted; the plain value must be a
     * PaymentModeEnum constant name or getPaymentType invalidates the session.
     */
    public static final String PAYMENT_TYPE = "payment_type";

    private static final String TAG = "UserPersisterHelper";
    private static final String USE_MOBILE_NET = "UMN";
    private static final String FS_UMN = "FS_UMN";
    private static final String HBLRD = "HBLRD";
    private static final String KALRD = "KALRD";
    private static final String HBE = "HBE";
    private static final String HBS = "HBS";
    private static final String KAS = "KAS";
    private static final String KAE = "KAE";
    private static final String U = "U";
    private static final String P = "P";
    /**
     * I1, I2 and I3 hold the random strings the cipher password and salt are built from; with
     * other values, earlier ciphertext no longer decodes to what was stored.
     */
    private static final String I1 = "I1";
    private static final String I2 = "I2";
    private static final String I3 = "I3";
    private static final String MOAID = "AUTHID";
    private static final String UEID = "UEC";
    private static final String LLD = "LLD";
    private static final String DEV_ROOT_COUNT = "DEV_ROOT_COUNT";
    private static final String P_PLAYER_DEBUG = "plyr_dbg";
    private static final String P_PLAYER_HW_DECODER_ENABLED = "plyr_hw_decoder_enabled";
    private static final String VCAS_ADDRESS = "VCASAddress";
    private static final String VMX_COMPANY = "VMXCompany";
    private static final String PREF_DRM_VERSION = "hu.meldalio.tvgo.drm_version";
    private static final String PREF_ON_BOARDING = "hu.meldalio.tvgo.PREF_ON_BOARDING_VERSION";
    private static final String PREF_UNIQUE_ID = "hu.meldalio.tvgo.PREF_UNIQUE_ID";
    private static final String PREF_ANALYTICS_UPDATE_TIME = "analytics_update_time";
    /**
     * Key length in bits and PBE iteration count, both passed to PBEKeySpec in resetCiphers.
     */
    private static final int KEY_SIZE = 256;
    private static final int NUM_OF_ITERATIONS = 1000;
    private static final String PBE_ALGORITHM = "PBEWithSHA256And256BitAES-CBC-BC";
    private static final String CIPHER_ALGORITHM = "AES/CBC/PKCS5Padding";

    /**
     * One IV initialises both ciphers, so decCipher reads back whatever encCipher wrote under the
     * same key.
     */
    private static final byte[] IV = "1234567890abcdef".getBytes(Charset.forName("UTF-8"));

    /**
     * The three mobile-network modes are 0, 1 and 2; getUseMobileNetCountly maps the same numbers
     * to labels.
     */
    public static final int MOBILE_NET_WARN = 1;
    public static final int MOBILE_NET_DENIED = MOBILE_NET_WARN + 1;
    public static final int MOBILE_NET_ALLOWED = 0;

    /**
     * Assigned once in getInstance, before resetCiphers, which reads it through the static
     * instance.
     */
    private SharedPreferences userDataPrefs;

    private static UserPersisterHelper instance;

    /**
     * Stay null until resetCiphers succeeds; every encrypting store returns false and every
     * encrypted read returns null while they are null. Each is reused across calls, since doFinal
     * returns a cipher to its initialised state.
     */
    private Cipher encCipher;
    private Cipher decCipher;


    private UserPersisterHelper()
    {

    }

    /**
     * Synchronized so that concurrent first calls build one instance. The prefs field must be set
     * before resetCiphers, which dereferences instance.userDataPrefs.
     */
    public static synchronized UserPersisterHelper getInstance()
    {
        if (instance == null)
        {
            instance = new UserPersisterHelper();
            instance.userDataPrefs = OTTClientApplication.getInstance().getSharedPreferences("hu.meldalio.tvgo.userDataPrefs", Context.MODE_PRIVATE);
            resetCiphers();
        }
        return instance;
    }

    /**
     * Base64-decodes, decrypts and reads UTF-8. On any failure it rebuilds the ciphers and retries
     * once, reading the bytes in the platform charset. If that also fails it rebuilds again and
     * returns null. Null input gives null without touching the ciphers.
     */
    private String decodeString(String input)
    {
        if (input != null)
        {
            try
            {
                return new String(decCipher.doFinal(Base64.decode(input)), Charset.forName("UTF-8"));
            }
            catch (Exception e)
            {
                Log.e(TAG, "error on getprefvalue", e);
                resetCiphers();
                try
                {
                    return new String(decCipher.doFinal(Base64.decode(input)));
                }
                catch (Exception ee)
                {
                    ee.printStackTrace();
                    resetCiphers();
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Yields NONE when nothing is stored, when the ciphers are missing, or when decoding fails. A
     * decoded string that is no enum constant also yields NONE, but first invalidates the whole
     * session.
     */
    private PaymentModeResponse.PaymentModeEnum getPaymentType()
    {
        PaymentModeResponse.PaymentModeEnum paymentType = PaymentModeResponse.PaymentModeEnum.NONE;
        String value = getPrefValue(PAYMENT_TYPE);
        if (value != null)
        {
            try
            {
                paymentType = PaymentModeResponse.PaymentModeEnum.valueOf(value);
            }
            catch (IllegalArgumentException e)
            {
                invalidateSession();
            }
        }
        return paymentType;
    }

    /**
     * Returns null, never throws, for a missing cipher, a missing key or undecodable ciphertext.
     */
    private String getPrefValue(String key)
    {
        if (decCipher == null)
        {
            return null;
        }
        String val = userDataPrefs.getString(key, null);
        if (val == null)
        {
            return null;
        }
        return decodeString(val);
    }

    /**
     * The salt is the I3 string reversed, as UTF-8 bytes; for example "ab-12" becomes "21-ab". The
     * default applies only while I3 is absent.
     */
    private byte[] getSalt()
    {
        String s = userDataPrefs.getString(I3, "SALT_PLACEHOLDER");
        StringBuilder sb = new StringBuilder(s);
        s = sb.reverse().toString();
        return s.getBytes(Charset.forName("UTF-8"));
    }

    /**
     * These presence checks only test that ciphertext exists; they do not decode it.
     */
    private boolean hasPassword()
    {
        return hasPrefValue(P);
    }

    private boolean hasPrefValue(String key)
    {
        return userDataPrefs.getString(key, null) != null;
    }

    private boolean hasUEID()
    {
        return hasPrefValue(UEID);
    }

    private boolean hasUserName()
    {
        return hasPrefValue(U);
    }

    private boolean removePaymentType()
    {
        Editor editor = userDataPrefs.edit();
        editor.remove(PAYMENT_TYPE);

        return editor.commit();
    }

    /**
     * Clears both session ids held by the application object; it always returns true, so it never
     * stops the && chain in invalidateSession.
     */
    private boolean removeSessionId()
    {
        if (OTTClientApplication.getInstance() != null)
        {
            OTTClientApplication.getInstance().setApiKey(null);
            OTTClientApplication.getInstance().setDeviceRegistrationId(null);
        }
        return true;
    }

    /**
     * On first use (I1 empty) it writes fresh UUIDs to I1, I2 and I3. It then derives a 256-bit
     * key with 1000 PBE iterations and initialises both ciphers with it and the shared IV.
     * Exceptions are only logged, leaving the cipher fields as they stood when the failure
     * happened.
     */
    private static void resetCiphers()
    {
        TvgoLog.i(TAG, "ResetChipers");
        // I1 alone marks whether the three values exist, since all are written in one commit.
        if ("".equals(instance.userDataPrefs.getString(I1, "")))
        {
            Editor editor = instance.userDataPrefs.edit();
            editor.putString(I1, UUID.randomUUID().toString());
            editor.putString(I2, UUID.randomUUID().toString());
            editor.putString(I3, UUID.randomUUID().toString());
            editor.commit();
        }

        String i1 = instance.userDataPrefs.getString(I1, "");
        String i2 = instance.userDataPrefs.getString(I2, "");
        // The password is I2 followed by I1; swapping the order would derive another key and
        // orphan every stored value.
        String i3 = i2 + i1;
        PBEKeySpec pbeKeySpec = new PBEKeySpec(i3.toCharArray(), instance.getSalt(), NUM_OF_ITERATIONS, KEY_SIZE);
        SecretKey secretKey;
        try
        {
            SecretKeyFactory keyFac = SecretKeyFactory.getInstance(PBE_ALGORITHM);
            secretKey = keyFac.generateSecret(pbeKeySpec);

            // The PBE key's raw bytes are rewrapped as a plain AES key for the AES/CBC ciphers.
            SecretKey secret = new SecretKeySpec(secretKey.getEncoded(), "AES");
            AlgorithmParameterSpec ivSpec = new IvParameterSpec(IV);

            instance.encCipher = Cipher.getInstance(CIPHER_ALGORITHM);
            instance.encCipher.init(Cipher.ENCRYPT_MODE, secret, ivSpec);

            instance.decCipher = Cipher.getInstance(CIPHER_ALGORITHM);
            instance.decCipher.init(Cipher.DECRYPT_MODE, secret, ivSpec);
        }
        catch (Exception e)
        {
            Log.e(TAG, "error on crypter init", e);
        }
    }

    private boolean shutDownHeartBeat()
    {
        Editor editor = userDataPrefs.edit();
        editor.putBoolean(HBE, false);

        return editor.commit();
    }

    private boolean shutDownKeepAlive()
    {
        Editor editor = userDataPrefs.edit();
        editor.putBoolean(KAE, false);

        return editor.commit();
    }

    /**
     * The Long is unboxed by putLong, so a null id throws.
     */
    private boolean storeAuthId(Long id)
    {
        Editor editor = userDataPrefs.edit();
        editor.putLong(MOAID, id);

        return editor.commit();
    }

    /**
     * Stored as epoch milliseconds; getLLD treats 0 as never logged in.
     */
    private void storeLastLoginDate(Date date)
    {

        Editor editor = userDataPrefs.edit();

        editor.putLong(LLD, date.getTime());

        editor.commit();
    }

    /**
     * Returns false, leaving the earlier value in place, if the cipher is missing or encryption
     * throws.
     */
    private boolean storeUEID(String ueid)
    {
        if (encCipher == null)
        {
            return false;
        }
        Editor editor = userDataPrefs.edit();

        try
        {
            editor.putString(UEID, Base64.encodeBytes(encCipher.doFinal(ueid.getBytes(Charset.forName("UTF-8")))));
        }
        catch (Exception e)
        {
            Log.e(TAG, "error on ueid save", e);
            return false;
        }

        return editor.commit();
    }

    /**
     * Writes to a separate prefs file whose name equals the key, so logout and
     * removeUserNamePassword leave it untouched.
     */
    private void storeUid(String uid)
    {
        SharedPreferences prefs = OTTClientApplication.getInstance().getSharedPreferences(PREF_UNIQUE_ID, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PREF_UNIQUE_ID, uid);
        editor.commit();
    }

    /**
     * Stores credentials, UEC, login date, encrypted session ids and auth id, then sets all four
     * heartbeat and keep-alive flags and gives both last-run times the same current timestamp.
     * Only the final flag commit decides the return value; failures of the earlier stores are
     * ignored. The closing hasValidSession call resets the MEM retrofit whenever it finds the
     * session invalid.
     */
    public boolean activateSession(final String userName, final String password, final String ueid, final String sessionId,
                String cSessionId, long authId, final String lastLoginDateString)
    {

        storeUserNamePassword(userName, password);

        storeUEID(ueid);

        storeLastLoginDate(new Date());

        storeSessionId(sessionId, cSessionId);

        storeAuthId(authId);

        Editor editor = userDataPrefs.edit();

        editor.putBoolean(HBE, true);
        editor.putBoolean(HBS, true);
        editor.putBoolean(KAS, true);
        editor.putBoolean(KAE, true);

        long current = System.currentTimeMillis();

        editor.putLong(HBLRD, current);
        editor.putLong(KALRD, current);

        boolean result = editor.commit();

        TvgoLog.i(TAG, "Session type: " + (hasValidSession() ? "USER" : "GUEST"));

        return result;

    }

    public boolean enableHeartBeat()
    {
        Editor editor = userDataPrefs.edit();
        editor.putBoolean(HBE, true);
        return editor.commit();
    }

    /**
     * Schedules both periodic alarms; intervals are given in seconds.
     */
    public void enableIntentServices(int memSeconds, int tvgoSeconds)
    {
        PeriodicAlarmReceiver.scheduleMemAlarm(OTTClientApplication.getInstance(), memSeconds);
        PeriodicAlarmReceiver.scheduleTvgoAlarm(OTTClientApplication.getInstance(), tvgoSeconds);
    }

    public boolean enableKeepAlive()
    {
        Editor editor = userDataPrefs.edit();
        editor.putBoolean(KAE, true);
        return editor.commit();
    }

    /**
     * -1 means no auth id is stored; hasValidSession treats it as missing.
     */
    public Long getAuthId()
    {
        return userDataPrefs.getLong(MOAID, -1l);
    }

    /**
     * The application field holds ciphertext from storeSessionId; this decrypts it, giving null if
     * decoding fails.
     */
    public String getCSessionId()
    {
        if (OTTClientApplication.getInstance() != null)
        {
            return decodeString(OTTClientApplication.getInstance().getDeviceRegistrationId());
        }
        return null;
    }

    public int getDeviceRootedCount()
    {
        return userDataPrefs.getInt(DEV_ROOT_COUNT, 0);
    }

    public String getDrmVersion()
    {
        return userDataPrefs.getString(PREF_DRM_VERSION, "");
    }

    public boolean getFirstStartUseMobileNetWarnShowed()
    {
        return userDataPrefs.getBoolean(FS_UMN, false);
    }

    /**
     * 0 marks a heartbeat that never ran, reported as null.
     */
    public Date getHeartBeatLastRun()
    {
        long val = userDataPrefs.getLong(HBLRD, 0l);
        if (val == 0l)
        {
            return null;
        }
        return new Date(val);
    }

    public Date getLLD()
    {
        long val = userDataPrefs.getLong(LLD, 0l);
        if (val == 0l)
        {
            return null;
        }
        return new Date(val);
    }

    /**
     * Held only in memory on the application object, unlike the prefs values.
     */
    public String getMEMAddress()
    {
        return OTTClientApplication.getInstance().getDeviceToken();
    }

    public String getPassword()
    {
        return getPrefValue(P);
    }

    /**
     * Decrypts the api key field written by storeSessionId.
     */
    public String getSessionId()
    {
        if (OTTClientApplication.getInstance() != null)
        {
            return decodeString(OTTClientApplication.getInstance().getApiKey());
        }
        return null;
    }

    public String getUEID()
    {
        return getPrefValue(UEID);
    }

    /**
     * Shares the instance monitor with setPlayerDrmIdentifier, so a read cannot interleave with
     * its check-and-store.
     */
    public synchronized String getUid()
    {
        SharedPreferences preferences = OTTClientApplication.getInstance().getSharedPreferences(PREF_UNIQUE_ID, Context.MODE_PRIVATE);
        String s = preferences.getString(PREF_UNIQUE_ID, null);

        TvgoLog.i("Stored device id", s == null ? "null" : s);
        return s;
    }

    public int getUseMobileNet()
    {
        return userDataPrefs.getInt(USE_MOBILE_NET, MOBILE_NET_ALLOWED);
    }

    /**
     * Unknown values fall back to "Unlimited", the same label as mode 0.
     */
    public String getUseMobileNetCountly(int un)
    {
        switch (un)
        {
            case 0:
                return "Unlimited";
            case 1:
                return "Notification";
            case 2:
                return "Only Wifi";
            default:
                return "Unlimited";
        }
    }

    public String getUserName()
    {
        return getPrefValue(U);
    }

    public String getVCASAddress()
    {
        return userDataPrefs.getString(VCAS_ADDRESS, null);
    }

    public String getVMXCompany()
    {
        return userDataPrefs.getString(VMX_COMPANY, null);
    }

    /**
     * Only presence is checked, not whether the ciphertext decodes.
     */
    public boolean hasCSessionId()
    {
        return OTTClientApplication.getInstance() != null && !TextUtils.isEmpty(OTTClientApplication.getInstance().getDeviceRegistrationId());
    }

    public boolean hasSessionId()
    {
        return OTTClientApplication.getInstance() != null && !TextUtils.isEmpty(OTTClientApplication.getInstance().getApiKey());
    }

    public boolean hasUserCredentials()
    {
        return hasUserName() && hasPassword() && hasUEID();
    }

    /**
     * Checks run in a fixed order and the first failing one supplies the logged reason. Any false
     * result also resets the MEM retrofit, so this query has a side effect. A true result needs
     * both session ids, an auth id other than -1, a non-empty MEM address and all four heartbeat
     * and keep-alive flags.
     */
    public boolean hasValidSession()
    {
        boolean result = false;
        boolean hbStared = userDataPrefs.getBoolean(HBS, false);
        Date hbLastRun = getHeartBeatLastRun();
        String msg = null;
        if (!hasSessionId())
        {
            msg = "false, missing MEM sessionId";
        }
        else if (!hasCSessionId())
        {
            msg = "false, missing MEM C sesisonId";
        }
        else if (getAuthId() == -1)
        {
            msg = "false, authId == -1";
        }
        else if (TextUtils.isEmpty(getMEMAddress()))
        {
            msg = "false, missing MEM address";
        }
        else if (!heartBeatStarted())
        {
            msg = "false, heartBeat not started";
        }
        else if (!keepAliveStarted())
        {
            msg = "false, keepalive not started";
        }
        else if (!heartBeatEnabled())
        {
            msg = "false, heartbeat not enabled";
        }
        else if (!keepAliveEnabled())
        {
            msg = "false, keepalive not enabled";
        }
        else
        {
            result = true;
        }
        if (!result)
        {
            TvgoLog.i("HasValidSession", msg);
        }
        TvgoLog.i("HasValidSession", String.valueOf(result));


        if (!result)
        {
            MemApiModule.resetMemRetrofit();
        }

        return result;
    }

    public boolean heartBeatEnabled()
    {
        return userDataPrefs.getBoolean(HBE, false);
    }

    public boolean heartBeatStarted()
    {
        return userDataPrefs.getBoolean(HBS, false);
    }

    /**
     * Clears both started and enabled flags, session ids, auth id, MEM address and payment type,
     * but keeps the stored credentials. The && chain skips later steps once one returns false,
     * while the retrofit reset always runs.
     */
    public boolean invalidateSession()
    {
        shutDownHeartBeat();
        shutDownKeepAlive();
        TvgoLog.i(TAG, "invalidating session");

        Editor editor = userDataPrefs.edit();
        editor.putBoolean(HBS, false);
        editor.putBoolean(KAS, false);

        boolean res = editor.commit();

        res = res && removeSessionId();

        res = res && removeAuthId();

        res = res && setMEMAddress(null);

        res = res && removePaymentType();

        MemApiModule.resetMemRetrofit();

        return res;
    }

    /**
     * The period is in hours, so 24 gives a threshold of 86,400,000 ms. With no stored time the
     * difference is the whole epoch time, which exceeds any plausible period. Without settings it
     * returns false.
     */
    public boolean isAnalyticsUpdateAllowed()
    {
        Settings settings = OTTClientApplication.getCurrentSettings();
        boolean allowed = false;
        if (settings != null)
        {
            final int interval = OTTClientApplication.getCurrentSettings().getAnalyticsUpdatePeriod();
            long timeDiff = System.currentTimeMillis() - userDataPrefs.getLong(PREF_ANALYTICS_UPDATE_TIME, 0L);
            allowed = timeDiff > interval * 1000L * 60L * 60L;
            TvgoLog.i(TAG, "Analytics update time diff: " + timeDiff + " > " + interval * 1000L * 60L * 60L + ": " + allowed);
        }
        return allowed;
    }

    /**
     * Defaults to true until setHwDecoderEnabled stores a value.
     */
    public boolean isHwDecoderEnabled()
    {
        return userDataPrefs.getBoolean(P_PLAYER_HW_DECODER_ENABLED, true);
    }

    /**
     * NONE covers both an explicit NONE and any failure to read the stored type.
     */
    public boolean isNoPayment()
    {
        return getPaymentType() == PaymentModeResponse.PaymentModeEnum.NONE;
    }

    /**
     * Unset reads as 0, so version 0 counts as completed before anything is stored.
     */
    public boolean isOnBoardingCompleted(int version)
    {
        return userDataPrefs.getInt(PREF_ON_BOARDING, 0) == version;
    }

    /**
     * True for NONE or OTT; only MT, checked by isPostpayment, makes it false.
     */
    public boolean isOtt()
    {
        return isNoPayment() || isPrepayment();
    }

    public boolean isPlayerDebug()
    {
        return userDataPrefs.getBoolean(P_PLAYER_DEBUG, false);
    }

    public boolean isPostpayment()
    {
        return getPaymentType() == PaymentModeResponse.PaymentModeEnum.MT;
    }

    public boolean isPrepayment()
    {
        return getPaymentType() == PaymentModeResponse.PaymentModeEnum.OTT;
    }

    public boolean keepAliveEnabled()
    {
        return userDataPrefs.getBoolean(KAE, false);
    }

    public Date keepAliveLastRun()
    {
        long val = userDataPrefs.getLong(KALRD, 0l);
        if (val == 0l)
        {
            return null;
        }
        return new Date(val);
    }

    public boolean keepAliveStarted()
    {
        return userDataPrefs.getBoolean(KAS, false);
    }

    /**
     * Sends user properties and invalidates caches before clearing. If removing credentials fails
     * to commit, invalidateSession is skipped and false is returned.
     */
    public boolean logout()
    {
        AnalyticsManager.getInstance().sendUserProperties();
        TvgoMemApi.invalidateCaches();
        boolean result = removeUserNamePassword() && invalidateSession();
        return result;
    }

    public boolean removeAuthId()
    {
        Editor editor = userDataPrefs.edit();
        editor.remove(MOAID);

        return editor.commit();
    }

    /**
     * The push logout runs before the commit and happens even if the commit fails.
     */
    public boolean removeUserNamePassword()
    {
        PushManager.getInstance().logout();

        Editor editor = userDataPrefs.edit();
        editor.remove(U);
        editor.remove(UEID);
        editor.remove(P);

        boolean result = editor.commit();
        return result;
    }

    /**
     * The old alarm is cancelled before rescheduling, and fast polling is switched on first when
     * isFirst is set.
     */
    public void resetKeepAliveService(int interval, boolean isFirst)
    {
        enableKeepAlive();
        PeriodicAlarmReceiver.cancelTvgoAlarm(OTTClientApplication.getInstance());
        if (isFirst)
        {
            TvgoPeriodicJobIntentService.enableFastPolling();
        }
        PeriodicAlarmReceiver.scheduleTvgoAlarm(OTTClientApplication.getInstance(), interval);
    }

    public boolean setAnalyticsUpdateTime(long timeStamp)
    {
        Editor editor = userDataPrefs.edit();
        editor.putLong(PREF_ANALYTICS_UPDATE_TIME, timeStamp);
        return editor.commit();
    }

    public boolean setDrmVersion(String version)
    {
        Editor editor = userDataPrefs.edit();
        editor.putString(PREF_DRM_VERSION, version);
        return editor.commit();
    }

    public boolean setFirstStartUseMobileNetWarnShowed(boolean b)
    {
        Editor editor = userDataPrefs.edit();
        editor.putBoolean(FS_UMN, b);
        return editor.commit();
    }

    public boolean setHwDecoderEnabled(boolean enable)
    {
        Editor editor = userDataPrefs.edit();
        editor.putBoolean(P_PLAYER_HW_DECODER_ENABLED, enable);
        return editor.commit();
    }

    /**
     * Passing null clears the address; it always returns true.
     */
    public boolean setMEMAddress(String sValue)
    {
        OTTClientApplication.getInstance().setDeviceToken(sValue);
        return true;
    }

    public boolean setOnBoardingCompleted(int version)
    {
        Editor editor = userDataPrefs.edit();
        editor.putInt(PREF_ON_BOARDING, version);
        return editor.commit();
    }

    public boolean setPlayerDebug(boolean debug)
    {
        Editor editor = userDataPrefs.edit();
        editor.putBoolean(P_PLAYER_DEBUG, debug);
        return editor.commit();
    }

    /**
     * Writes only when the stored id is absent or differs from newUid.
     */
    public void setPlayerDrmIdentifier(String newUid)
    {
        synchronized (this)
        {
            String storedUid = getUid();
            if (storedUid == null || !storedUid.equals(newUid))
            {
                storeUid(newUid);
            }
        }
    }

    /**
     * The analytics property is set before the value is saved and only while analytics is enabled.
     */
    public boolean setUseMobileNet(int value)
    {
        if (AnalyticsManager.getInstance().isEnabled())
        {
            AnalyticsManager.getInstance().setUserProperty(UserProperty.TRAFFIC, getUseMobileNetCountly(value));
        }
        Editor editor = userDataPrefs.edit();
        editor.putInt(USE_MOBILE_NET, value);

        return editor.commit();
    }

    /**
     * A count of 1 is stored as 2; for example 0 stays 0, 1 becomes 2 and 3 stays 3.
     */
    public boolean storeDeviceRootedCount(int count)
    {
        if (count == 1)
        {
            count++;
        }
        Editor editor = userDataPrefs.edit();
        editor.putInt(DEV_ROOT_COUNT, count);

        return editor.commit();
    }

    /**
     * HBS follows the latest result, so an unsuccessful heartbeat makes hasValidSession false.
     */
    public boolean storeHeartBeatResponse(Date date, boolean isSuccess)
    {
        Editor editor = userDataPrefs.edit();
        editor.putLong(HBLRD, date.getTime());
        editor.putBoolean(HBS, isSuccess);

        return editor.commit();
    }

    /**
     * Same as storeHeartBeatResponse for the keep-alive flag and last-run time.
     */
    public boolean storeKeepAliveResponse(Date date, boolean isSuccess)
    {
        Editor editor = userDataPrefs.edit();
        editor.putLong(KALRD, date.getTime());
        editor.putBoolean(KAS, isSuccess);

        return editor.commit();
    }

    /**
     * Returns false if the cipher is missing or encryption throws; nothing is written then.
     */
    public boolean storePaymentType(String val)
    {
        if (encCipher == null)
        {
            return false;
        }
        Editor editor = userDataPrefs.edit();

        try
        {
            String enc = Base64.encodeBytes(encCipher.doFinal(val.getBytes(Charset.forName("UTF-8"))));
            editor.remove(PAYMENT_TYPE);
            editor.putString(PAYMENT_TYPE, enc);
        }
        catch (Exception e)
        {
            Log.e(TAG, "error on payment type save", e);
            return false;
        }

        return editor.commit();
    }

    /**
     * Both ids are encrypted before either field is set, so a failure leaves both unchanged.
     * Callers must pass non-null ids; a null id lands in the caught exception and returns false.
     */
    public boolean storeSessionId(String sessionId, String cSessionId)
    {
        if (encCipher == null)
        {
            return false;
        }
        try
        {
            String enc = Base64.encodeBytes(encCipher.doFinal(sessionId.getBytes(Charset.forName("UTF-8"))));
            String encC = Base64.encodeBytes(encCipher.doFinal(cSessionId.getBytes(Charset.forName("UTF-8"))));
            OTTClientApplication.getInstance().setApiKey(enc);
            OTTClientApplication.getInstance().setDeviceRegistrationId(encC);
        }
        catch (Exception e)
        {
            return false;
        }

        return true;

    }

    /**
     * Both values are encrypted before any put, so an exception writes neither.
     */
    public boolean storeUserNamePassword(final String userName, final String password)
    {
        if (encCipher == null)
        {
            return false;
        }
        Editor editor = userDataPrefs.edit();
        try
        {
            String user = Base64.encodeBytes(encCipher.doFinal(userName.getBytes(Charset.forName("UTF-8"))));
            String pass = Base64.encodeBytes(encCipher.doFinal(password.getBytes(Charset.forName("UTF-8"))));
            editor.putString(U, user);
            editor.putString(P, pass);
        }
        catch (Exception e)
        {
            Log.e(TAG, "error on user save", e);
            return false;
        }
        return editor.commit();
    }

    /**
     * Requires non-empty csmip and company and stores the address as csmip, a colon and csmport in
     * one string.
     */
    public boolean storeVMXData(final Verimatrix memResponse)
    {
        if (memResponse == null || TextUtils.isEmpty(memResponse.csmip) || TextUtils.isEmpty(memResponse.company))
        {
            return false;
        }
        Editor editor = userDataPrefs.edit();
        editor.putString(VCAS_ADDRESS, memResponse.csmip + ":" + memResponse.csmport);
        editor.putString(VMX_COMPANY, memResponse.company);
        return editor.commit();
    }
}
