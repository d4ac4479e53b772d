/*
 * Builds a SessionExecutor, the type ApiServiceFactory also takes. Each get() reads a
 * LoginHandler, a UserOperationsApi and a PersistentNetCookieStore from providers and passes them
 * to AccountApiModule.provideSessionExecutor, whose null result is rejected.
 */
package hu.meldalio.tvgo.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.api.account.LoginHandler;
import hu.meldalio.tvgo.util.PersistentNetCookieStore;
import hu.meldalio.tvgo.util.SessionExecutor;

import javax.inject.Provider;

import ixraRa.swagger.client.api.UserOperationsApi;

public final class SessionExecutorFactory implements Factory<SessionExecutor> {
    private Provider<LoginHandler> loginHandlerProvider;
    /**
     * Two UserOperationsApi factories exist in this package, so which binding reaches this
     * provider decides the client the executor is given.
     */
    private Provider<UserOperationsApi> userApiProvider;
    private Provider<PersistentNetCookieStore> cookieStoreProvider;

    @Override
    public SessionExecutor get() {
        return provideInstance();
    }

    public SessionExecutor provideInstance() {
        return proxySessionExecutor(loginHandlerProvider.get(), userApiProvider.get(), cookieStoreProvider.get());
    }

    public static SessionExecutor proxySessionExecutor(LoginHandler loginHandler, UserOperationsApi userApi, PersistentNetCookieStore cookieStore) {
        return Preconditions.checkNotNull(AccountApiModule.provideSessionExecutor(loginHandler, userApi, cookieStore), "Cannot return null from a non-@Nullable @Provides method");
    }
}
