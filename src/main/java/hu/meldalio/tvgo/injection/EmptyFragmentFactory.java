/*
 * Dagger factory for a Fragment binding whose get() returns whatever EmptyFragmentModule provides,
 * which is null, with no null check applied.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

public final class EmptyFragmentFactory implements Factory<Fragment> {
    private static final EmptyFragmentFactory INSTANCE = new EmptyFragmentFactory();

    public static Fragment proxyEmptyFragment() {
        return EmptyFragmentModule.provideEmptyFragment();
    }

    @Override
    public Fragment get() {
        return proxyEmptyFragment();
    }
}
