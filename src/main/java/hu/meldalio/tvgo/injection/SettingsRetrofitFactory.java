/*
 * Dagger factory returning SettingsModule's cached Retrofit; the client from the provider matters
 * only on the very first call, since later calls return the instance already built.
 */
package hu.meldalio.tvgo.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class SettingsRetrofitFactory implements Factory<Retrofit> {
    private Provider<OkHttpClient> clientProvider;

    public static Retrofit provideRetrofitValue(OkHttpClient client) {
        return Preconditions.checkNotNull(SettingsModule.provideRetrofit(client), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Retrofit get() {
        return provideRetrofitValue(this.clientProvider.get());
    }
}
