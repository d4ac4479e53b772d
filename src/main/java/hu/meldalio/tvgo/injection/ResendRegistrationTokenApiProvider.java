/*
 * Supplies a ResendRegistrationTokenApi by passing the fragment and account API from two providers
 * to ResendRegistrationTokenApiModule, which fetches the ViewModel from the fragment's store and
 * calls setApi. Repeated get() calls for one fragment return the same stored instance, each time
 * with the API set again from the provider's current value.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.api.repository.ResendRegistrationTokenApi;

public final class ResendRegistrationTokenApiProvider implements Factory<ResendRegistrationTokenApi> {
  private Provider<Fragment> fragmentProvider;

  private Provider<TvgoAccountApi> apiServiceProvider;

  public ResendRegistrationTokenApiProvider(Provider<Fragment> fragmentProvider,
      Provider<TvgoAccountApi> apiServiceProvider) {
    this.fragmentProvider = fragmentProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static ResendRegistrationTokenApi provideResendRegistrationTokenApi(Fragment fragment,
      TvgoAccountApi api) {
    // checkNotNull throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(ResendRegistrationTokenApiModule.provideResendRegistrationTokenApi(fragment, api), "Cannot return null from a non-@Nullable @Provides method");
  }

  public ResendRegistrationTokenApi getResendRegistrationTokenApi() {
    return provideResendRegistrationTokenApi(fragmentProvider.get(), apiServiceProvider.get());
  }

  @Override
  public ResendRegistrationTokenApi get() {
    return getResendRegistrationTokenApi();
  }
}
