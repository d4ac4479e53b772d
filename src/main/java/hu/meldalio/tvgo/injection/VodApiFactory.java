/*
 * Creates a VodOperationsApi from the injected Retrofit via AccountApiModule.provideVodApi on each
 * get(). It throws NullPointerException if the module yields null.
 */
package hu.meldalio.tvgo.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ixraRa.swagger.client.api.VodOperationsApi;

public final class VodApiFactory implements Factory<VodOperationsApi> {
    /**
     * The Retrofit this provider returns decides the client the VOD API is built on.
     */
    private Provider<Retrofit> retrofitProvider;

    @Override
    public VodOperationsApi get() {
        return provideInstance();
    }

    public VodOperationsApi provideInstance() {
        return proxyVodApi(retrofitProvider.get());
    }

    public static VodOperationsApi proxyVodApi(Retrofit retrofit) {
        return Preconditions.checkNotNull(AccountApiModule.provideVodApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
