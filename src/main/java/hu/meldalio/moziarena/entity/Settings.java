/*
 * Holds the client's remote settings, which Simple XML parses from an ott_android_settings
 * document, and moves them between three forms: the annotated fields, a SharedPreferences store
 * and an Android Parcel. The preference methods read and write by key, so their order does not
 * matter. writeToParcel and readFromParcel must handle the fields in the same sequence. A few
 * getters turn unset or out-of-range values into usable defaults.
 */
package hu.meldalio.moziarena.entity;

import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.tvgo.analytics.CountlySetup;
import hu.meldalio.tvgo.util.ActivityRouter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Because strict is false through USE_STRICT_XML, the parse ignores elements in the settings
 * document that have no matching field instead of failing.
 */
@Root(name = "ott_android_settings", strict = Settings.USE_STRICT_XML)
public class Settings implements Parcelable {

    public final static boolean USE_STRICT_XML = false;

    public static final String SENDER_ID = "android";

    /**
     * Each key constant is both the XML element name and the SharedPreferences key, so renaming
     * one also changes the stored key and leaves values saved under the old key unread.
     */
    private static final String VIDEA_URL = "videa_url";
    private static final String BOOSTER = "booster_url";
    private static final String TDS = "tds";
    private static final String CAP_URL = "cap_url";
    private static final String REG_API_URL = "reg_api_url";
    private static final String OMW_API_URL = "omw_url";
    private static final String STATIC_HTML_URL = "static_html_url";
    private static final String PLAY_URL = "play_url";
    private static final String CD_1 = "cd1";
    private static final String CD_2 = "cd2";
    private static final String CD_3 = "cd3";
    private static final String CBU_PROV_URL = "cbu_prov_url";
    private static final String HOME_ITEMS_CACHE = "home_items_cache";
    /**
     * Default for homeItemsCache, used when the XML element is absent and when loadPreferences
     * finds no stored value.
     */
    public static final int HOME_ITEMS_DEF_CACHE = 60;
    private static final String COUNTLY_SETUP = "countly_setup";
    @Element(name = COUNTLY_SETUP, required = false)
    public CountlySetup countlySetup = CountlySetup.NONE;
    private static final String IMG_INV_TIME = "img_inv_time";
    @Element(name = IMG_INV_TIME, required = false)
    public long imgInvalidTime;
    private static final String CURRENT_CLIENT_VERSION = "current_client_versioncode";
    private static final String MINIMUM_CLIENT_VERSION = "force_versioncode";
    private static final String HOCKEY_APP_LEVEL = "hockey_app_level";
    private static final String APP_START_MSG = "app_start_message";
    private static final String APP_START_HREF = "app_start_href";
    private static final String FREEZE_MESSAGE = "freeze_message";
    private static final String FREEZE_ENABLED = "freeze_enabled";
    private static final String EU_ARTICLE_HREF = "eu_article_href";

    /**
     * Simple XML fails the parse when a required element is missing; optional ones keep their
     * field initializer: null, 0 or the stated default.
     */
    @Element(name = VIDEA_URL, required = true)
    public String videa_url;

    @Element(name = BOOSTER, required = true)
    public String booster_url;

    @Element(name = TDS, required = false)
    public String tds;

    private static final String SHOW_TVS = "show_local_tvs";

    @Element(name = SHOW_TVS, required = false)
    public int showLocalTvs;

    @Element(name = CAP_URL, required = false)
    public String capUrl;

    @Element(name = REG_API_URL, required = true)
    public String regApiUrl;

    @Element(name = OMW_API_URL, required = true)
    public String omwApiUrl;

    @Element(name = STATIC_HTML_URL, required = true)
    public String staticHtmlUrl;

    @Element(name = PLAY_URL, required = true)
    public String playUrl;

    @Element(name = CD_1, required = true)
    public String cd1;
    @Element(name = CD_2, required = true)
    public String cd2;
    @Element(name = CD_3, required = true)
    public String cd3;

    @Element(name = HOCKEY_APP_LEVEL, required = false)
    private OTTClientApplication.CrashReportLevel hockeyAppLevel;

    @Element(name = CBU_PROV_URL, required = false)
    public String cbuProvUrl;

    @Element(name = HOME_ITEMS_CACHE, required = false)
    private int homeItemsCache = HOME_ITEMS_DEF_CACHE;

    @Element(name = CURRENT_CLIENT_VERSION, required = true)
    public Integer currentVersionCode;

    @Element(name = MINIMUM_CLIENT_VERSION, required = true)
    public Integer minimumVersionCode;

    @Element(name = APP_START_MSG, required = false)
    public String appStartMsg;

