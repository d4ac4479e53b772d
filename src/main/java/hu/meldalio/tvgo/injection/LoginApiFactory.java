/*
 * Supplies LoginApi to Dagger: get() reads five providers and hands their values to
 * AccountApiModule.provideLoginApi, then rejects a null result. Nothing is cached, so every get()
 * builds from whatever instances the providers return at that moment.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.api.repository.LoginApi;
import hu.meldalio.tvgo.memapi.TvgoMemApi;
import hu.meldalio.tvgo.util.PersistentNetCookieStore;

import javax.inject.Provider;

/**
 * Builds LoginApi. Unlike the other screen factories it also needs the persistent cookie store and
 * TvgoMemApi, so any component that requests LoginApi must bind both.
 */
public final class LoginApiFactory implements Factory<LoginApi> {
    private Provider<Fragment> fragmentProvider;
    private Provider<FragmentActivity> activityProvider;
    private Provider<TvgoAccountApi> apiServiceProvider;
    private Provider<PersistentNetCookieStore> cookieStoreProvider;
    private Provider<TvgoMemApi> memApiProvider;

    /**
     * The providers are only stored here and none is read yet, so an instance that is not
     * available at construction time causes no failure until get().
     */
    public LoginApiFactory(Provider<Fragment> fragmentProvider, Provider<FragmentActivity> activityProvider, Provider<TvgoAccountApi> apiServiceProvider, Provider<PersistentNetCookieStore> cookieStoreProvider, Provider<TvgoMemApi> memApiProvider) {
        this.fragmentProvider = fragmentProvider;
        this.activityProvider = activityProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.cookieStoreProvider = cookieStoreProvider;
        this.memApiProvider = memApiProvider;
    }

    @Override
    public LoginApi get() {
        return provideInstance();
    }

    public LoginApi provideInstance() {
        // Providers are read in parameter order (fragment, activity, account API, cookie store,
        // memory API); if one throws, the later ones are never read.
        return proxyLoginApi(fragmentProvider.get(), activityProvider.get(), apiServiceProvider.get(), cookieStoreProvider.get(), memApiProvider.get());
    }

    /**
     * Being static, this lets a caller that already holds all five values build LoginApi without
     * creating a factory.
     */
    public static LoginApi proxyLoginApi(Fragment fragment, FragmentActivity activity, TvgoAccountApi service, PersistentNetCookieStore cookieStore, TvgoMemApi memService) {
        // A null from provideLoginApi throws NullPointerException here.
        return Preconditions.checkNotNull(AccountApiModule.provideLoginApi(fragment, activity, service, cookieStore, memService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
