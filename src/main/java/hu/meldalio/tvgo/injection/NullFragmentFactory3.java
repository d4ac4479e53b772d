/*
 * Provides a Fragment that is always null, because get() and resolveNullFragment() both end in
 * NullFragmentModule3.provideNullFragment(). No null check wraps the call, so the null is passed
 * on as is.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

/**
 * Factory for {@link NullFragmentModule3}.
 */
public final class NullFragmentFactory3 implements Factory<Fragment> {

    private static final NullFragmentFactory3 INSTANCE = new NullFragmentFactory3();

    public static Fragment createNullFragment() {
        return NullFragmentModule3.provideNullFragment();
    }

    public Fragment resolveNullFragment() {
        return createNullFragment();
    }

    @Override
    public Fragment get() {
        return resolveNullFragment();
    }
}
