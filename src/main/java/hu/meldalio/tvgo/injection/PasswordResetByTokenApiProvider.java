/*
 * Supplies a PasswordResetByTokenApi by passing the fragment and account API from two providers to
 * ResetPassByTokenModule.providePasswordResetByTokenApi. Every get() resolves both providers
 * again, fragment first, and the module keeps the ViewModel in that fragment's store, so repeated
 * calls for one fragment return one instance with its API set again.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.api.repository.PasswordResetByTokenApi;

public final class PasswordResetByTokenApiProvider implements Factory<PasswordResetByTokenApi> {
  private Provider<Fragment> fragmentProvider;

  private Provider<TvgoAccountApi> apiServiceProvider;

  public PasswordResetByTokenApiProvider(Provider<Fragment> fragmentProvider,
      Provider<TvgoAccountApi> apiServiceProvider) {
    this.fragmentProvider = fragmentProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static PasswordResetByTokenApi providePasswordResetByTokenApi(Fragment fragment,
      TvgoAccountApi api) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(ResetPassByTokenModule.providePasswordResetByTokenApi(fragment, api), "Cannot return null from a non-@Nullable @Provides method");
  }

  public PasswordResetByTokenApi getPasswordResetByTokenApi() {
    return providePasswordResetByTokenApi(fragmentProvider.get(), apiServiceProvider.get());
  }

  @Override
  public PasswordResetByTokenApi get() {
    return getPasswordResetByTokenApi();
  }
}
