/*
 * Provides a Fragment that is always null, because get() and resolveNullFragment() both end in
 * NullFragmentModule5.provideNullFragment(). No null check wraps the call, so the null is passed
 * on as is.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

/**
 * Factory for {@link NullFragmentModule5}.
 */
public final class NullFragmentFactory5 implements Factory<Fragment> {

    private static final NullFragmentFactory5 INSTANCE = new NullFragmentFactory5();

    public static Fragment createNullFragment() {
        return NullFragmentModule5.provideNullFragment();
    }

    public Fragment resolveNullFragment() {
        return createNullFragment();
    }

    @Override
    public Fragment get() {
        return resolveNullFragment();
    }
}
