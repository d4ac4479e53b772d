/*
 * Supplies AuthorizeViewModel by passing the current fragment and TvgoMemApi to
 * MemApiModule.provideAuthorizeViewModel on every get(), so nothing is cached.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.memapi.TvgoMemApi;
import hu.meldalio.tvgo.memapi.query.AuthorizeViewModel;

import javax.inject.Provider;

/**
 * Resolves both providers on each get(). A null view model throws NullPointerException via
 * checkNotNull.
 */
public final class ProvideAuthorizeViewModelFactory implements Factory<AuthorizeViewModel> {
  private Provider<Fragment> fragmentProvider;

  private Provider<TvgoMemApi> memApiProvider;

  @Override
  public AuthorizeViewModel get() {
    // The fragment provider is read before the memory API provider; if it throws, the second is
    // never read.
    return proxyProvideAuthorizeViewModel(fragmentProvider.get(), memApiProvider.get());
  }

  /**
   * Callers that already hold both values can build the model without creating a factory instance.
   */
  public static AuthorizeViewModel proxyProvideAuthorizeViewModel(Fragment fragment,
      TvgoMemApi tvgoMemApi) {
    return Preconditions.checkNotNull(MemApiModule.provideAuthorizeViewModel(fragment, tvgoMemApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
