package hu.meldalio.tvgo.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ixraRa.swagger.client.api.UserOperationsApi;

/**
 * Goes through provideUserApiService. LoginUserApiFactory yields the same type through
 * provideLoginUserApiService, so the two bindings must be kept distinct.
 */
public final class UserApiServiceFactory implements Factory<UserOperationsApi> {
    private Provider<Retrofit> retrofitProvider;

    @Override
    public UserOperationsApi get() {
        return provideInstance();
    }

    public UserOperationsApi provideInstance() {
        return proxyUserApiService(retrofitProvider.get());
    }

    public static UserOperationsApi proxyUserApiService(Retrofit retrofit) {
        return Preconditions.checkNotNull(AccountApiModule.provideUserApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
