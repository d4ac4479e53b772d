/*
 * Derives a Retrofit via AccountApiModule.provideRetrofitShort from an OkHttpClient and a second
 * Retrofit, both read from providers on each get().
 */
package hu.meldalio.tvgo.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitShortFactory implements Factory<Retrofit> {
    private Provider<OkHttpClient> clientProvider;
    /**
     * Supplies the existing Retrofit handed in beside the client. Binding it to this factory
     * itself would make get() recurse without end.
     */
    private Provider<Retrofit> retrofitProvider;

    @Override
    public Retrofit get() {
        return provideInstance();
    }

    public Retrofit provideInstance() {
        return proxyRetrofitShort(clientProvider.get(), retrofitProvider.get());
    }

    public static Retrofit proxyRetrofitShort(OkHttpClient client, Retrofit retrofit) {
        return Preconditions.checkNotNull(AccountApiModule.provideRetrofitShort(client, retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
