/*
 * Supplies a ChangePasswordApi on each get() by taking a Fragment and a TvgoAccountApi from the
 * two providers and passing them to ChangePasswordApiModule.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.api.repository.ChangePasswordApi;

import javax.inject.Provider;

public final class ChangePasswordApiFactory implements Factory<ChangePasswordApi> {
  private Provider<Fragment> fragmentProvider;

  private Provider<TvgoAccountApi> serviceProvider;

  public static ChangePasswordApi createChangePasswordApi(final Fragment fragment,
      final TvgoAccountApi service) {
    // If the module method returns null, this throws NullPointerException with the message below,
    // so callers never receive null.
    return Preconditions.checkNotNull(ChangePasswordApiModule.provideChangePasswordApi(fragment, service), "Cannot return null from a non-@Nullable @Provides method");
  }

  public ChangePasswordApi resolveChangePasswordApi() {
    return createChangePasswordApi(fragmentProvider.get(), serviceProvider.get());
  }

  @Override
  public ChangePasswordApi get() {
    // Nothing is cached here, so each call queries both providers and reruns the module method.
    return resolveChangePasswordApi();
  }
}
