/*
 * Dagger factory that takes a Retrofit from its provider on each get() and creates the
 * SettingsService implementation from it through SettingsModule, with Preconditions rejecting a
 * null result.
 */
package hu.meldalio.tvgo.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.settings.api.SettingsService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SettingsServiceFactory implements Factory<SettingsService> {
    private Provider<Retrofit> retrofitProvider;

    public static SettingsService provideSettingsServiceValue(Retrofit retrofit) {
        return Preconditions.checkNotNull(SettingsModule.provideSettingsService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SettingsService get() {
        return provideSettingsServiceValue(this.retrofitProvider.get());
    }
}
