/*
 * Produces a CheckAuthToPlayApi for injection: get() draws a Fragment, a FragmentActivity and the
 * TvgoAccountApi from three providers and hands them to
 * AccountApiModule.provideCheckAuthToPlayApi. The fragment and activity are resolved on each call,
 * so the result is tied to whatever those providers return at that moment.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.api.repository.CheckAuthToPlayApi;

import javax.inject.Provider;

public final class CheckAuthToPlayApiFactory implements Factory<CheckAuthToPlayApi> {
    private Provider<Fragment> fragmentProvider;
    private Provider<FragmentActivity> activityProvider;
    private Provider<TvgoAccountApi> apiServiceProvider;

    @Override
    public CheckAuthToPlayApi get() {
        return provideInstance();
    }

    public CheckAuthToPlayApi provideInstance() {
        // Providers are read left to right, in the same order as the module's parameters.
        return proxyCheckAuthToPlayApi(fragmentProvider.get(), activityProvider.get(), apiServiceProvider.get());
    }

    public static CheckAuthToPlayApi proxyCheckAuthToPlayApi(Fragment fragment, FragmentActivity activity, TvgoAccountApi service) {
        // A null from provideCheckAuthToPlayApi throws NullPointerException here.
        return Preconditions.checkNotNull(AccountApiModule.provideCheckAuthToPlayApi(fragment, activity, service), "Cannot return null from a non-@Nullable @Provides method");
    }
}
