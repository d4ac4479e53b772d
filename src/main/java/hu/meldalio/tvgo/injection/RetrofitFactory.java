/*
 * Supplies Retrofit to Dagger by passing the provided OkHttpClient to
 * CmsRetrofitProvider.createRetrofit, so every call yields the one cached CMS client.
 */
package hu.meldalio.tvgo.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitFactory
implements Factory<Retrofit> {
    private Provider<OkHttpClient> httpClientProvider;

    public RetrofitFactory(Provider<OkHttpClient> httpClientProvider) {
        this.httpClientProvider = httpClientProvider;
    }

    /**
     * After the first call, baseClient has no effect, since createRetrofit returns the stored
     * instance.
     */
    public static Retrofit provideRetrofit(OkHttpClient baseClient) {
        return Preconditions.checkNotNull(CmsRetrofitProvider.createRetrofit(baseClient), "Cannot return null from a non-@Nullable @Provides method");
    }

    public Retrofit provideRetrofit() {
        return RetrofitFactory.provideRetrofit(this.httpClientProvider.get());
    }

    @Override
    public Retrofit get() {
        return this.provideRetrofit();
    }
}
