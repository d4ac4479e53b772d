/*
 * Supplies the FragmentActivity hosting a RentVodFragment, obtaining the fragment from its
 * provider on each get() and handing it to RentVodModule.provideActivity.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import hu.meldalio.tvgo.ui.RentVodFragment;

public final class RentVodActivityProvider implements Factory<FragmentActivity> {
  private Provider<RentVodFragment> fragmentProvider;

  public RentVodActivityProvider(Provider<RentVodFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  public static FragmentActivity provideActivity(RentVodFragment fragment) {
    // Before attachment getActivity() is null, and this check then throws NullPointerException
    // with the message.
    return Preconditions.checkNotNull(RentVodModule.provideActivity(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }

  public FragmentActivity getActivity() {
    return provideActivity(fragmentProvider.get());
  }

  @Override
  public FragmentActivity get() {
    return getActivity();
  }
}
