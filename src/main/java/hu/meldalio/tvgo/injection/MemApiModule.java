package hu.meldalio.tvgo.injection;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.memapi.TvgoMemApi;
import hu.meldalio.tvgo.memapi.api.TvgoOperations;
import hu.meldalio.tvgo.memapi.query.AuthorizeViewModel;
import hu.meldalio.tvgo.memapi.query.ChannelListViewModel;
import hu.meldalio.tvgo.memapi.query.FavoriteViewModel;
import hu.meldalio.tvgo.memapi.query.LivePlayViewModel;
import hu.meldalio.tvgo.util.SessionExecutor;
import hu.meldalio.tvgo.util.TvgoLog;
import hu.meldalio.tvgo.util.UserPersisterHelper;

import java.io.IOException;
import java.net.HttpCookie;
import java.util.List;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MemApiModule {

    private static final String TAG = "MemApiModule";

    /**
     * These two cookie names are matched in the store and written back into the Cookie header by
     * addSessionCookies.
     */
    private static final String CSESSIONID = "CSESSIONID";

    private static final String JSESSIONID = "JSESSIONID";

    /**
     * Set by the first provideRetrofit call, returned by later calls, and set to null by
     * resetMemRetrofit.
     */
    private static Retrofit memRetrofit;

    /**
     * Returns a new wrapper on each call, combining the Retrofit-generated operations with the
     * session executor.
     */
    static TvgoMemApi provideMemApi(TvgoOperations operations, SessionExecutor sessionExecutor) {
        return new TvgoMemApi(operations, sessionExecutor);
    }

    /**
     * Retrofit generates the TvgoOperations implementation from the interface's annotations. Each
     * call creates a new proxy over the given Retrofit.
     */
    static TvgoOperations provideTvgoOperations(Retrofit retrofit) {
        return retrofit.create(TvgoOperations.class);
    }

    /**
     * Scopes the ViewModel to the fragment when one is given, otherwise to the activity.
     * setService runs on every call, even when the provider returns an instance that already
     * exists for that owner.
     */
    static ChannelListViewModel provideChannelListViewModel(Fragment fragment, FragmentActivity activity, TvgoMemApi tvgoMemApi) {
        ChannelListViewModel viewModel = NetworkModule.getViewModel(fragment, activity, ChannelListViewModel.class);
        viewModel.setService(tvgoMemApi);
        return viewModel;
    }

    /**
     * Same as the channel list provider, and it also sets the account API as the ViewModel's auth
     * service.
     */
    static LivePlayViewModel provideLivePlayViewModel(Fragment fragment, FragmentActivity activity, TvgoMemApi tvgoMemApi, TvgoAccountApi tvgoAccountApi) {
        LivePlayViewModel viewModel = NetworkModule.getViewModel(fragment, activity, LivePlayViewModel.class);
        viewModel.setService(tvgoMemApi);
        viewModel.setAuthService(tvgoAccountApi);
        return viewModel;
    }

    /**
     * Always scoped to the fragment, with no activity fallback, so this needs a fragment.
     */
    static FavoriteViewModel provideFavoriteViewModel(Fragment fragment, TvgoMemApi tvgoMemApi) {
        FavoriteViewModel viewModel = ViewModelProviders.of(fragment).get(FavoriteViewModel.class);
        viewModel.setService(tvgoMemApi);
        return viewModel;
    }

    /**
     * Like the favorite provider: fragment-scoped, and the MEM API is set again on each call.
     */
    static AuthorizeViewModel provideAuthorizeViewModel(Fragment fragment, TvgoMemApi tvgoMemApi) {
        AuthorizeViewModel viewModel = ViewModelProviders.of(fragment).get(AuthorizeViewModel.class);
        viewModel.setService(tvgoMemApi);
        return viewModel;
    }

    /**
     * Builds only once. The passed client is copied with newBuilder, which keeps its pool,
     * timeouts and interceptors. Later calls return the cached Retrofit and ignore the argument,
     * so a different client has no effect until resetMemRetrofit runs.
     */
    static Retrofit provideRetrofit(OkHttpClient okHttpClient) {

        if(memRetrofit == null) {
            TvgoLog.i(TAG, "create MEM retrofit");
            // The host rewrite is an application interceptor, which OkHttp runs once per call. The
            // cookie interceptor is a network interceptor, which runs for each network request,
            // including redirects and retries.
            OkHttpClient client = okHttpClient.newBuilder().addInterceptor(new MemHostInterceptor()).addNetworkInterceptor(new CookieInterceptor()).build();

            Gson gson = new GsonBuilder().create();
            memRetrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(getMemBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }

        return memRetrofit;
    }

    /**
     * Also empties and drops the cookie store and the MEM OkHttp client through
     * NetworkModule.resetClients. The base client is kept.
     */
    public static void resetMemRetrofit() {

        TvgoLog.i(TAG, "ResetMemRetrofit");

        memRetrofit = null;

        NetworkModule.resetClients();
    }

    private static String getMemBaseUrl() {
        String baseUrl = UserPersisterHelper.getInstance().getMEMAddress();

        if (TextUtils.isEmpty(baseUrl) || baseUrl.equals("dummy")) {
            baseUrl = "http://mem.api";
        }

        if (!baseUrl.startsWith("http")) {
            baseUrl = "http://mem.api";
        }

        return baseUrl;
    }

    /**
     * Adds the session cookies stored for the current MEM address. The last value found for each
     * name wins. The header is replaced only when both values are non-empty and the existing
     * header lacks either one. Example: a header a=1 with stored JSESSIONID=j and CSESSIONID=c
     * becomes JSESSIONID=j;CSESSIONID=c, and a=1 is dropped.
     */
    private static Request addSessionCookies(Request request) {
        String cookie = request.header("Cookie");

        // The trailing ';' affects only the contains checks and the log line, because a replaced
        // header is rebuilt from scratch.
        if (cookie == null) {
            cookie = "";
        }
        else {
            cookie += ";";
        }

        String jsessionCookie = "";
        String csessionCookie = "";

        // Null when the store has not been created or the address is empty. The request then
        // passes unchanged.
        List<HttpCookie> cookies = NetworkModule.getCookies(UserPersisterHelper.getInstance().getMEMAddress());

        if (cookies != null) {

            for (HttpCookie httpCookie : cookies) {

                // A later cookie with the same name overwrites the value taken from an earlier
                // one.
                switch(httpCookie.getName()) {
                    case JSESSIONID:

                        jsessionCookie = httpCookie.getValue();
                        break;
                    case CSESSIONID:

                        csessionCookie = httpCookie.getValue();
                        break;
                    default:

                        break;
                }
            }

            if (!TextUtils.isEmpty(jsessionCookie) && !TextUtils.isEmpty(csessionCookie)) {

                // This is a substring test on the values only, so a value that appears anywhere in
                // the header counts as present, even under another name.
                if (!cookie.contains(jsessionCookie) || !cookie.contains(csessionCookie)) {
                    cookie = JSESSIONID + "=" + jsessionCookie + ";" + CSESSIONID + "=" + csessionCookie;
                    request = request.newBuilder().removeHeader("Cookie").header("Cookie", cookie).build();

                    TvgoLog.i(TAG, "Cookie updated in request");
                }
            }
        }

        // Logs only whether a cookie header exists, never its value.
        TvgoLog.i(TAG, "Cookie in request:" + (TextUtils.isEmpty(cookie) ? "none" : "set"));

        return request;
    }

    /**
     * Intercept http requests and replace use current Mem base url instead of dummy
     */
    public static class MemHostInterceptor implements Interceptor {

        /**
         * Only URLs with the placeholder prefix are rewritten, using the address read at request
         * time. Every request, rewritten or not, is then set to bypass the HTTP cache.
         */
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            String url = request.url().toString();

            if (url.startsWith("http://mem.api")) {
                request = request.newBuilder().url(url.replace("http://mem.api", getMemBaseUrl())).build();
            }

            // Logs the URL as it was before any rewrite.
            TvgoLog.i(TAG, url);

            request = request.newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build();

            return chain.proceed(request);
        }
    }

    public static class CookieInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {

            // As a network interceptor, this runs after OkHttp has added any Cookie header from
            // the client's cookie jar.
            Request request = MemApiModule.addSessionCookies(chain.request());

            return chain.proceed(request);
        }
    }
}
