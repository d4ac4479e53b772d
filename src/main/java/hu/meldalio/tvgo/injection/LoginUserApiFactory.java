package hu.meldalio.tvgo.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ixraRa.swagger.client.api.UserOperationsApi;

/**
 * Goes through provideLoginUserApiService. UserApiServiceFactory yields the same type through
 * provideUserApiService, so the two bindings must be kept distinct.
 */
public final class LoginUserApiFactory implements Factory<UserOperationsApi> {
    private Provider<Retrofit> retrofitProvider;

    @Override
    public UserOperationsApi get() {
        return provideInstance();
    }

    public UserOperationsApi provideInstance() {
        return proxyLoginUserApi(retrofitProvider.get());
    }

    public static UserOperationsApi proxyLoginUserApi(Retrofit retrofit) {
        return Preconditions.checkNotNull(AccountApiModule.provideLoginUserApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
