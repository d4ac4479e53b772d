/*
 * Dagger factory that reads the SettingsService from its provider on each get() and returns a new
 * SettingsRepository built around it by SettingsModule; Preconditions throws NullPointerException
 * with the message if the module returns null.
 */
package hu.meldalio.tvgo.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.settings.SettingsRepository;
import hu.meldalio.tvgo.settings.api.SettingsService;

import javax.inject.Provider;

public final class SettingsRepositoryFactory implements Factory<SettingsRepository> {
    private Provider<SettingsService> serviceProvider;

    public static SettingsRepository provideSettingsRepo(SettingsService service) {
        return Preconditions.checkNotNull(SettingsModule.provideSettingsRepository(service), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SettingsRepository get() {
        return provideSettingsRepo(this.serviceProvider.get());
    }
}
