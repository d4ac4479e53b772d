/*
 * Supplies the DeviceListViewModel of a RegisteredDevicesFragment: the fragment and the TvgoMemApi
 * come from two providers and go to RegisteredDevicesModule, which fetches the ViewModel from the
 * fragment's store and sets the service on it. The fragment provider is typed to
 * RegisteredDevicesFragment, not plain Fragment, to match the module's parameter.
 */
package hu.meldalio.tvgo.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import hu.meldalio.tvgo.memapi.TvgoMemApi;
import hu.meldalio.tvgo.memapi.query.DeviceListViewModel;
import hu.meldalio.tvgo.ui.settings.RegisteredDevicesFragment;

public final class RegisteredDevicesViewModelProvider implements Factory<DeviceListViewModel> {
  private Provider<RegisteredDevicesFragment> fragmentProvider;

  private Provider<TvgoMemApi> apiServiceProvider;

  public RegisteredDevicesViewModelProvider(Provider<RegisteredDevicesFragment> fragmentProvider,
      Provider<TvgoMemApi> apiServiceProvider) {
    this.fragmentProvider = fragmentProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static DeviceListViewModel provideRegisteredDevicesViewModel(
      RegisteredDevicesFragment fragment, TvgoMemApi memApi) {
    return Preconditions.checkNotNull(RegisteredDevicesModule.provideRegisteredDevicesViewModel(fragment, memApi), "Cannot return null from a non-@Nullable @Provides method");
  }

  public DeviceListViewModel getRegisteredDevicesViewModel() {
    // Arguments are evaluated left to right, so the fragment provider is queried before the MEM
    // API provider.
    return provideRegisteredDevicesViewModel(fragmentProvider.get(), apiServiceProvider.get());
  }

  @Override
  public DeviceListViewModel get() {
    return getRegisteredDevicesViewModel();
  }
}
