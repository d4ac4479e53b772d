/*
 * Provides a Fragment that is always null, because get() and resolveNullFragment() both end in
 * NullFragmentModule2.provideNullFragment(). No null check wraps the call, so the null is passed
 * on as is.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

/**
 * Factory for {@link NullFragmentModule2}.
 */
public final class NullFragmentFactory2 implements Factory<Fragment> {

    private static final NullFragmentFactory2 INSTANCE = new NullFragmentFactory2();

    public static Fragment createNullFragment() {
        return NullFragmentModule2.provideNullFragment();
    }

    public Fragment resolveNullFragment() {
        return createNullFragment();
    }

    @Override
    public Fragment get() {
        return resolveNullFragment();
    }
}
