/*
 * Turns the injected Retrofit into a PaymentOperationsApi by calling
 * AccountApiModule.providePaymentApi on each get(). A null result is rejected with a
 * NullPointerException.
 */
package hu.meldalio.tvgo.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ixraRa.swagger.client.api.PaymentOperationsApi;

public final class PaymentApiFactory implements Factory<PaymentOperationsApi> {
    /**
     * Whichever Retrofit this provider yields decides the client the payment API is built on.
     */
    private Provider<Retrofit> retrofitProvider;

    @Override
    public PaymentOperationsApi get() {
        return provideInstance();
    }

    public PaymentOperationsApi provideInstance() {
        return proxyPaymentApi(retrofitProvider.get());
    }

    public static PaymentOperationsApi proxyPaymentApi(Retrofit retrofit) {
        return Preconditions.checkNotNull(AccountApiModule.providePaymentApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
