/*
 * Supplies a ChannelListViewModel to the injector. It takes a fragment, its activity and the
 * TvgoMemApi from providers and hands them to MemApiModule.provideChannelListViewModel, which
 * returns the model.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.memapi.TvgoMemApi;
import hu.meldalio.tvgo.memapi.query.ChannelListViewModel;

import javax.inject.Provider;

/**
 * Resolves all three providers on each get() and delegates to MemApiModule. A null result throws
 * NullPointerException with the message below.
 */
public final class ProvideChannelListViewModelFactory implements Factory<ChannelListViewModel> {
  private Provider<Fragment> fragmentProvider;

  private Provider<FragmentActivity> fragmentActivityProvider;

  private Provider<TvgoMemApi> memApiProvider;

  @Override
  public ChannelListViewModel get() {
    return proxyProvideChannelListViewModel(fragmentProvider.get(), fragmentActivityProvider.get(), memApiProvider.get());
  }

  /**
   * Static, so a caller already holding the three values gets the same null-checked model without
   * a factory instance. get() passes the provider results here in fragment, activity, API order.
   */
  public static ChannelListViewModel proxyProvideChannelListViewModel(Fragment fragment, FragmentActivity activity, TvgoMemApi tvgoMemApi) {
    return Preconditions.checkNotNull(MemApiModule.provideChannelListViewModel(fragment, activity, tvgoMemApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
