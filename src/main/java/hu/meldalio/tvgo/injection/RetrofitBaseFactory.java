package hu.meldalio.tvgo.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The only Retrofit factory that needs no Retrofit input. It is built from the OkHttpClient alone.
 */
public final class RetrofitBaseFactory implements Factory<Retrofit> {
    private Provider<OkHttpClient> clientProvider;

    @Override
    public Retrofit get() {
        return provideInstance();
    }

    public Retrofit provideInstance() {
        return proxyRetrofit(clientProvider.get());
    }

    public static Retrofit proxyRetrofit(OkHttpClient client) {
        return Preconditions.checkNotNull(AccountApiModule.provideRetrofit(client), "Cannot return null from a non-@Nullable @Provides method");
    }
}
