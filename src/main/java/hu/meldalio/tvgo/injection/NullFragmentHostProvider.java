/*
 * Supplies the Fragment binding from NullFragmentHostModule, so get() always returns null; unlike
 * the other factories here, no null check wraps the call.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

public final class NullFragmentHostProvider implements Factory<Fragment> {
  private static final NullFragmentHostProvider INSTANCE = new NullFragmentHostProvider();

  public static Fragment provideFragment() {
    return NullFragmentHostModule.provideFragment();
  }

  public Fragment getFragment() {
    return provideFragment();
  }

  @Override
  public Fragment get() {
    return getFragment();
  }
}
