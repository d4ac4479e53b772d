/*
 * Dagger factory that takes the base OkHttpClient from its provider on each get() and returns a
 * new copy with the API URL rewrite added by AccountApiModule.provideAuthClient; a null result
 * throws NullPointerException with the given message.
 */
package hu.meldalio.tvgo.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AuthOkHttpClientFactory implements Factory<OkHttpClient> {
    private Provider<OkHttpClient> clientProvider;

    public AuthOkHttpClientFactory(Provider<OkHttpClient> clientProvider) {
        this.clientProvider = clientProvider;
    }

    public static OkHttpClient provideOkHttp(OkHttpClient client) {
        return Preconditions.checkNotNull(AccountApiModule.provideAuthClient(client), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public OkHttpClient get() {
        return provideOkHttp(this.clientProvider.get());
    }
}
