package hu.meldalio.tvgo.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ixraRa.swagger.client.api.UserOperationsApi;

/**
 * Goes through provideLoginUserApiService. UserApiAltFactory yields the same type through
 * provideUserApiService, so the two bindings must be kept distinct.
 */
public final class UserApiFactory implements Factory<UserOperationsApi> {
    private Provider<Retrofit> retrofitProvider;

    @Override
    public UserOperationsApi get() {
        return provideInstance();
    }

    public UserOperationsApi provideInstance() {
        return proxyUserApi(retrofitProvider.get());
    }

    public static UserOperationsApi proxyUserApi(Retrofit retrofit) {
        return Preconditions.checkNotNull(AccountApiModule.provideLoginUserApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
