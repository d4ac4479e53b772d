/*
 * Builds a RegionalOperationsApi from the injected Retrofit via
 * AccountApiModule.provideRegionalApi. It reads the provider and calls the module on every get(),
 * and throws NullPointerException if the module returns null.
 */
package hu.meldalio.tvgo.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ixraRa.swagger.client.api.RegionalOperationsApi;

public final class RegionalApiFactory implements Factory<RegionalOperationsApi> {
    /**
     * Its Retrofit decides which client the regional API uses.
     */
    private Provider<Retrofit> retrofitProvider;

    @Override
    public RegionalOperationsApi get() {
        return provideInstance();
    }

    public RegionalOperationsApi provideInstance() {
        return proxyRegionalApi(retrofitProvider.get());
    }

    public static RegionalOperationsApi proxyRegionalApi(Retrofit retrofit) {
        return Preconditions.checkNotNull(AccountApiModule.provideRegionalApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
