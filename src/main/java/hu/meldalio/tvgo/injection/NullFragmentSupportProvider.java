/*
 * Supplies the Fragment binding from NullFragmentSupportModule, so get() always returns null;
 * unlike the other factories here, no null check wraps that call.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

public final class NullFragmentSupportProvider implements Factory<Fragment> {
  private static final NullFragmentSupportProvider INSTANCE = new NullFragmentSupportProvider();

  public static Fragment provideFragment() {
    return NullFragmentSupportModule.provideFragment();
  }

  public Fragment getFragment() {
    return provideFragment();
  }

  @Override
  public Fragment get() {
    return getFragment();
  }
}
