/*
 * Assembles the TvgoAccountApi used by injected code: get() reads one value from each of eight
 * providers and hands them, in a fixed positional order, to AccountApiModule.provideApiAggregate,
 * then rejects a null result. Nothing is cached in this class, so any sharing of the parts or of
 * the result comes from the providers themselves.
 */
package hu.meldalio.tvgo.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.util.SessionExecutor;

import javax.inject.Provider;

import ixraRa.swagger.client.api.PaymentOperationsApi;
import ixraRa.swagger.client.api.RegionalOperationsApi;
import ixraRa.swagger.client.api.RegistrationApi;
import ixraRa.swagger.client.api.SvodLiveTvPackageOperationsApi;
import ixraRa.swagger.client.api.UserOperationsApi;
import ixraRa.swagger.client.api.VodOperationsApi;

public final class ApiServiceFactory implements Factory<TvgoAccountApi> {
    /**
     * Feeds the first UserOperationsApi argument, and secondUserApiProvider below feeds the
     * second. The two are told apart only by their place in the call.
     */
    private Provider<UserOperationsApi> userApiProvider;
    private Provider<UserOperationsApi> secondUserApiProvider;
    private Provider<RegistrationApi> registrationApiProvider;
    private Provider<PaymentOperationsApi> paymentApiProvider;
    private Provider<RegionalOperationsApi> regionalApiProvider;
    private Provider<VodOperationsApi> vodApiProvider;
    private Provider<SvodLiveTvPackageOperationsApi> svodApiProvider;
    private Provider<SessionExecutor> sessionExecutorProvider;

    @Override
    public TvgoAccountApi get() {
        return provideInstance();
    }

    public TvgoAccountApi provideInstance() {
        // Two arguments share the UserOperationsApi type, so only their position tells them apart.
        // Swapping them still compiles but hands AccountApiModule the wrong client.
        return proxyApiService(userApiProvider.get(), secondUserApiProvider.get(), registrationApiProvider.get(), paymentApiProvider.get(), regionalApiProvider.get(), vodApiProvider.get(), svodApiProvider.get(), sessionExecutorProvider.get());
    }

    /**
     * Static entry that needs no factory instance. Preconditions.checkNotNull turns a null from
     * the module into a NullPointerException carrying the message shown, so callers never receive
     * null.
     */
    public static TvgoAccountApi proxyApiService(UserOperationsApi userApi, UserOperationsApi secondUserApi, RegistrationApi registrationApi, PaymentOperationsApi paymentApi, RegionalOperationsApi regionalApi, VodOperationsApi vodApi, SvodLiveTvPackageOperationsApi svodApi, SessionExecutor sessionExecutor) {
        return Preconditions.checkNotNull(AccountApiModule.provideApiAggregate(userApi, secondUserApi, registrationApi, paymentApi, regionalApi, vodApi, svodApi, sessionExecutor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
