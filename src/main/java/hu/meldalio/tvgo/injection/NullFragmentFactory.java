/*
 * Dagger factory for a Fragment binding whose get() returns NullFragmentModule8's value, which is
 * null, without a null check.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

public final class NullFragmentFactory implements Factory<Fragment> {
    private static final NullFragmentFactory INSTANCE = new NullFragmentFactory();

    public static Fragment proxyNullFragment() {
        return NullFragmentModule8.provideNullFragment();
    }

    @Override
    public Fragment get() {
        return proxyNullFragment();
    }
}
