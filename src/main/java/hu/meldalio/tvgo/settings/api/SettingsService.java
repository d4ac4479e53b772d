/*
 * Retrofit interface in which getCapXml fetches any absolute URL as a raw streamed body, and
 * getSettings loads the settings JSON from a fixed path and deserializes it into Settings.
 */
package hu.meldalio.tvgo.settings.api;

import hu.meldalio.tvgo.settings.entity.Settings;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface SettingsService {

    @GET
    @Streaming
    Call<ResponseBody> getCapXml(@Url String url);

    @GET("/initjson/android_tvgo_settings.json")
    Call<Settings> getSettings();
}
