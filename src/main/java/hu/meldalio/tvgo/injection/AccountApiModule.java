/*
 * Builds the account-side networking graph: an OkHttp client that rewrites a placeholder host to
 * the configured API URL, one cached Retrofit on that client, copies of it with 20, 40 or 90
 * second timeouts, generated API services created from them, and view models that receive a shared
 * TvgoAccountApi. Two static fields hold process-wide state, so the first calls of provideRetrofit
 * and provideSessionExecutor fix the client, base URL and login dependencies for every later
 * caller. The session executor gets silentLogin as its callback, which logs in again with stored
 * credentials and hands the response to a LoginHandler.
 */
package hu.meldalio.tvgo.injection;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import hu.meldalio.tvgo.api.RequestFactory;
import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.api.entity.LoginResponseWrapper;
import hu.meldalio.tvgo.api.account.LoginHandler;
import hu.meldalio.tvgo.api.repository.CheckAuthToPlayApi;
import hu.meldalio.tvgo.api.repository.CheckPinApi;
import hu.meldalio.tvgo.api.repository.ForgottenPinTokenApi;
import hu.meldalio.tvgo.api.repository.LoginApi;
import hu.meldalio.tvgo.api.repository.LogoutApi;
import hu.meldalio.tvgo.api.repository.RecoSettingsApi;
import hu.meldalio.tvgo.api.repository.UserSettingsViewModel;
import hu.meldalio.tvgo.api.login.PostLoginTask;
import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.memapi.TvgoMemApi;
import hu.meldalio.tvgo.util.IpCheckManager;
import hu.meldalio.tvgo.util.PersistentNetCookieStore;
import hu.meldalio.tvgo.util.SessionExecutor;
import hu.meldalio.tvgo.util.TvgoLog;
import hu.meldalio.tvgo.util.UserPersisterHelper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import ixraRa.swagger.client.api.PaymentOperationsApi;
import ixraRa.swagger.client.api.RegionalOperationsApi;
import ixraRa.swagger.client.api.RegistrationApi;
import ixraRa.swagger.client.api.SvodLiveTvPackageOperationsApi;
import ixraRa.swagger.client.api.UserOperationsApi;
import ixraRa.swagger.client.api.VodOperationsApi;
import ixraRa.swagger.client.model.LoginResponse;

public class AccountApiModule {
    /**
     * Created once by provideSessionExecutor and kept for the life of the process; its callback
     * captures the arguments of that first call.
     */
    private static SessionExecutor sessionExecutor = null;
    /**
     * Filled by the first provideRetrofit call; the client and base URL seen then are the ones
     * every later caller gets.
     */
    private static Retrofit apiRetrofit = null;

