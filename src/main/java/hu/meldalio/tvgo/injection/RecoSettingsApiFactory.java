/*
 * Creates a RecoSettingsApi for injection: get() takes a Fragment, a FragmentActivity and the
 * TvgoAccountApi from its providers and passes them to AccountApiModule.provideRecoSettingsApi. No
 * result is cached here, so each request repeats the provider reads and the module call.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.api.repository.RecoSettingsApi;

import javax.inject.Provider;

public final class RecoSettingsApiFactory implements Factory<RecoSettingsApi> {
    private Provider<Fragment> fragmentProvider;
    private Provider<FragmentActivity> activityProvider;
    private Provider<TvgoAccountApi> apiServiceProvider;

    @Override
    public RecoSettingsApi get() {
        return provideInstance();
    }

    public RecoSettingsApi provideInstance() {
        return proxyRecoSettingsApi(fragmentProvider.get(), activityProvider.get(), apiServiceProvider.get());
    }

    /**
     * Static form for callers that hold the three values instead of providers.
     */
    public static RecoSettingsApi proxyRecoSettingsApi(Fragment fragment, FragmentActivity activity, TvgoAccountApi service) {
        // A null from provideRecoSettingsApi throws NullPointerException here.
        return Preconditions.checkNotNull(AccountApiModule.provideRecoSettingsApi(fragment, activity, service), "Cannot return null from a non-@Nullable @Provides method");
    }
}
