/*
 * Produces a LogoutApi for injection by passing the Fragment, FragmentActivity and TvgoAccountApi
 * from three providers to AccountApiModule.provideLogoutApi on each get(). The factory stores only
 * providers, so each request resolves fresh values and calls the module again.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.api.repository.LogoutApi;

import javax.inject.Provider;

public final class LogoutApiFactory implements Factory<LogoutApi> {
    private Provider<Fragment> fragmentProvider;
    private Provider<FragmentActivity> activityProvider;
    private Provider<TvgoAccountApi> apiServiceProvider;

    @Override
    public LogoutApi get() {
        return provideInstance();
    }

    /**
     * If any provider throws, the module method is never reached.
     */
    public LogoutApi provideInstance() {
        return proxyLogoutApi(fragmentProvider.get(), activityProvider.get(), apiServiceProvider.get());
    }

    public static LogoutApi proxyLogoutApi(Fragment fragment, FragmentActivity activity, TvgoAccountApi service) {
        // A null from provideLogoutApi throws NullPointerException here.
        return Preconditions.checkNotNull(AccountApiModule.provideLogoutApi(fragment, activity, service), "Cannot return null from a non-@Nullable @Provides method");
    }
}
