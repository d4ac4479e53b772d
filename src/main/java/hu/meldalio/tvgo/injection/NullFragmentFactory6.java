/*
 * Provides a Fragment that is always null, because get() and resolveNullFragment() both end in
 * NullFragmentModule6.provideNullFragment(). No null check wraps the call, so the null is passed
 * on as is.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

/**
 * Factory for {@link NullFragmentModule6}.
 */
public final class NullFragmentFactory6 implements Factory<Fragment> {

    private static final NullFragmentFactory6 INSTANCE = new NullFragmentFactory6();

    public static Fragment createNullFragment() {
        return NullFragmentModule6.provideNullFragment();
    }

    public Fragment resolveNullFragment() {
        return createNullFragment();
    }

    @Override
    public Fragment get() {
        return resolveNullFragment();
    }
}
