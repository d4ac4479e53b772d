/*
 * Supplies a CheckPinApi by handing the Fragment, FragmentActivity and TvgoAccountApi from its
 * three providers to AccountApiModule.provideCheckPinApi on every get(). No result is kept, so
 * each call goes back to the module.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.api.repository.CheckPinApi;

import javax.inject.Provider;

public final class CheckPinApiFactory implements Factory<CheckPinApi> {
    private Provider<Fragment> fragmentProvider;
    private Provider<FragmentActivity> activityProvider;
    private Provider<TvgoAccountApi> apiServiceProvider;

    @Override
    public CheckPinApi get() {
        return provideInstance();
    }

    public CheckPinApi provideInstance() {
        return proxyCheckPinApi(fragmentProvider.get(), activityProvider.get(), apiServiceProvider.get());
    }

    /**
     * Usable without a factory instance when the three values are already at hand.
     */
    public static CheckPinApi proxyCheckPinApi(Fragment fragment, FragmentActivity activity, TvgoAccountApi service) {
        // A null from provideCheckPinApi throws NullPointerException here.
        return Preconditions.checkNotNull(AccountApiModule.provideCheckPinApi(fragment, activity, service), "Cannot return null from a non-@Nullable @Provides method");
    }
}
