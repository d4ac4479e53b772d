/*
 * Static setters for a RegisteredDevicesFragment that store a GetDeviceCallback in devicePresenter
 * and a DeviceListViewModel in deviceManager; each is one unchecked field write, independent of
 * the other.
 */
package hu.meldalio.tvgo.ui.settings;

import hu.meldalio.tvgo.memapi.callback.GetDeviceCallback;
import hu.meldalio.tvgo.memapi.query.DeviceListViewModel;

public final class RegisteredDevicesFragmentInjector {
  /**
   * Injects dependencies into the fields annotated with
   * {@code @Inject}.
   */
  public static void injectRegisteredDevicesApi(RegisteredDevicesFragment instance,
      GetDeviceCallback devicePresenter) {
    instance.devicePresenter = devicePresenter;
  }

  public static void injectRegisteredDevicesRepository(RegisteredDevicesFragment instance,
      DeviceListViewModel deviceManager) {
    instance.deviceManager = deviceManager;
  }
}
