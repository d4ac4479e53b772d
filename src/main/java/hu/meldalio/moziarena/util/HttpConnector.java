/*
 * Sends HTTP POST and GET requests through Retrofit on top of lazily built, shared OkHttp clients,
 * and returns response bodies as streams or strings. Every call goes through a cached chain: an
 * OkHttpClient, then a Retrofit instance, then a RetrofitService proxy. There are two such chains,
 * one with retry on connection failure and one without. Both chains share one connection pool, one
 * persistent cookie store and an interceptor that rewrites GET and POST headers. reset() drops the
 * cached chains so the next call rebuilds them; the cookie store survives.
 */
package hu.meldalio.moziarena.util;

import okhttp3.Authenticator;
import okhttp3.CacheControl;
import okhttp3.ConnectionPool;
import okhttp3.Credentials;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Route;
import okhttp3.logging.HttpLoggingInterceptor;

import android.content.Context;
import androidx.core.util.Pair;
import android.text.TextUtils;
import android.util.Log;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.OTTConstants;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * Provides basic connection settings and a connect method to make Https calls
 * to the server.
 */
public class HttpConnector {

    /**
     * A compile-time false switch; when true, each call logs its elapsed time and the base client
     * logs full request and response bodies.
     */
    public static final Boolean PROFILE_ENABLED = false;
    public static final String TAG_P = "HttpConnectorProfile";
    private static final String COOKIE_PATH = "/EPG/";
    private static final String DEVICE_TYPE = "AndroidPhone";
    private static final String TAG = "HttpConnector";
    private static final MediaType XML = MediaType.parse("text/xml; charset=utf-8");
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Lazily filled singletons, guarded by the class lock in their synchronized getters and
     * cleared together by reset().
     */
    private static OkHttpClient client;
    private static OkHttpClient clientWithRetry;
    private static Retrofit retrofit;
    private static Retrofit retrofitWithRetry;
    private static RetrofitService retrofitService;
    private static RetrofitService retrofitServiceWithRetry;
    /**
     * Created once on the first getClient call and never cleared by reset(), so cookies outlive
     * rebuilt clients.
     */
    private static volatile PersistentNetCookieStore cookieStore;

    /**
     * Posts an empty XML body with the default 10 s timeouts, because a timeout of 0 skips the
     * override in executePost.
     */
    public static InputStream execute(Context context, HttpUrl url, boolean useRetry) throws IOException {
        return executePost(context, RequestBody.create(XML, ""), url, 0, useRetry);
    }

    public static InputStream execute(Context context, StringWriter writer, HttpUrl url,
                                      int timeout, boolean useRetry) throws IOException {
        return executePost(context, RequestBody.create(XML, writer.toString()), url, timeout, useRetry);
    }

    public static InputStream execute(Context context, StringWriter writer, HttpUrl url, boolean useRetry)
            throws IOException {
        return executePost(context, RequestBody.create(XML, writer.toString()), url, 0, useRetry);
    }

    /**
     * contentType is parsed as given; the request body is built with whatever MediaType the parse
     * yields.
     */
    public static InputStream execute(Context context, StringWriter writer, String contentType,
                                      HttpUrl url, int timeout, boolean useRetry) throws IOException {
        return executePost(context, RequestBody.create(MediaType.parse(contentType), writer.toString()),
                url, timeout, useRetry);
    }

    /**
     * Sends the pairs as a URL-encoded form in list order; duplicate names are all kept as
     * separate fields.
     */
    public static InputStream execute(Context context, List<Pair<String, String>> nameValuePairs,
                                      HttpUrl url, int timeout, boolean useRetry) throws IOException {
        FormBody.Builder builder = new FormBody.Builder();
        for (Pair<String, String> nameValuePair : nameValuePairs) {
            builder.add(nameValuePair.first, nameValuePair.second);
        }
        return executePost(context, builder.build(), url, timeout, useRetry);
    }

