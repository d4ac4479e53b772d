/*
 * Holds the remote configuration that Gson deserializes from the settings JSON, and carries it
 * between Android components as a Parcelable. writeToParcel and readFromParcel must handle the
 * same fields in the same order, because a Parcel has no field names. Integer and Boolean fields
 * go through Utils helpers so that null can be represented. Only the log level and the Countly
 * setup are persisted to SharedPreferences, by writeToEditor, and restored by readFromPreferences.
 * Getters supply defaults for values missing from the JSON.
 */
package hu.meldalio.tvgo.settings.entity;

import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import hu.meldalio.tvgo.config.LogLevel;
import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.countly.CountlyEnvironment;
import hu.meldalio.tvgo.util.Utils;

public class Settings implements Parcelable {

    @SuppressWarnings("unused") // deserialized
    @SerializedName("current_client_versioncode")
    public Integer currentClientVersionCode;

    @SuppressWarnings("unused") // deserialized
    @SerializedName("force_versioncode")
    public Integer forceVersionCode;

    @SuppressWarnings("unused") // deserialized
    @SerializedName("tvgo_api_url")
    public String ixraRaUrl;

    @SuppressWarnings("unused") // deserialized
    @SerializedName("cms_url")
    public String cmsUrl;

    @SuppressWarnings("unused") // deserialized
    @SerializedName("store_url")
    public String storeUrl;

    @SerializedName("cap_url")
    public String capUrl;

    @SerializedName("booster_url")
    public String boosterUrl;

    @SerializedName("tds")
    public String tdsUrl;

    @SerializedName("app_start_message")
    public String appStartMessage;

    @SerializedName("app_start_href")
    public String appStartHref;

    @SerializedName("eu_article_href")
    public String euArticleHref;

    @SerializedName("tvgo_pending")
    public Boolean tvgoPending;

    @SerializedName("details_url")
    public String detailsUrl;

    @SerializedName("extra_details_info")
    public String extraDetailsInfo;

    @SerializedName("one_time_eu_info_details")
    public String oneTimeEuInfoDetails;

    @SerializedName("link_notification_text")
    public String linkNotificationText;

    @SerializedName("link_notification_data")
    public String linkNotificationData;

    @SerializedName("encrypted_user_list")
    public String encryptedUserList;

    @SerializedName("hockey_app_level")
    private LogLevel hockeyAppLevel;

    @SerializedName("analytics_update_period")
    private Integer analyticsUpdatePeriod;

    /**
     * Field initializers such as this one and homeItemsCache survive when the JSON omits the key,
     * because Gson builds the object through the no-argument constructor. An explicit JSON null
     * still overwrites them.
     */
    @SerializedName("countly_setup")
    public CountlyEnvironment countlySetup = CountlyEnvironment.NONE;

    @SerializedName("home_items_cache")
    @SuppressWarnings("unused")
    private int homeItemsCache = 60;

    public Settings() {
    }

    /**
     * Used only by CREATOR.
     */
    private Settings(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The order here mirrors writeToParcel exactly. A new field must be added at the same position
     * in both methods, otherwise every later field is read misaligned.
     */
    private void readFromParcel(Parcel in) {
        currentClientVersionCode = Utils.readIntegerFromParcel(in);
        forceVersionCode = Utils.readIntegerFromParcel(in);
        ixraRaUrl = in.readString();
        cmsUrl = in.readString();
        storeUrl = in.readString();
        capUrl = in.readString();
        boosterUrl = in.readString();
        tdsUrl = in.readString();
        hockeyAppLevel = Utils.readEnumFromParcel(in, LogLevel.class);
        homeItemsCache = in.readInt();
        countlySetup = Utils.readEnumFromParcel(in, CountlyEnvironment.class);
        appStartMessage = in.readString();
        appStartHref = in.readString();
        euArticleHref = in.readString();
        tvgoPending = Utils.convertStringToBoolean(in.readString());
        analyticsUpdatePeriod = Utils.readIntegerFromParcel(in);
        detailsUrl = in.readString();
        extraDetailsInfo = in.readString();
        oneTimeEuInfoDetails = in.readString();
        linkNotificationText = in.readString();
        linkNotificationData = in.readString();
        encryptedUserList = in.readString();
    }

    public LogLevel getHockeyAppLevel() {
        // Falls back to the application-wide default when the JSON gave no level.
        return hockeyAppLevel == null ? OTTClientApplication.defaultLogLevel : hockeyAppLevel;
    }

    /**
     * @param editor Write feature values to the given editor. The caller must commit the changes.
     */
    public void writeToEditor(SharedPreferences.Editor editor) {
        // Removing the key instead of storing null lets readFromPreferences fall back to the
        // default. For example, a null level written here reads back as
        // OTTClientApplication.defaultLogLevel.
        if (hockeyAppLevel != null) {
            editor.putString("hockey_app_level", hockeyAppLevel.name());
        } else {
            editor.remove("hockey_app_level");
        }

        // A null setup is stored as NONE, so this key is always present after the call.
        if(null != countlySetup){
            editor.putString("countly_setup", countlySetup.name());
        }
        else {
            editor.putString("countly_setup", CountlyEnvironment.NONE.name());
        }
    }

    /**
     * @param preferences Read feature values from the given preferences.
     */
    public void readFromPreferences(SharedPreferences preferences) {
        // valueOf throws IllegalArgumentException if the stored string is not a constant name of
        // the enum, for instance after a constant is renamed.
        hockeyAppLevel = LogLevel.valueOf(preferences.getString("hockey_app_level", OTTClientApplication.defaultLogLevel.name()));

        countlySetup = CountlyEnvironment.valueOf(preferences.getString("countly_setup", CountlyEnvironment.NONE.name()));
    }

    public int getAnalyticsUpdatePeriod() {
        // 24 is used when the JSON gives no period.
        return analyticsUpdatePeriod == null ? 24 : analyticsUpdatePeriod;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Utils.writeIntegerToParcel(dest, currentClientVersionCode);
        Utils.writeIntegerToParcel(dest, forceVersionCode);
        dest.writeString(ixraRaUrl);
        dest.writeString(cmsUrl);
        dest.writeString(storeUrl);
        dest.writeString(capUrl);
        dest.writeString(boosterUrl);
        dest.writeString(tdsUrl);
        // Enums are written by name as strings, or null when unset, and are read back by
        // Utils.readEnumFromParcel.
        dest.writeString(hockeyAppLevel != null ? hockeyAppLevel.name() : null);
        dest.writeInt(homeItemsCache);
        dest.writeString(countlySetup != null ? countlySetup.name() : null);
        dest.writeString(appStartMessage);
        dest.writeString(appStartHref);
        dest.writeString(euArticleHref);
        dest.writeString(Utils.convertBooleanToString(tvgoPending));
        Utils.writeIntegerToParcel(dest, analyticsUpdatePeriod);
        dest.writeString(detailsUrl);
        dest.writeString(extraDetailsInfo);
        dest.writeString(oneTimeEuInfoDetails);
        dest.writeString(linkNotificationText);
        dest.writeString(linkNotificationData);
        dest.writeString(encryptedUserList);
    }

    /**
     * Required by the Parcelable contract so Android can rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<Settings> CREATOR = new Parcelable.Creator<Settings>() {
        public Settings createFromParcel(Parcel in) {
            return new Settings(in);
        }

        public Settings[] newArray(int size) {
            return new Settings[size];
        }
    };
}
