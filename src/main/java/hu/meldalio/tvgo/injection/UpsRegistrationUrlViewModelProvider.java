/*
 * Supplies an UpsRegistrationUrlViewModel by passing the fragment and account API from two
 * providers to UpsRegistrationUrlViewModelModule. BankCardRedirectModule requests the same class,
 * so for one fragment both paths reach one stored instance, and each path calls setApi on that
 * shared instance.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.api.repository.UpsRegistrationUrlViewModel;

public final class UpsRegistrationUrlViewModelProvider implements Factory<UpsRegistrationUrlViewModel> {
  private Provider<Fragment> fragmentProvider;

  private Provider<TvgoAccountApi> apiServiceProvider;

  public UpsRegistrationUrlViewModelProvider(Provider<Fragment> fragmentProvider,
      Provider<TvgoAccountApi> apiServiceProvider) {
    this.fragmentProvider = fragmentProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static UpsRegistrationUrlViewModel provideUpsRegistrationUrlViewModel(Fragment fragment, TvgoAccountApi api) {
    // A null result makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(UpsRegistrationUrlViewModelModule.provideUpsRegistrationUrlViewModel(fragment, api), "Cannot return null from a non-@Nullable @Provides method");
  }

  public UpsRegistrationUrlViewModel getUpsRegistrationUrlViewModel() {
    return provideUpsRegistrationUrlViewModel(fragmentProvider.get(), apiServiceProvider.get());
  }

  @Override
  public UpsRegistrationUrlViewModel get() {
    return getUpsRegistrationUrlViewModel();
  }
}