    /**
     * Always uses the retrying client; the stream is null when Retrofit gives no body, which
     * happens for non-2xx responses, and the caller must close it to free the connection.
     */
    public static InputStream executeGet(Context context, HttpUrl url) throws IOException {
        OkHttpClient client = getClientWithRetry(context);
        Retrofit retrofit = getRetrofitWithRetry(client, url);
        RetrofitService retrofitService = getRetrofitServiceWithRetry(retrofit);

        long start = 0;
        if (PROFILE_ENABLED) {
            start = System.currentTimeMillis();
        }

        Call<ResponseBody> call = retrofitService.getRequest(url);

        retrofit2.Response<ResponseBody> response = call.execute();
        InputStream is = getResponseInputStream(response.body());

        if (PROFILE_ENABLED) {
            long elapsed = System.currentTimeMillis() - start;
            Log.d(TAG_P, url.toString() + " GET took " + elapsed + " ms.");
        }

        return is;
    }

    public static String executeGetAsString(Context context, HttpUrl url) throws IOException {
        String result = null;

        OkHttpClient client = getClientWithRetry(context);
        Retrofit retrofit = getRetrofitWithRetry(client, url);
        RetrofitService retrofitService = getRetrofitServiceWithRetry(retrofit);

        // If authentication necessary
        if ((url.toString().contains("vfut") || url.toString().contains("www2.tvgo"))
                && OTTClientApplication.basicAuthCredentials != null) {

            // Derives a per-call client, which shares the base client's connection pool, with an
            // authenticator that answers a 401 challenge with Basic credentials. The shared
            // service is left unchanged.
            OkHttpClient newClient = client.newBuilder()
                    .authenticator(new Authenticator() {
                        @Override
                        public Request authenticate(Route route, Response response) throws IOException {
                            String credential = Credentials.basic(OTTClientApplication.basicAuthCredentials[0],
                                    OTTClientApplication.basicAuthCredentials[1]);
                            // Returning null tells OkHttp to give up. If the rejected request
                            // already carried these exact credentials, a retry would loop on the
                            // same 401.
                            if (credential.equals(response.request().header("Authorization"))) return null;
                            return response.request().newBuilder()
                                    .header("Authorization", credential).build();
                        }
                    }).build();

            // The base URL only matters for relative paths; the @Url argument carries the full
            // URL, so the request still goes to the given host.
            Retrofit newRetroFit = retrofit.newBuilder().client(newClient).build();
            retrofitService = newRetroFit.create(RetrofitService.class);
        }

        long start = 0;
        if (PROFILE_ENABLED) {
            start = System.currentTimeMillis();
        }

        Call<ResponseBody> call = retrofitService.getRequest(url);
        retrofit2.Response<ResponseBody> response = call.execute();

        String str = getResponseString(response.body());

        if (PROFILE_ENABLED) {
            long elapsed = System.currentTimeMillis() - start;
            Log.d(TAG_P, url.toString() + " GET took " + elapsed + " ms.");
        }

        // Any status other than 200 yields null, including other 2xx codes whose body was already
        // read into str.
        if (response.code() == 200) result = str;

        return result;
    }

    /**
     * Package-level alias for a plain retrying GET; no JSON-specific header or parsing is added.
     */
    static InputStream executeJson(Context context, HttpUrl url) throws IOException {
        return executeGet(context, url);
    }

