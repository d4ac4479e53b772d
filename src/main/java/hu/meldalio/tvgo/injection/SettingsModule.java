/*
 * Wires the settings feature: a Retrofit cached in a static field, aimed at the settings base URL
 * and sending basic authentication when credentials exist, creates the SettingsService, which
 * backs a SettingsRepository handed to an activity-scoped SettingsViewModel. The first
 * provideRetrofit call fixes the client and base URL for all later callers.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.settings.SettingsRepository;
import hu.meldalio.tvgo.settings.api.SettingsService;
import hu.meldalio.tvgo.settings.viewmodel.SettingsViewModel;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class SettingsModule {
    private static Retrofit settingsRetrofit = null;

    static Fragment provideSettingsFragment() {
        return null;
    }

    static SettingsViewModel provideSettingsViewModel(FragmentActivity activity, SettingsRepository settingsRepository) {
        // Scoped to the activity, so fragments of the same activity share one view model; the
        // repository is set again on every call.
        SettingsViewModel viewModel = ViewModelProviders.of(activity).get(SettingsViewModel.class);
        viewModel.setSettingsRepository(settingsRepository);
        return viewModel;
    }

    static SettingsRepository provideSettingsRepository(SettingsService settingsService) {
        return new SettingsRepository(settingsService);
    }

    static SettingsService provideSettingsService(Retrofit retrofit) {
        return retrofit.create(SettingsService.class);
    }

    static Retrofit provideRetrofit(OkHttpClient client) {
        if (settingsRetrofit == null) {
            // Adds basic authentication when credentials are configured
            settingsRetrofit = new Retrofit.Builder().client(client.newBuilder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    // Credentials are read per request, so setting them after the Retrofit is
                    // built still applies; element 0 is the user name and element 1 the password
                    // for Credentials.basic, and addHeader appends rather than replaces an
                    // existing Authorization header.
                    if (OTTClientApplication.basicAuthCredentials != null) {
                        request = request.newBuilder().addHeader("Authorization", Credentials.basic(OTTClientApplication.basicAuthCredentials[0], OTTClientApplication.basicAuthCredentials[1])).build();
                    }
                    return chain.proceed(request);
                }
            }).build()).baseUrl(OTTClientApplication.getSettingsBaseUrl()).addConverterFactory(GsonConverterFactory.create()).build();
        }
        return settingsRetrofit;
    }
}
