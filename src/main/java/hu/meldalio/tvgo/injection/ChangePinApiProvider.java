/*
 * Supplies a ChangePinApi by passing the fragment and account API from two providers to
 * PinCodeModule.provideChangePinApi. Nothing is cached here: each get() resolves both providers
 * again, and the fragment's ViewModel store decides whether the same instance comes back.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.api.repository.ChangePinApi;

public final class ChangePinApiProvider implements Factory<ChangePinApi> {
  private Provider<Fragment> fragmentProvider;

  private Provider<TvgoAccountApi> apiServiceProvider;

  public ChangePinApiProvider(Provider<Fragment> fragmentProvider,
      Provider<TvgoAccountApi> apiServiceProvider) {
    this.fragmentProvider = fragmentProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static ChangePinApi provideChangePinApi(Fragment fragment,
      TvgoAccountApi api) {
    // A null result makes checkNotNull throw NullPointerException carrying this message rather
    // than returning null.
    return Preconditions.checkNotNull(PinCodeModule.provideChangePinApi(fragment, api), "Cannot return null from a non-@Nullable @Provides method");
  }

  public ChangePinApi getChangePinApi() {
    return provideChangePinApi(fragmentProvider.get(), apiServiceProvider.get());
  }

  @Override
  public ChangePinApi get() {
    return getChangePinApi();
  }
}
