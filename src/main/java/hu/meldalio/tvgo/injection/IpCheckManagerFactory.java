/*
 * Supplies an IpCheckManager, the type LoginHandlerFactory later takes through its provider. A
 * null from the module is rejected with a NullPointerException rather than handed on.
 */
package hu.meldalio.tvgo.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.util.IpCheckManager;

/**
 * Takes no dependencies. Each get() asks AccountApiModule.createIpCheckManager for the manager.
 */
public final class IpCheckManagerFactory implements Factory<IpCheckManager> {
    /**
     * The factory keeps no state, so one shared instance can serve every request.
     */
    private static final IpCheckManagerFactory INSTANCE = new IpCheckManagerFactory();

    @Override
    public IpCheckManager get() {
        return provideInstance();
    }

    public IpCheckManager provideInstance() {
        return createIpCheckManager();
    }

    public static IpCheckManager createIpCheckManager() {
        return Preconditions.checkNotNull(AccountApiModule.createIpCheckManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
