/*
 * Supplies a UserSettingsViewModel by passing the Fragment and TvgoAccountApi from its providers
 * to AccountApiModule.provideUserSettingsViewModel. Unlike the repository factories beside it, it
 * needs no FragmentActivity, and only the fragment and the service reach the module.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.api.repository.UserSettingsViewModel;

import javax.inject.Provider;

public final class UserSettingsViewModelFactory implements Factory<UserSettingsViewModel> {
    private Provider<Fragment> fragmentProvider;
    private Provider<TvgoAccountApi> apiServiceProvider;

    @Override
    public UserSettingsViewModel get() {
        return provideInstance();
    }

    public UserSettingsViewModel provideInstance() {
        // The fragment is resolved on every get(), so the result follows whichever fragment the
        // provider returns at that time.
        return proxyUserSettingsViewModel(fragmentProvider.get(), apiServiceProvider.get());
    }

    public static UserSettingsViewModel proxyUserSettingsViewModel(Fragment fragment, TvgoAccountApi service) {
        // A null from provideUserSettingsViewModel throws NullPointerException here.
        return Preconditions.checkNotNull(AccountApiModule.provideUserSettingsViewModel(fragment, service), "Cannot return null from a non-@Nullable @Provides method");
    }
}
