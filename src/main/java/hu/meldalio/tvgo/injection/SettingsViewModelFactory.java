/*
 * Dagger factory that, on each get(), reads an activity and a SettingsRepository from its
 * providers and returns SettingsModule's activity-scoped SettingsViewModel with that repository
 * set. Both providers are called every time, so the repository provider runs even when the view
 * model already exists. A null result throws NullPointerException.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.settings.SettingsRepository;
import hu.meldalio.tvgo.settings.viewmodel.SettingsViewModel;

import javax.inject.Provider;

public final class SettingsViewModelFactory implements Factory<SettingsViewModel> {
    private Provider<FragmentActivity> activityProvider;
    private Provider<SettingsRepository> repositoryProvider;

    public static SettingsViewModel provideSettingsViewModelValue(FragmentActivity activity, SettingsRepository repository) {
        return Preconditions.checkNotNull(SettingsModule.provideSettingsViewModel(activity, repository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SettingsViewModel get() {
        return provideSettingsViewModelValue(this.activityProvider.get(), this.repositoryProvider.get());
    }
}
