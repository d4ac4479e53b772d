/*
 * Dagger factory whose get and static proxy both return FragmentStubModuleA.provideNullFragment(),
 * so callers receive a null Fragment. No not-null check is applied.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

public final class FragmentStubFactoryA implements Factory<Fragment> {
  private static final FragmentStubFactoryA INSTANCE = new FragmentStubFactoryA();

  @Override
  public Fragment get() {
    return proxyProvideNullFragment();
  }

  public static Fragment proxyProvideNullFragment() {
    return FragmentStubModuleA.provideNullFragment();
  }
}