    /**
     * Picks the retrying or non-retrying cached chain, then optionally wraps it with a one-off
     * client for custom timeouts. The request body is posted to the absolute URL, and the body
     * stream is returned.
     */
    private static InputStream executePost(Context context, RequestBody requestBody,
                                           HttpUrl url, int timeout, boolean useRetry) throws IOException {
        OkHttpClient client;
        Retrofit retrofit;
        RetrofitService retrofitService;

        if (useRetry) {
            client = getClientWithRetry(context);
            retrofit = getRetrofitWithRetry(client, url);
            retrofitService = getRetrofitServiceWithRetry(retrofit);
        } else {
            client = getClient(context);
            retrofit = getRetrofit(client, url);
            retrofitService = getRetrofitService(retrofit);
        }

        // If timeout is explicitly given
        if (timeout > 0) {
            // A positive timeout, in milliseconds, applies to both connect and read; for example
            // 5000 gives 5 s each. Zero or negative keeps the 10 s defaults.
            OkHttpClient newClient = client.newBuilder()
                    .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                    .readTimeout(timeout, TimeUnit.MILLISECONDS).build();

            Retrofit newRetroFit = retrofit.newBuilder().client(newClient).build();
            retrofitService = newRetroFit.create(RetrofitService.class);
        }

        long start = 0;
        InputStream is;
        try {
            if (PROFILE_ENABLED) {
                start = System.currentTimeMillis();
            }

            is = getResponseInputStream(retrofitService.postRequest(requestBody, url).execute().body());
        } catch (IOException e) {
            Log.e(TAG, "IO error on http call", e);
            throw e;
        } catch (Exception e) {
            // Runtime errors from the Retrofit proxy or OkHttp are wrapped, so callers only ever
            // have to handle IOException.
            Log.e(TAG, "Error on http call", e);
            throw new IOException("Error on http call", e);
        }

        if (PROFILE_ENABLED) {
            long elapsed = System.currentTimeMillis() - start;
            Log.d(TAG_P,
                    url.toString() + " POST took " + elapsed + " ms, received  bytes.");
        }

        return is;
    }

    /**
     * Builds the base client once. The retrying client is copied from it, so a change here affects
     * both chains.
     */
    private static synchronized OkHttpClient getClient(Context context) {
        if (client != null) return client;

        // Keeps up to 6 idle connections, each for up to 5 minutes; clients made with newBuilder()
        // reuse this pool.
        ConnectionPool connectionPool = new ConnectionPool(6, 5, TimeUnit.MINUTES);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // ACCEPT_ALL stores every cookie the server sets, and the store persists them through the
        // context.
        CookieManager cookieManager = new CookieManager(getCookieStore(context), CookiePolicy.ACCEPT_ALL);

        builder.connectionPool(connectionPool);
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        // The application's trust manager sets both the TLS trust decisions and the hostname check
        // for every connection.
        builder.sslSocketFactory(getSSLSocketFactory(OTTClientApplication.getTrustManager()),
                OTTClientApplication.getTrustManager());
        builder.hostnameVerifier(OTTClientApplication.getTrustManager());
        builder.cookieJar(new JavaNetCookieJar(cookieManager));
        // Turned off here and back on only in the retrying copy; that flag is the only difference
        // between the two chains.
        builder.retryOnConnectionFailure(false);
        builder.addInterceptor(new CacheHeadersInterceptor());

        // OkHttp requires HTTP/1.1 in this list; HTTP/2 is used when the server negotiates it over
        // TLS.
        ArrayList<Protocol> protocols = new ArrayList<>();
        protocols.add(Protocol.HTTP_1_1);
        protocols.add(Protocol.HTTP_2);
        builder.protocols(protocols);

        if (PROFILE_ENABLED) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(interceptor);
        }

        client = builder.build();

