/*
 * Supplies a ValidatePassResetTokenViewModel by passing the fragment and account API from two
 * providers to ResetPassByTokenModule. That module also builds a PasswordResetByTokenApi from a
 * fragment; because the store keys ViewModels by class, the two stay separate instances even for
 * the same fragment.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.api.repository.ValidatePassResetTokenViewModel;

public final class ValidatePassResetTokenViewModelProvider implements Factory<ValidatePassResetTokenViewModel> {
  private Provider<Fragment> fragmentProvider;

  private Provider<TvgoAccountApi> apiServiceProvider;

  public ValidatePassResetTokenViewModelProvider(Provider<Fragment> fragmentProvider,
      Provider<TvgoAccountApi> apiServiceProvider) {
    this.fragmentProvider = fragmentProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static ValidatePassResetTokenViewModel provideValidatePassResetTokenViewModel(Fragment fragment,
      TvgoAccountApi api) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(ResetPassByTokenModule.provideValidatePassResetTokenViewModel(fragment, api), "Cannot return null from a non-@Nullable @Provides method");
  }

  public ValidatePassResetTokenViewModel getValidatePassResetTokenViewModel() {
    // The fragment is obtained before the account API, and both are fetched again on every call.
    return provideValidatePassResetTokenViewModel(fragmentProvider.get(), apiServiceProvider.get());
  }

  @Override
  public ValidatePassResetTokenViewModel get() {
    return getValidatePassResetTokenViewModel();
  }
}
