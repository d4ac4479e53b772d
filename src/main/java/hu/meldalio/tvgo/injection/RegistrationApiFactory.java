/*
 * Supplies a RegistrationApi by handing the Retrofit from its provider to
 * AccountApiModule.provideRegistrationApi on each get(). A null result is turned into a
 * NullPointerException.
 */
package hu.meldalio.tvgo.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ixraRa.swagger.client.api.RegistrationApi;

public final class RegistrationApiFactory implements Factory<RegistrationApi> {
    private Provider<Retrofit> retrofitProvider;

    @Override
    public RegistrationApi get() {
        return provideInstance();
    }

    public RegistrationApi provideInstance() {
        return proxyRegistrationApi(retrofitProvider.get());
    }

    /**
     * Static form for a caller that already holds the Retrofit.
     */
    public static RegistrationApi proxyRegistrationApi(Retrofit retrofit) {
        return Preconditions.checkNotNull(AccountApiModule.provideRegistrationApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
