/*
 * Assembles the application's injector. Three class-keyed maps hold one injector factory per
 * screen or service type, and the static Builder fills them by calling each group's register
 * method before it hands the component out. The provide methods chain the injection factories into
 * HTTP clients, Retrofit instances and API objects on every call, and the per-screen injectors
 * call back into them while a screen is being injected. inject then wraps the filled maps in
 * Dagger's dispatching injectors and stores them on the application.
 */
package hu.meldalio.tvgo.di;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.base.ApplicationFieldInjector;
import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.cms.CmsRepository;
import hu.meldalio.tvgo.cms.viewmodel.ContentViewModel;
import hu.meldalio.tvgo.injection.ApiServiceFactory;
import hu.meldalio.tvgo.injection.CmsRepositoryFactory;
import hu.meldalio.tvgo.injection.CmsServiceFactory;
import hu.meldalio.tvgo.injection.CmsServiceModule;
import hu.meldalio.tvgo.injection.CmsViewModelFactory;
import hu.meldalio.tvgo.injection.CookieStoreFactory;
import hu.meldalio.tvgo.injection.LoginHandlerFactory;
import hu.meldalio.tvgo.injection.IpCheckManagerFactory;
import hu.meldalio.tvgo.injection.MemOkHttpClientFactory;
import hu.meldalio.tvgo.injection.OkHttpClientFactory;
import hu.meldalio.tvgo.injection.AuthOkHttpClientFactory;
import hu.meldalio.tvgo.injection.PaymentApiFactory;
import hu.meldalio.tvgo.injection.ProvideMemApiFactory;
import hu.meldalio.tvgo.injection.ProvideRetrofitFactory;
import hu.meldalio.tvgo.injection.ProvideTvgoOperationsFactory;
import hu.meldalio.tvgo.injection.RegionalApiFactory;
import hu.meldalio.tvgo.injection.RegistrationApiFactory;
import hu.meldalio.tvgo.injection.RetrofitLongFactory;
import hu.meldalio.tvgo.injection.RetrofitBaseFactory;
import hu.meldalio.tvgo.injection.RetrofitMediumFactory;
import hu.meldalio.tvgo.injection.RetrofitFactory;
import hu.meldalio.tvgo.injection.SettingsRetrofitFactory;
import hu.meldalio.tvgo.injection.RetrofitShortFactory;
import hu.meldalio.tvgo.injection.SessionExecutorFactory;
import hu.meldalio.tvgo.injection.SettingsRepositoryFactory;
import hu.meldalio.tvgo.injection.SettingsServiceFactory;
import hu.meldalio.tvgo.injection.SvodLiveTvPackageApiFactory;
import hu.meldalio.tvgo.injection.UserApiServiceFactory;
import hu.meldalio.tvgo.injection.LoginUserApiFactory;
import hu.meldalio.tvgo.injection.VodApiFactory;
import hu.meldalio.tvgo.memapi.TvgoMemApi;
import hu.meldalio.tvgo.settings.SettingsRepository;
import hu.meldalio.tvgo.util.PersistentNetCookieStore;
import hu.meldalio.tvgo.util.SessionExecutor;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The app-wide injector component, written by hand from the modules and factories under injection/.
 * Like LithoComponentImpl it keeps no state: the modules keep their own shared clients. Each group of
 * screens registers its injectors in the activity, fragment and service maps (see the *Injectors
 * classes of this package).
 */
public final class OTTClientApplicationSubcomponentImpl implements OTTClientApplicationSubcomponent {
    /**
     * LinkedHashMap keeps registration order, and a second bind for the same class replaces the
     * first entry.
     */
    final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activities = new LinkedHashMap<>();
    final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragments = new LinkedHashMap<>();
    final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> services = new LinkedHashMap<>();

    private OTTClientApplicationSubcomponentImpl() {
    }

    /**
     * The component comes back with its maps already filled, because build runs every register
     * call.
     */
    public static OTTClientApplicationSubcomponent create() {
        return new Builder().build();
    }

    /** Puts one injector for instances of exactly type into the map. */
    static <T> void bind(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map, Class<T> type, AndroidInjector<T> injector) {
        // The factory ignores the instance it is given and always returns the same injector. The
        // real work happens in that injector on each inject call, so nothing is built at bind
        // time.
        AndroidInjector.Factory<T> factory = instance -> injector;
        // The Provider also returns the same factory on every call. Because put overwrites any
        // entry for the same class, the last register call for a class wins.
        map.put(type, () -> factory);
    }

    OkHttpClient provideOkHttpClient() {
        return OkHttpClientFactory.proxyProvideOkHttpClient();
    }

    PersistentNetCookieStore provideCookieStore() {
        return CookieStoreFactory.proxyProvideCookieStore();
    }

    private Retrofit provideAccountRetrofit() {
        return RetrofitBaseFactory.proxyRetrofit(provideOkHttpClient());
    }

