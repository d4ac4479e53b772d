/*
 * Builds one shared Retrofit client for the CMS API. Its requests target a fixed placeholder host,
 * and that host is swapped on each request for the cmsUrl in the current application settings.
 * createRetrofit caches the client statically, while BaseUrlRewriteInterceptor calls
 * resolveBaseUrl per request, so changed settings apply without rebuilding the client.
 */
package hu.meldalio.tvgo.injection;

import android.text.TextUtils;

import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.cms.serialization.GsonFactory;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CmsRetrofitProvider {
    /**
     * Set by the first createRetrofit call. Later calls return it and ignore their baseClient
     * argument.
     */
    private static Retrofit retrofit;

    static Retrofit createRetrofit(OkHttpClient baseClient) {
        if (retrofit == null) {
            // newBuilder keeps the base client's configuration and adds retry and the rewrite
            // interceptor only to this derived client.
            OkHttpClient client = baseClient.newBuilder().retryOnConnectionFailure(true).addInterceptor(new BaseUrlRewriteInterceptor()).build();
            retrofit = new Retrofit.Builder().baseUrl("https://api.cms").client(client).addConverterFactory(GsonConverterFactory.create(GsonFactory.createGson())).build();
        }
        return retrofit;
    }

    private static String resolveBaseUrl() {
        // Falls back to the placeholder when settings are null or cmsUrl is empty. Request
        // URLs then pass through unchanged.
        return OTTClientApplication.getCurrentSettings() != null && !TextUtils.isEmpty(OTTClientApplication.getCurrentSettings().cmsUrl) ? OTTClientApplication.getCurrentSettings().cmsUrl : "https://api.cms";
    }

    public static class BaseUrlRewriteInterceptor
    implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            String endpoint = request.url().toString();
            // Swaps the placeholder host for the configured CMS base URL
            if (endpoint.startsWith("https://api.cms")) {
                // String.replace swaps every occurrence of the placeholder in the URL text, not
                // only the leading one.
                String rewrittenUrl = endpoint.replace("https://api.cms", CmsRetrofitProvider.resolveBaseUrl());
                return chain.proceed(request.newBuilder().url(rewrittenUrl).build());
            }
            return chain.proceed(request);
        }
    }
}
