/*
 * Provides a Fragment that is always null, because get() and resolveNullFragment() both end in
 * NullFragmentModule4.provideNullFragment(). No null check wraps the call, so the null is passed
 * on as is.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

/**
 * Factory for {@link NullFragmentModule4}.
 */
public final class NullFragmentFactory4 implements Factory<Fragment> {

    private static final NullFragmentFactory4 INSTANCE = new NullFragmentFactory4();

    public static Fragment createNullFragment() {
        return NullFragmentModule4.provideNullFragment();
    }

    public Fragment resolveNullFragment() {
        return createNullFragment();
    }

    @Override
    public Fragment get() {
        return resolveNullFragment();
    }
}
