/*
 * Supplies a Retrofit for injection. Each request reads a client and a Retrofit from their
 * providers, gives them to AccountApiModule.provideRetrofitLong, and rejects a null result.
 */
package hu.meldalio.tvgo.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Passes a OkHttpClient and an existing Retrofit to provideRetrofitLong. Its Retrofit input must come from a
 * binding other than its own.
 */
public final class RetrofitLongFactory implements Factory<Retrofit> {
    private Provider<OkHttpClient> clientProvider;
    private Provider<Retrofit> retrofitProvider;

    /**
     * The providers are kept as given and read only in provideInstance, so construction resolves
     * neither the client nor the base Retrofit.
     */
    public RetrofitLongFactory(Provider<OkHttpClient> clientProvider, Provider<Retrofit> retrofitProvider) {
        this.clientProvider = clientProvider;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Retrofit get() {
        return provideInstance();
    }

    public Retrofit provideInstance() {
        return proxyRetrofitLong(clientProvider.get(), retrofitProvider.get());
    }

    public static Retrofit proxyRetrofitLong(OkHttpClient client, Retrofit retrofit) {
        return Preconditions.checkNotNull(AccountApiModule.provideRetrofitLong(client, retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
