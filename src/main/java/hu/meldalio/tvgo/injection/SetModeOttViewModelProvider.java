/*
 * Supplies a SetModeOttViewModel by passing the fragment and account API from two providers to
 * ServiceBindModule.provideSetModeOttViewModel. The ViewModel lives in the fragment's store keyed
 * by its class, so it sits beside the ServiceListViewModel built from the same fragment without
 * the two sharing an instance.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.api.repository.SetModeOttViewModel;

public final class SetModeOttViewModelProvider implements Factory<SetModeOttViewModel> {
  private Provider<Fragment> fragmentProvider;

  private Provider<TvgoAccountApi> apiServiceProvider;

  public SetModeOttViewModelProvider(Provider<Fragment> fragmentProvider,
      Provider<TvgoAccountApi> apiServiceProvider) {
    this.fragmentProvider = fragmentProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static SetModeOttViewModel provideSetModeOttViewModel(Fragment fragment,
      TvgoAccountApi api) {
    // A null result makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(ServiceBindModule.provideSetModeOttViewModel(fragment, api), "Cannot return null from a non-@Nullable @Provides method");
  }

  public SetModeOttViewModel getSetModeOttViewModel() {
    return provideSetModeOttViewModel(fragmentProvider.get(), apiServiceProvider.get());
  }

  @Override
  public SetModeOttViewModel get() {
    return getSetModeOttViewModel();
  }
}
