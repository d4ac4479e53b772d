/*
 * Dagger factory whose get and static proxy both return FragmentStubModuleE.provideNullFragment(),
 * so callers receive a null Fragment. No not-null check is applied.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

public final class FragmentStubFactoryE implements Factory<Fragment> {
  private static final FragmentStubFactoryE INSTANCE = new FragmentStubFactoryE();

  @Override
  public Fragment get() {
    return proxyProvideNullFragment();
  }

  public static Fragment proxyProvideNullFragment() {
    return FragmentStubModuleE.provideNullFragment();
  }
}
