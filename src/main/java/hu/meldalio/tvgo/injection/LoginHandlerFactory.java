/*
 * Builds a LoginHandler from an IpCheckManager: the provider given to the constructor is read on
 * each get(), and its value is passed to AccountApiModule.provideLoginHandler, whose result must
 * be non-null.
 */
package hu.meldalio.tvgo.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.api.account.LoginHandler;
import hu.meldalio.tvgo.util.IpCheckManager;

import javax.inject.Provider;

public final class LoginHandlerFactory implements Factory<LoginHandler> {
    private Provider<IpCheckManager> ipCheckManagerProvider;

    /**
     * Stores the provider without reading it, so the IpCheckManager is only resolved when get() is
     * called.
     */
    public LoginHandlerFactory(Provider<IpCheckManager> ipCheckManagerProvider) {
        this.ipCheckManagerProvider = ipCheckManagerProvider;
    }

    @Override
    public LoginHandler get() {
        return provideInstance();
    }

    public LoginHandler provideInstance() {
        return proxyLoginHandler(ipCheckManagerProvider.get());
    }

    public static LoginHandler proxyLoginHandler(IpCheckManager ipCheckManager) {
        return Preconditions.checkNotNull(AccountApiModule.provideLoginHandler(ipCheckManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
