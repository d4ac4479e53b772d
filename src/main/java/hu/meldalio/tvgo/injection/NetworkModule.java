/*
 * Holds the process-wide networking objects in static fields: a base OkHttp client, a persistent
 * cookie store, and a MEM client. The MEM client is derived from the base client, uses that store
 * as its cookie jar, and has its own TLS setup. Each provider creates its object on the first call
 * and returns the cached one afterwards. resetClients empties and drops the cookie store and the
 * MEM client but keeps the base client. getCookies lets MemApiModule read session cookies directly
 * from the store, and getViewModel chooses the owner that a ViewModel is scoped to.
 */
package hu.meldalio.tvgo.injection;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.base.OTTConstants;
import hu.meldalio.tvgo.util.PersistentNetCookieStore;
import hu.meldalio.tvgo.util.TvgoLog;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.URI;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import okhttp3.CacheControl;
import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkModule {

    private static final String TAG = "NetworkModule";

    /**
     * Created by provideCookieStore. After resetClients, getCookies returns null until
     * provideCookieStore runs again.
     */
    private static PersistentNetCookieStore cookieStore;

    private static OkHttpClient okHttpClient;

    /**
     * Built with the store passed on the first call. Later calls reuse it even when given a
     * different store.
     */
    private static OkHttpClient memOkHttpClient;

    /**
     * Uses the fragment as owner when it is non-null, otherwise the activity. The same owner and
     * class give back the same ViewModel instance.
     */
    static <T extends ViewModel> T getViewModel(Fragment fragment, FragmentActivity activity, Class<T> clazz) {

        T viewModel;

        if (fragment != null) {
            viewModel = ViewModelProviders.of(fragment).get(clazz);
        }
        else {
            viewModel = ViewModelProviders.of(activity).get(clazz);
        }

        return viewModel;
    }

    /**
     * synchronized, so concurrent first calls still build only one client.
     */
    static synchronized OkHttpClient provideOkHttpClient() {

        if (okHttpClient == null) {

            // Keeps at most 6 idle connections and evicts each after 5 idle minutes.
            ConnectionPool pool = new ConnectionPool(6, 5, TimeUnit.MINUTES);

            // The 10-second connect and read timeouts carry over to every client derived with
            // newBuilder, including the MEM client.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectionPool(pool)
                    .connectTimeout(10L, TimeUnit.SECONDS)
                    .readTimeout(10L, TimeUnit.SECONDS)
                    .addNetworkInterceptor(new ResponseTimeInterceptor());

            // OkHttp requires HTTP/1.1 in the list. HTTP/2 is used when the server negotiates it.
            ArrayList<Protocol> protocols = new ArrayList<>();

            protocols.add(Protocol.HTTP_1_1);
            protocols.add(Protocol.HTTP_2);

            okHttpClient = builder.protocols(protocols).build();
        }

        return okHttpClient;
    }

    /**
     * Created lazily. After resetClients, the next call creates a new, separate store.
     */
    static PersistentNetCookieStore provideCookieStore() {

        if (cookieStore == null) {
            TvgoLog.i(TAG, "create new cookiestore");

            cookieStore = new PersistentNetCookieStore();
        }

        TvgoLog.i(TAG, cookieStore.toString());

        return cookieStore;
    }

    /**
     * The CookieManager accepts every cookie into the persistent store, and JavaNetCookieJar sends
     * stored cookies back on later requests. The object from OTTClientApplication.getTrustManager
     * serves as both trust manager and hostname verifier, so certificate checks and host checks
     * both follow its rules.
     */
    static OkHttpClient provideMemOkHttpClient(OkHttpClient okHttpClient, PersistentNetCookieStore cookieStore) {

        if (memOkHttpClient == null) {

            CookieManager cookieManager = new CookieManager(cookieStore, CookiePolicy.ACCEPT_ALL);

            memOkHttpClient = okHttpClient.newBuilder()
                    .cookieJar(new JavaNetCookieJar(cookieManager))
                    .sslSocketFactory(createSslSocketFactory(OTTClientApplication.getTrustManager()), OTTClientApplication.getTrustManager())
                    .hostnameVerifier(OTTClientApplication.getTrustManager())
                    .build();
        }

        TvgoLog.i(TAG, memOkHttpClient.toString());

        return memOkHttpClient;
    }

    /**
     * Returns the cookies the store matches for the address, or null when no store exists or the
     * address is null or empty. URI.create throws IllegalArgumentException on a malformed address.
     */
    public static List<HttpCookie> getCookies(String address) {

        List<HttpCookie> cookieList = null;

        if (cookieStore != null && !TextUtils.isEmpty(address)) {
            URI uri = URI.create(address);

            cookieList = cookieStore.get(uri);
        }

        return cookieList;
    }

    /**
     * The old store is emptied through removeAll before the reference is dropped. okHttpClient is
     * left as it is.
     */
    public static void resetClients() {

        if (cookieStore != null) {
            cookieStore.removeAll();
        }

        cookieStore = null;

        memOkHttpClient = null;
    }

    /**
     * The context uses only the given trust manager, with the default key managers and random
     * source because both of those arguments are null. Any GeneralSecurityException becomes an
     * AssertionError, so a failure surfaces as an error rather than a return value.
     */
    private static SSLSocketFactory createSslSocketFactory(TrustManager trustManager) {

        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");

            sslContext.init(null, new TrustManager[]{ trustManager }, null);

            return sslContext.getSocketFactory();
        }
        catch (GeneralSecurityException e) {
            throw new AssertionError();
        }
    }

    /**
     * Intercept http requests and calculate time of response
     */
    private static class ResponseTimeInterceptor implements Interceptor {

        /**
         * Registered as a network interceptor on the base client, so it also runs in every client
         * derived from it. GET requests are set to bypass the cache. POST requests gain a header
         * named by cdnHostOverride with the value legalHostOverride, but only when both are
         * non-empty. All other methods pass through unchanged.
         */
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            if (request.method().equalsIgnoreCase("GET")) {
                Request.Builder builder = request.newBuilder();

                builder = builder.cacheControl(CacheControl.FORCE_NETWORK);

                request = builder.build();
            } else if (request.method().equalsIgnoreCase("POST")) {
                if (!TextUtils.isEmpty(OTTConstants.cdnHostOverride) && !TextUtils.isEmpty(OTTConstants.legalHostOverride)) {
                    Request.Builder builder = request.newBuilder();

                    builder = builder.addHeader(OTTConstants.cdnHostOverride, OTTConstants.legalHostOverride);

                    request = builder.build();
                }
            }

            Response response = chain.proceed(request);

            // Measures from request sent to response headers received, excluding the body
            // download. For example, sent at 1000 and received at 1250 gives 250 ms, logged with
            // the host as the tag.
            long tStart = response.sentRequestAtMillis();
            long tEnd = response.receivedResponseAtMillis();
            long tDelta = tEnd - tStart;

            TvgoLog.i(request.url().host(), "response time : " + tDelta + " ms");

            return response;
        }
    }
}
