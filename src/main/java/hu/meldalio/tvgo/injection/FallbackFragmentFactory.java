/*
 * Dagger factory for a Fragment binding whose get() returns FallbackFragmentModule's value, which
 * is null, without any null check.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

public final class FallbackFragmentFactory implements Factory<Fragment> {
    private static final FallbackFragmentFactory INSTANCE = new FallbackFragmentFactory();

    public static Fragment proxyFallbackFragment() {
        return FallbackFragmentModule.provideFallbackFragment();
    }

    @Override
    public Fragment get() {
        return proxyFallbackFragment();
    }
}
