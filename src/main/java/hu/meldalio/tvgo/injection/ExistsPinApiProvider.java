/*
 * Supplies an ExistsPinApi by passing the fragment and account API from two providers to
 * ParentalControlModule.provideExistsPinApi. Each get() resolves both providers again without
 * caching, so repeated calls for one fragment get the instance its ViewModel store keeps, with
 * setApi applied again.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.api.repository.ExistsPinApi;

public final class ExistsPinApiProvider implements Factory<ExistsPinApi> {
  private Provider<Fragment> fragmentProvider;

  private Provider<TvgoAccountApi> apiServiceProvider;

  public ExistsPinApiProvider(Provider<Fragment> fragmentProvider,
      Provider<TvgoAccountApi> apiServiceProvider) {
    this.fragmentProvider = fragmentProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static ExistsPinApi provideExistsPinApi(Fragment fragment, TvgoAccountApi api) {
    // Throws NullPointerException with this message if the module ever returns null.
    return Preconditions.checkNotNull(ParentalControlModule.provideExistsPinApi(fragment, api), "Cannot return null from a non-@Nullable @Provides method");
  }

  public ExistsPinApi getExistsPinApi() {
    return provideExistsPinApi(fragmentProvider.get(), apiServiceProvider.get());
  }

  @Override
  public ExistsPinApi get() {
    return getExistsPinApi();
  }
}
