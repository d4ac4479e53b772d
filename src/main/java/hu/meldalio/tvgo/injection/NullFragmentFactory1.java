/*
 * Provides a Fragment that is always null, because get() and resolveNullFragment() both end in
 * NullFragmentModule1.provideNullFragment(). No null check wraps the call, so the null is passed
 * on as is.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

/**
 * Factory for {@link NullFragmentModule1}.
 */
public final class NullFragmentFactory1 implements Factory<Fragment> {

    private static final NullFragmentFactory1 INSTANCE = new NullFragmentFactory1();

    public static Fragment createNullFragment() {
        return NullFragmentModule1.provideNullFragment();
    }

    public Fragment resolveNullFragment() {
        return createNullFragment();
    }

    @Override
    public Fragment get() {
        return resolveNullFragment();
    }
}