    @Element(name = APP_START_HREF, required = false)
    public String appStartHref;

    @Element(name = FREEZE_ENABLED, required = false)
    public Boolean freezeEnabled;

    @Element(name = FREEZE_MESSAGE, required = false)
    public String freezeMsg;

    @Element(name = EU_ARTICLE_HREF, required = false)
    public String euArticleHref;

    public Settings(){}

    private Settings(Parcel in)
    {
        this.readFromParcel(in);
    }

    public static final Parcelable.Creator<Settings> CREATOR = new Parcelable.Creator<Settings>() {
        @Override
        public Settings createFromParcel(Parcel source) {
            return new Settings(source);
        }

        @Override
        public Settings[] newArray(int size) {
            return new Settings[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public OTTClientApplication.CrashReportLevel getHockeyAppLevel()
    {
        // Returns the level from the settings when present, otherwise
        // OTTClientApplication.crashLogLevel. loadPreferences uses the same fallback when the key
        // is absent.
        return hockeyAppLevel == null? OTTClientApplication.crashLogLevel : hockeyAppLevel;
    }

    public int getHomeItemsCache() {
        // Negative values from XML, preferences or a parcel are reported as 0; for example -5
        // gives 0, while 60 passes through unchanged.
        return homeItemsCache >= 0? homeItemsCache : 0;
    }

    public boolean isFreezeEnabled() {
        // freezeEnabled is a nullable Boolean; the null check avoids an unboxing
        // NullPointerException and treats an absent flag as false.
        return freezeEnabled != null && freezeEnabled;
    }

    /**
     * Only puts values into the given editor; the caller must still call commit or apply for them
     * to be stored. putInt unboxes the Integer version codes.
     */
    public void savePreferences(SharedPreferences.Editor editor)
    {
        editor.putInt(CURRENT_CLIENT_VERSION, currentVersionCode);
        editor.putInt(MINIMUM_CLIENT_VERSION, minimumVersionCode);

        editor.putString(REG_API_URL, regApiUrl);
        editor.putString(OMW_API_URL, omwApiUrl);
        editor.putString(CAP_URL, capUrl);
        editor.putString(STATIC_HTML_URL, staticHtmlUrl);
        editor.putString(PLAY_URL, playUrl);
        editor.putString(CD_1, cd1);
        editor.putString(CD_2, cd2);
        editor.putString(CD_3, cd3);

        editor.putString(BOOSTER, booster_url);
        editor.putString(VIDEA_URL, videa_url);
        editor.putString(TDS, tds);

        editor.putInt(SHOW_TVS, showLocalTvs);

        // Removing the key when the level is null lets loadPreferences fall back to crashLogLevel
        // instead of keeping an earlier saved level.
        if (hockeyAppLevel != null)
            editor.putString(HOCKEY_APP_LEVEL, hockeyAppLevel.name());
        else
            editor.remove(HOCKEY_APP_LEVEL);

        editor.putString(CBU_PROV_URL, cbuProvUrl);
        editor.putInt(HOME_ITEMS_CACHE, homeItemsCache);
        // A null countlySetup is saved as the name of NONE.
        if (countlySetup != null)
            editor.putString(COUNTLY_SETUP, countlySetup.name());
        else
            editor.putString(COUNTLY_SETUP, CountlySetup.NONE.name());
        editor.putLong(IMG_INV_TIME, imgInvalidTime);
        editor.putString(APP_START_MSG, appStartMsg);
        editor.putString(APP_START_HREF, appStartHref);
        // freezeEnabled is nullable, so it goes through ActivityRouter.booleanToString as a string
        // rather than putBoolean, which takes a primitive.
        editor.putString(FREEZE_ENABLED, ActivityRouter.booleanToString(freezeEnabled));
        editor.putString(FREEZE_MESSAGE, freezeMsg);
        editor.putString(EU_ARTICLE_HREF, euArticleHref);
    }

    /**
     * Overwrites every field from the stored preferences. Missing numeric keys become 0, or
     * HOME_ITEMS_DEF_CACHE for the cache, and missing strings become null, so version codes come
     * back as 0 rather than null.
     */
    public void loadPreferences(SharedPreferences pref)
    {
        currentVersionCode = pref.getInt(CURRENT_CLIENT_VERSION, 0);
        minimumVersionCode = pref.getInt(MINIMUM_CLIENT_VERSION, 0);

        regApiUrl = pref.getString(REG_API_URL, null);
        omwApiUrl = pref.getString(OMW_API_URL, null);
        capUrl = pref.getString(CAP_URL, null);
        staticHtmlUrl = pref.getString(STATIC_HTML_URL, null);
        playUrl = pref.getString(PLAY_URL, null);

        cd1 = pref.getString(CD_1, null);
        cd2 = pref.getString(CD_2, null);
        cd3 = pref.getString(CD_3, null);

        booster_url = pref.getString(BOOSTER, null);
        videa_url = pref.getString(VIDEA_URL, null);
        tds = pref.getString(TDS, null);
        showLocalTvs = pref.getInt(SHOW_TVS, 0);
        // With no stored key, the name of crashLogLevel is looked up, giving the same level
        // getHockeyAppLevel would. Enum.valueOf throws IllegalArgumentException for a stored name
        // that matches no CrashReportLevel constant.
        hockeyAppLevel = OTTClientApplication.CrashReportLevel.valueOf(pref.getString(HOCKEY_APP_LEVEL, OTTClientApplication.crashLogLevel.name()));
        cbuProvUrl = pref.getString(CBU_PROV_URL, null);
        homeItemsCache = pref.getInt(HOME_ITEMS_CACHE, HOME_ITEMS_DEF_CACHE);
        // An absent key reads as NONE; valueOf throws for a stored name that matches no
        // CountlySetup constant.
        countlySetup = CountlySetup.valueOf(pref.getString(COUNTLY_SETUP, CountlySetup.NONE.name()));
        imgInvalidTime = pref.getLong(IMG_INV_TIME, 0);
        appStartMsg = pref.getString(APP_START_MSG, null);
        appStartHref = pref.getString(APP_START_HREF, null);
        // String.valueOf on a null Boolean yields the text "null", which is the default handed to
        // ActivityRouter.parseBoolean when no flag was saved.
        freezeEnabled = ActivityRouter.parseBoolean(pref.getString(FREEZE_ENABLED, String.valueOf((Boolean)null)));
        freezeMsg = pref.getString(FREEZE_MESSAGE, null);
        euArticleHref = pref.getString(EU_ARTICLE_HREF, null);
    }

    /**
     * The field order here defines the parcel layout and must match readFromParcel exactly, so a
     * new field goes at the same position in both methods. Enums travel as their names, or as a
     * null string when unset.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        ActivityRouter.writeNullableInteger(dest, currentVersionCode);
        ActivityRouter.writeNullableInteger(dest, minimumVersionCode);

        dest.writeString(regApiUrl);
        dest.writeString(omwApiUrl);
        dest.writeString(staticHtmlUrl);
        dest.writeString(playUrl);
        dest.writeString(cd1);
        dest.writeString(cd2);
        dest.writeString(cd3);
        dest.writeString(capUrl);
        dest.writeString(booster_url);
        dest.writeString(videa_url);
        dest.writeString(tds);
        dest.writeInt(showLocalTvs);
        dest.writeString(hockeyAppLevel != null ? hockeyAppLevel.name() : null);
        dest.writeString(cbuProvUrl);
        dest.writeInt(homeItemsCache);
        dest.writeString(countlySetup != null? countlySetup.name() : null);
        dest.writeLong(imgInvalidTime);
        dest.writeString(appStartMsg);
        dest.writeString(appStartHref);
        dest.writeString(ActivityRouter.booleanToString(freezeEnabled));
        dest.writeString(freezeMsg);
        dest.writeString(euArticleHref);
    }

    /**
     * Runs only from the private Parcel constructor, so currentVersionCode and minimumVersionCode
     * are still null when they are passed to readNullableInteger.
     */
    private void readFromParcel(Parcel in)
    {
        currentVersionCode = ActivityRouter.readNullableInteger(in, currentVersionCode);
        minimumVersionCode = ActivityRouter.readNullableInteger(in, minimumVersionCode);

        regApiUrl = in.readString();
        omwApiUrl = in.readString();
        staticHtmlUrl = in.readString();
        playUrl = in.readString();
        cd1 = in.readString();
        cd2 = in.readString();
        cd3 = in.readString();
        capUrl = in.readString();
        booster_url = in.readString();
        videa_url = in.readString();
        tds = in.readString();
        showLocalTvs = in.readInt();
        hockeyAppLevel = ActivityRouter.readEnum(in, OTTClientApplication.CrashReportLevel.class);
        cbuProvUrl = in.readString();
        homeItemsCache = in.readInt();
        countlySetup = ActivityRouter.readEnum(in, CountlySetup.class);
        imgInvalidTime = in.readLong();
        appStartMsg = in.readString();
        appStartHref = in.readString();
        freezeEnabled = ActivityRouter.parseBoolean(in.readString());
        freezeMsg = in.readString();
        euArticleHref = in.readString();
    }
}
