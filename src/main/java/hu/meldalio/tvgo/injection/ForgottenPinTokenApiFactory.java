/*
 * Creates the ForgottenPinTokenApi for injection: get() reads a Fragment, a FragmentActivity and
 * the TvgoAccountApi from its providers and passes them to
 * AccountApiModule.provideForgottenPinTokenApi. Every call repeats the provider reads and the
 * module call, as nothing is stored between calls.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.api.repository.ForgottenPinTokenApi;

import javax.inject.Provider;

public final class ForgottenPinTokenApiFactory implements Factory<ForgottenPinTokenApi> {
    private Provider<Fragment> fragmentProvider;
    private Provider<FragmentActivity> activityProvider;
    private Provider<TvgoAccountApi> apiServiceProvider;

    @Override
    public ForgottenPinTokenApi get() {
        return provideInstance();
    }

    public ForgottenPinTokenApi provideInstance() {
        return proxyForgottenPinTokenApi(fragmentProvider.get(), activityProvider.get(), apiServiceProvider.get());
    }

    /**
     * Static variant that takes the three values directly, for callers that already hold them
     * rather than providers.
     */
    public static ForgottenPinTokenApi proxyForgottenPinTokenApi(Fragment fragment, FragmentActivity activity, TvgoAccountApi service) {
        // A null from provideForgottenPinTokenApi throws NullPointerException here.
        return Preconditions.checkNotNull(AccountApiModule.provideForgottenPinTokenApi(fragment, activity, service), "Cannot return null from a non-@Nullable @Provides method");
    }
}
