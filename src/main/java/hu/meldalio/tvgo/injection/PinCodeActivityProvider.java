/*
 * Supplies the FragmentActivity hosting a PinCodeFragment by passing the fragment from its
 * provider to PinCodeModule.provideActivity, which returns fragment.getActivity().
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import hu.meldalio.tvgo.ui.settings.PinCodeFragment;

public final class PinCodeActivityProvider implements Factory<FragmentActivity> {
  private Provider<PinCodeFragment> fragmentProvider;

  public PinCodeActivityProvider(Provider<PinCodeFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  public static FragmentActivity provideActivity(PinCodeFragment fragment) {
    // A detached fragment has no activity, so getActivity() gives null and checkNotNull throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(PinCodeModule.provideActivity(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }

  public FragmentActivity getActivity() {
    return provideActivity(fragmentProvider.get());
  }

  @Override
  public FragmentActivity get() {
    return getActivity();
  }
}
