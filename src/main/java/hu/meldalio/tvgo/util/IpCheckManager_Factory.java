/*
 * Dagger factory that creates IpCheckManager instances. get() asks the provider for a listener on
 * every call and builds a new manager around it, while newIpCheckManager builds one from a
 * listener passed in directly.
 */
package hu.meldalio.tvgo.util;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IpCheckManager_Factory implements Factory<IpCheckManager> {
  private final Provider<IpCheckManager.IpCheckManagerListener> ipCheckManagerListenerProvider;

  public IpCheckManager_Factory(Provider<IpCheckManager.IpCheckManagerListener> ipCheckManagerListenerProvider) {
    this.ipCheckManagerListenerProvider = ipCheckManagerListenerProvider;
  }

  @Override
  public IpCheckManager get() {
    return new IpCheckManager(ipCheckManagerListenerProvider.get());
  }

  /**
   * Wraps the provider in a new factory; no manager is built until get() is called.
   */
  public static IpCheckManager_Factory create(Provider<IpCheckManager.IpCheckManagerListener> ipCheckManagerListenerProvider) {
    return new IpCheckManager_Factory(ipCheckManagerListenerProvider);
  }

  /** Proxies {@link IpCheckManager#IpCheckManager(IpCheckManager.IpCheckManagerListener)}. */
  public static IpCheckManager newIpCheckManager(IpCheckManager.IpCheckManagerListener l) {
    return new IpCheckManager(l);
  }
}