    // Replaces the placeholder host of the generated API clients with the configured base URL
    public static class ApiUrlInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String url = request.url().toString();
            // getBaseUrl is read on each request, so a server config loaded after the Retrofit was
            // built still takes effect here. When no config is set, getBaseUrl returns the
            // placeholder itself and the replace leaves the URL unchanged. Example: with an apiUrl
            // of A, a request to the placeholder host plus a path becomes A plus that path.
            if (url.startsWith("http://tvgo.api")) {
                request = request.newBuilder().url(url.replace("http://tvgo.api", AccountApiModule.getBaseUrl())).build();
            }
            return chain.proceed(request);
        }
    }

    static LoginHandler provideLoginHandler(IpCheckManager ipCheckManager) {
        return new LoginHandler(null, ipCheckManager);
    }

    /**
     * Two UserOperationsApi parameters come in, so the ordinary and the login calls can run on
     * services built from different Retrofit instances.
     */
    static TvgoAccountApi provideApiAggregate(UserOperationsApi userOperationsApi, UserOperationsApi loginUserOperationsApi, RegistrationApi registrationApi, PaymentOperationsApi paymentOperationsApi, RegionalOperationsApi regionalOperationsApi, VodOperationsApi vodOperationsApi, SvodLiveTvPackageOperationsApi svodLiveTvPackageOperationsApi, SessionExecutor sessionExecutor) {
        return new TvgoAccountApi(userOperationsApi, loginUserOperationsApi, registrationApi, paymentOperationsApi, regionalOperationsApi, vodOperationsApi, svodLiveTvPackageOperationsApi, sessionExecutor);
    }

    static ForgottenPinTokenApi provideForgottenPinTokenApi(Fragment fragment, FragmentActivity activity, TvgoAccountApi api) {
        // The view model comes from NetworkModule.getViewModel with both fragment and activity,
        // and setApi runs on every injection, so a reused view model is left holding the API
        // passed in last.
        ForgottenPinTokenApi viewModel = NetworkModule.getViewModel(fragment, activity, ForgottenPinTokenApi.class);
        viewModel.setApi(api);
        return viewModel;
    }

    static LoginApi provideLoginApi(Fragment fragment, FragmentActivity activity, TvgoAccountApi api, PersistentNetCookieStore persistentNetCookieStore, TvgoMemApi tvgoMemApi) {
        // Besides the API, the login view model gets the cookie store and the in-memory API; all
        // three setters run on each injection.
        LoginApi viewModel = NetworkModule.getViewModel(fragment, activity, LoginApi.class);
        viewModel.setApi(api);
        viewModel.setCookieStore(persistentNetCookieStore);
        viewModel.setMemApi(tvgoMemApi);
        return viewModel;
    }

    static LogoutApi provideLogoutApi(Fragment fragment, FragmentActivity activity, TvgoAccountApi api) {
        LogoutApi viewModel = NetworkModule.getViewModel(fragment, activity, LogoutApi.class);
        viewModel.setApi(api);
        return viewModel;
    }

    static CheckPinApi provideCheckPinApi(Fragment fragment, FragmentActivity activity, TvgoAccountApi api) {
        CheckPinApi viewModel = NetworkModule.getViewModel(fragment, activity, CheckPinApi.class);
        viewModel.setApi(api);
        return viewModel;
    }

    static CheckAuthToPlayApi provideCheckAuthToPlayApi(Fragment fragment, FragmentActivity activity, TvgoAccountApi api) {
        CheckAuthToPlayApi viewModel = NetworkModule.getViewModel(fragment, activity, CheckAuthToPlayApi.class);
        viewModel.setApi(api);
        return viewModel;
    }

    static RecoSettingsApi provideRecoSettingsApi(Fragment fragment, FragmentActivity activity, TvgoAccountApi api) {
        RecoSettingsApi viewModel = NetworkModule.getViewModel(fragment, activity, RecoSettingsApi.class);
        viewModel.setApi(api);
        return viewModel;
    }

    static IpCheckManager createIpCheckManager() {
        return new IpCheckManager(null);
    }

    static OkHttpClient provideAuthClient(OkHttpClient client) {
        // newBuilder keeps the original client's connection pool, dispatcher and interceptors and
        // appends ApiUrlInterceptor after them; the original client is left unchanged.
        return client.newBuilder().addInterceptor(new ApiUrlInterceptor()).build();
    }

    static UserOperationsApi provideUserApiService(Retrofit retrofit) {
        return retrofit.create(UserOperationsApi.class);
    }

    /**
     * Built the same way as provideUserApiService; the two differ only in the Retrofit the caller
     * passes in.
     */
    static UserOperationsApi provideLoginUserApiService(Retrofit retrofit) {
        return retrofit.create(UserOperationsApi.class);
    }

    static UserSettingsViewModel provideUserSettingsViewModel(Fragment fragment, TvgoAccountApi api) {
        // ViewModelProviders.of(fragment) scopes the view model to this fragment, so the same
        // instance comes back after configuration changes and setApi overwrites its API each time.
        UserSettingsViewModel viewModel = ViewModelProviders.of(fragment).get(UserSettingsViewModel.class);
        viewModel.setApi(api);
        return viewModel;
    }

    static SessionExecutor provideSessionExecutor(LoginHandler loginHandler, UserOperationsApi userOperationsApi, PersistentNetCookieStore persistentNetCookieStore) {
        // Once set, later calls return the same executor and ignore their arguments, including a
        // different loginHandler or cookie store.
        if (sessionExecutor == null) {
            sessionExecutor = new SessionExecutor(() -> silentLogin(userOperationsApi, persistentNetCookieStore, loginHandler), 10);
        }
        return sessionExecutor;
    }

    // Logs in again with the stored credentials to renew the session
    private static boolean silentLogin(UserOperationsApi userOperationsApi, PersistentNetCookieStore persistentNetCookieStore, LoginHandler loginHandler) {
        UserPersisterHelper persister = UserPersisterHelper.getInstance();
        // Without stored credentials the renewal fails at once, with no network call.
        if (!persister.hasUserCredentials()) {
            return false;
        }
        String userName = persister.getUserName();
        String password = persister.getPassword();
        try {
            TvgoLog.i("SessionExecutor", "Start login");
            // execute() runs the request synchronously, so the callback blocks its thread until
            // the server answers or the client times out.
            Response<LoginResponse> execute = userOperationsApi.loginUsingPOST(RequestFactory.createLoginRequest(userName, password)).execute();
            TvgoLog.i("SessionExecutor", "Login finished, invalidate prev session, caches");
            // The old session and caches are cleared only after the request has returned and
            // before the new session is stored; no status check comes first, so an unsuccessful
            // response also clears them.
            persister.invalidateSession();
            TvgoMemApi.invalidateCaches();
            TvgoLog.i("SessionExecutor", "Reset session");
            PostLoginTask.storeSession(execute.body(), persistentNetCookieStore);
            TvgoLog.i("SessionExecutor", "Handle login response");
            // The wrapper also carries the stored user name and password, and the handler's
            // boolean becomes the callback's result.
            return loginHandler.handleLoginResponse(new LoginResponseWrapper(execute.body(), userName, password, true));
        } catch (Exception e) {
            TvgoLog.e("SessionExecutor", "silent login failed", e);
            return false;
        }
    }

    static Retrofit provideRetrofit(OkHttpClient client) {
        // On the first call the client is wrapped with ApiUrlInterceptor, a plain Gson converter
        // is added and the base URL is read from getBaseUrl at that moment; later calls ignore
        // their client.
        if (apiRetrofit == null) {
            client = provideAuthClient(client);
            Gson gson = new GsonBuilder().create();
            apiRetrofit = new Retrofit.Builder().client(client).baseUrl(getBaseUrl()).addConverterFactory(GsonConverterFactory.create(gson)).build();
        }
        return apiRetrofit;
    }

    static Retrofit provideRetrofitShort(OkHttpClient client, Retrofit retrofit) {
        // 20 seconds for both connect and read; the medium and long variants use 40 and 90.
        return withTimeouts(client, retrofit, 20);
    }

    static Retrofit provideRetrofitLong(OkHttpClient client, Retrofit retrofit) {
        return withTimeouts(client, retrofit, 90);
    }

    static Retrofit provideRetrofitMedium(OkHttpClient client, Retrofit retrofit) {
        return withTimeouts(client, retrofit, 40);
    }

    private static Retrofit withTimeouts(OkHttpClient client, Retrofit retrofit, int seconds) {
        // Only connect and read timeouts change. Example: withTimeouts(c, r, 40) yields a client
        // whose connect and read timeouts are each 40 seconds, with other settings copied from c.
        OkHttpClient httpClient = client.newBuilder().connectTimeout(seconds, TimeUnit.SECONDS).readTimeout(seconds, TimeUnit.SECONDS).build();
        // The copy keeps retrofit's base URL and converters but runs on the client built from
        // client, not on the one inside retrofit, so ApiUrlInterceptor applies only if client
        // already carries it.
        Retrofit.Builder newBuilder = retrofit.newBuilder();
        newBuilder.client(httpClient);
        return newBuilder.build();
    }

    static SvodLiveTvPackageOperationsApi provideSvodApi(Retrofit retrofit) {
        return retrofit.create(SvodLiveTvPackageOperationsApi.class);
    }

    static VodOperationsApi provideVodApi(Retrofit retrofit) {
        return retrofit.create(VodOperationsApi.class);
    }

    static RegionalOperationsApi provideRegionalApi(Retrofit retrofit) {
        return retrofit.create(RegionalOperationsApi.class);
    }

    static RegistrationApi provideRegistrationApi(Retrofit retrofit) {
        return retrofit.create(RegistrationApi.class);
    }

    static PaymentOperationsApi providePaymentApi(Retrofit retrofit) {
        return retrofit.create(PaymentOperationsApi.class);
    }

    /**
     * Falls back to the placeholder host when there is no server config or its apiUrl is null or
     * empty, as TextUtils.isEmpty covers both.
     */
    private static String getBaseUrl() {
        return (OTTClientApplication.getServerConfig() == null || TextUtils.isEmpty(OTTClientApplication.getServerConfig().apiUrl)) ? "http://tvgo.api" : OTTClientApplication.getServerConfig().apiUrl;
    }
}