        return client;
    }

    // Same settings as the base client, but retries on connection failure.
    private static synchronized OkHttpClient getClientWithRetry(Context context) {
        // Calls getClient while holding the class lock, so both clients are built from one base
        // and one cookie store.
        if (clientWithRetry != null) return clientWithRetry;

        clientWithRetry = getClient(context).newBuilder().retryOnConnectionFailure(true).build();

        return clientWithRetry;
    }

    /**
     * Not synchronized itself; on the client-building path it runs under getClient's class lock.
     */
    private static CookieStore getCookieStore(Context context) {
        if (cookieStore == null) {
            cookieStore = new PersistentNetCookieStore(context);
        }
        return cookieStore;
    }

    /**
     * Returns null for a missing body; a non-null stream keeps the connection busy until the
     * caller closes it.
     */
    private static InputStream getResponseInputStream(ResponseBody response) {
        InputStream is = null;
        if (response != null) is = response.byteStream();
        return is;
    }

    private static String getResponseString(ResponseBody response) throws IOException {
        // Non-successful responses carry no body
        if (response == null) return null;
        // Reads the whole body into memory as a string and closes it, which releases the
        // connection.
        return response.string();
    }

    private static synchronized Retrofit getRetrofit(OkHttpClient client, HttpUrl url) {
        if (retrofit != null) return retrofit;

        retrofit = new Retrofit.Builder()
                .baseUrl(url.scheme() + "://" + url.host() + "/")
                .client(client)
                .build();

        return retrofit;
    }

    private static synchronized RetrofitService getRetrofitService(Retrofit retrofit) {
        if (retrofitService != null) return retrofitService;

        retrofitService = retrofit.create(RetrofitService.class);

        return retrofitService;
    }

    private static synchronized RetrofitService getRetrofitServiceWithRetry(Retrofit retrofit) {
        if (retrofitServiceWithRetry != null) return retrofitServiceWithRetry;

        retrofitServiceWithRetry = retrofit.create(RetrofitService.class);

        return retrofitServiceWithRetry;
    }

    private static synchronized Retrofit getRetrofitWithRetry(OkHttpClient client, HttpUrl url) {
        if (retrofitWithRetry != null) return retrofitWithRetry;

        retrofitWithRetry = new Retrofit.Builder()
                .baseUrl(url.scheme() + "://" + url.host() + "/")
                .client(client)
                .build();

        return retrofitWithRetry;
    }

    private static SSLSocketFactory getSSLSocketFactory(TrustManager trustManager) {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{trustManager}, null);
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // Thrown when a TLS SSLContext cannot be created or initialised; the error carries no
            // message or cause.
            throw new AssertionError();
        }
    }

    /**
     * Ignores the context and returns the same constant that the POST interface sends as its
     * User-Agent header.
     */
    public static String getUserAgent(Context context) {
        return DEVICE_TYPE;
    }

    public static void removeCookie(Context context) {
        PersistentNetCookieStore cookieStore = HttpConnector.cookieStore;
    }

    /**
     * The next request after this rebuilds the client, Retrofit and service from scratch, so new
     * trust manager or protocol settings take effect.
     */
    public static synchronized void reset() {
        client = null;
        clientWithRetry = null;
        retrofit = null;
        retrofitWithRetry = null;
        retrofitService = null;
        retrofitServiceWithRetry = null;
    }

    /**
     * Does nothing until a client has been built, because the cookie store is only created then.
     * Version 0 makes this a Netscape-style cookie.
     */
    public static void storeCookie(String cookieName, String content, Context context,
                                   String domain) throws URISyntaxException {
        if (cookieStore != null) {
            HttpCookie cookie = new HttpCookie(cookieName, content);
            cookie.setVersion(0);
            cookie.setDomain(domain);
            // Throws URISyntaxException when domain cannot form a valid host, e.g. one containing
            // spaces.
            URI uri = new URI("http://" + domain + COOKIE_PATH);
            cookieStore.add(uri, cookie);
        }
    }

    private interface RetrofitService {
        @Headers("User-Agent: " + DEVICE_TYPE)
        @POST
        Call<ResponseBody> postRequest(@Body RequestBody body, @Url HttpUrl url);

        @GET
        Call<ResponseBody> getRequest(@Url HttpUrl url);
    }

    /**
     * Runs before each request on every client derived from the base one.
     */
    private static class CacheHeadersInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            Request modifiedRequest = null;

            // Force network with GET
            if (originalRequest.method().equalsIgnoreCase("GET")) {
                // Forces a network fetch so a cached response is never served for a GET.
                modifiedRequest = originalRequest.newBuilder()
                        .cacheControl(CacheControl.FORCE_NETWORK).build();

            }
            // Add authentication header with POST
            else if (originalRequest.method().equalsIgnoreCase("POST") &&
                    !TextUtils.isEmpty(OTTConstants.unusedText) &&
                    !TextUtils.isEmpty(OTTConstants.unusedLabel)) {

                // Adds a header named by unusedText with the value unusedLabel, only when both are
                // non-empty; other methods pass through unchanged.
                modifiedRequest = originalRequest.newBuilder()
                        .header(OTTConstants.unusedText, OTTConstants.unusedLabel).build();
            }

            // Exactly one request is sent onward: the rewritten one if a rule matched, otherwise
            // the original.
            if (modifiedRequest != null) return chain.proceed(modifiedRequest);
            return chain.proceed(originalRequest);
        }
    }
}
