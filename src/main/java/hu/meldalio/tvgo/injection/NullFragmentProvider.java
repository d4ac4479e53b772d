/*
 * Supplies the Fragment binding from NullFragmentModule, so get() always returns null; unlike the
 * other factories here, no null check wraps the call.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

public final class NullFragmentProvider implements Factory<Fragment> {
  private static final NullFragmentProvider INSTANCE = new NullFragmentProvider();

  public static Fragment provideFragment() {
    return NullFragmentModule.provideFragment();
  }

  public Fragment getFragment() {
    return provideFragment();
  }

  @Override
  public Fragment get() {
    return getFragment();
  }
}