    /**
     * Builds its own authenticated client and long-timeout login API instead of sharing the ones
     * from provideAccountApi, and combines them with a login handler and the cookie store.
     */
    private SessionExecutor provideSessionExecutor() {
        return SessionExecutorFactory.proxySessionExecutor(
                LoginHandlerFactory.proxyLoginHandler(IpCheckManagerFactory.createIpCheckManager()),
                LoginUserApiFactory.proxyLoginUserApi(RetrofitLongFactory.proxyRetrofitLong(AuthOkHttpClientFactory.provideOkHttp(provideOkHttpClient()), provideAccountRetrofit())),
                provideCookieStore());
    }

    /**
     * One authenticated client and one base Retrofit feed three timeout variants. The user API
     * uses the medium one and the login API the long one. Registration, payment, regional, VOD and
     * SVOD all share a single short-timeout Retrofit. The arguments follow the aggregate's order,
     * with the session executor last.
     */
    TvgoAccountApi provideAccountApi() {
        OkHttpClient client = AuthOkHttpClientFactory.provideOkHttp(provideOkHttpClient());
        Retrofit base = provideAccountRetrofit();
        Retrofit shortRetrofit = RetrofitShortFactory.proxyRetrofitShort(client, base);
        return ApiServiceFactory.proxyApiService(
                UserApiServiceFactory.proxyUserApiService(RetrofitMediumFactory.proxyRetrofitMedium(client, base)),
                LoginUserApiFactory.proxyLoginUserApi(RetrofitLongFactory.proxyRetrofitLong(client, base)),
                RegistrationApiFactory.proxyRegistrationApi(shortRetrofit),
                PaymentApiFactory.proxyPaymentApi(shortRetrofit),
                RegionalApiFactory.proxyRegionalApi(shortRetrofit),
                VodApiFactory.proxyVodApi(shortRetrofit),
                SvodLiveTvPackageApiFactory.proxySvodApi(shortRetrofit),
                provideSessionExecutor());
    }

    TvgoMemApi provideMemApi() {
        // The MEM client is built from the base client together with the cookie store. The MEM API
        // then pairs its operations with the result of a separate provideSessionExecutor call.
        OkHttpClient memClient = MemOkHttpClientFactory.proxyProvideMemOkHttpClient(provideOkHttpClient(), provideCookieStore());
        return ProvideMemApiFactory.proxyProvideMemApi(
                ProvideTvgoOperationsFactory.proxyProvideTvgoOperations(ProvideRetrofitFactory.proxyProvideRetrofit(memClient)),
                provideSessionExecutor());
    }

    CmsRepository provideCmsRepository() {
        // Every call passes a new CmsServiceModule, along with a CMS service built on a Retrofit
        // over the base client.
        return CmsRepositoryFactory.createCmsRepository(new CmsServiceModule(),
                CmsServiceFactory.createCmsService(RetrofitFactory.provideRetrofit(provideOkHttpClient())));
    }

    /**
     * CmsLoaderInjection passes null as the fragment and the activity as the activity. Each call
     * also builds a new repository chain through provideCmsRepository.
     */
    ContentViewModel provideContentViewModel(Fragment fragment, FragmentActivity activity) {
        return CmsViewModelFactory.createCmsViewModel(fragment, activity, provideCmsRepository());
    }

    SettingsRepository provideSettingsRepository() {
        return SettingsRepositoryFactory.provideSettingsRepo(
                SettingsServiceFactory.provideSettingsServiceValue(SettingsRetrofitFactory.provideRetrofitValue(provideOkHttpClient())));
    }

    @Override
    public void inject(OTTClientApplication instance) {
        // The application receives the base client directly, without the authentication wrapper
        // that the account APIs add.
        ApplicationFieldInjector.setHttpClient(instance, provideOkHttpClient());
        // This reads the activity map as Builder.build filled it, so every register call must run
        // before inject. The empty second map means no injectors are keyed by class name.
        ApplicationFieldInjector.setActivityInjector(instance, DispatchingAndroidInjector_Factory.newInstance(activities, Collections.emptyMap()));
        ApplicationFieldInjector.setFragmentInjector(instance, DispatchingAndroidInjector_Factory.newInstance(fragments, Collections.emptyMap()));
        ApplicationFieldInjector.setServiceInjector(instance, DispatchingAndroidInjector_Factory.newInstance(services, Collections.emptyMap()));
    }

    public static final class Builder {

        private Builder() {
        }

        public OTTClientApplicationSubcomponent build() {
            // The order of the register calls matters only when two groups bind the same class,
            // because the later put replaces the earlier one.
            OTTClientApplicationSubcomponentImpl component = new OTTClientApplicationSubcomponentImpl();
            SplashActivityInjectors.register(component);
            HomeScreenInjectors.register(component);
            CmsActivityInjectors.register(component);
            PlayerActivityInjectors.register(component);
            CmsFragmentInjectors.register(component);
            AccountFragmentInjectors.register(component);
            ServiceInjectors.register(component);
            ScreensFragmentInjectors.register(component);
            return component;
        }
    }
}
