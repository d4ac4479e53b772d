/*
 * Dagger factory for a Fragment binding whose get() returns ReserveFragmentModule's value, which
 * is null, with no null check.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

public final class ReserveFragmentFactory implements Factory<Fragment> {
    private static final ReserveFragmentFactory INSTANCE = new ReserveFragmentFactory();

    public static Fragment proxyReserveFragment() {
        return ReserveFragmentModule.provideReserveFragment();
    }

    @Override
    public Fragment get() {
        return proxyReserveFragment();
    }
}
