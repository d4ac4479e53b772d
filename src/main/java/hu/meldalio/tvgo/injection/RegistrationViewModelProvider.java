/*
 * Supplies a RegistrationViewModel by passing the fragment and account API from two providers to
 * RegistrationModule.provideRegistrationViewModel, which takes the ViewModel from the fragment's
 * store and calls setApi on it. Each get() repeats that lookup, so calls for one fragment share an
 * instance and re-apply the API.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.api.repository.RegistrationViewModel;

public final class RegistrationViewModelProvider implements Factory<RegistrationViewModel> {
  private Provider<Fragment> fragmentProvider;

  private Provider<TvgoAccountApi> apiServiceProvider;

  public RegistrationViewModelProvider(Provider<Fragment> fragmentProvider,
      Provider<TvgoAccountApi> apiServiceProvider) {
    this.fragmentProvider = fragmentProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static RegistrationViewModel provideRegistrationViewModel(Fragment fragment, TvgoAccountApi api) {
    // checkNotNull turns a null result into a NullPointerException with this message.
    return Preconditions.checkNotNull(RegistrationModule.provideRegistrationViewModel(fragment, api), "Cannot return null from a non-@Nullable @Provides method");
  }

  public RegistrationViewModel getRegistrationViewModel() {
    return provideRegistrationViewModel(fragmentProvider.get(), apiServiceProvider.get());
  }

  @Override
  public RegistrationViewModel get() {
    return getRegistrationViewModel();
  }
}
