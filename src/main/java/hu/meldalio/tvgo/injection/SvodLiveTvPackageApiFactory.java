/*
 * Builds a SvodLiveTvPackageOperationsApi from the injected Retrofit through
 * AccountApiModule.provideSvodApi. It repeats the provider read and the module call on each get(),
 * and rejects a null result with NullPointerException.
 */
package hu.meldalio.tvgo.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ixraRa.swagger.client.api.SvodLiveTvPackageOperationsApi;

public final class SvodLiveTvPackageApiFactory implements Factory<SvodLiveTvPackageOperationsApi> {
    private Provider<Retrofit> retrofitProvider;

    @Override
    public SvodLiveTvPackageOperationsApi get() {
        return provideInstance();
    }

    public SvodLiveTvPackageOperationsApi provideInstance() {
        return proxySvodApi(retrofitProvider.get());
    }

    /**
     * Static form for callers already holding the Retrofit.
     */
    public static SvodLiveTvPackageOperationsApi proxySvodApi(Retrofit retrofit) {
        return Preconditions.checkNotNull(AccountApiModule.provideSvodApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
