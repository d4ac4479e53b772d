/*
 * Supplies a ServiceListViewModel by passing the fragment and account API from two providers to
 * ServiceBindModule.provideServiceListViewModel. Each get() resolves the providers again and
 * re-runs the store lookup, so one fragment keeps one instance while its API is reassigned on
 * every call.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.api.repository.ServiceListViewModel;

public final class ServiceListViewModelProvider implements Factory<ServiceListViewModel> {
  private Provider<Fragment> fragmentProvider;

  private Provider<TvgoAccountApi> apiServiceProvider;

  public ServiceListViewModelProvider(Provider<Fragment> fragmentProvider,
      Provider<TvgoAccountApi> apiServiceProvider) {
    this.fragmentProvider = fragmentProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static ServiceListViewModel provideServiceListViewModel(Fragment fragment, TvgoAccountApi api) {
    // Null from the module raises NullPointerException carrying this message.
    return Preconditions.checkNotNull(ServiceBindModule.provideServiceListViewModel(fragment, api), "Cannot return null from a non-@Nullable @Provides method");
  }

  public ServiceListViewModel getServiceListViewModel() {
    return provideServiceListViewModel(fragmentProvider.get(), apiServiceProvider.get());
  }

  @Override
  public ServiceListViewModel get() {
    return getServiceListViewModel();
  }
}
