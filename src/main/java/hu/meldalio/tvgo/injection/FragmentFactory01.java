/*
 * Dagger factory for a Fragment binding. get() and provideFragment() both delegate to
 * NullFragmentModule7.provideNullFragment and return its result with no null check.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

public final class FragmentFactory01
implements Factory<Fragment> {
    private static final FragmentFactory01 INSTANCE = new FragmentFactory01();

    public static Fragment createFragment() {
        return NullFragmentModule7.provideNullFragment();
    }

    public Fragment provideFragment() {
        return FragmentFactory01.createFragment();
    }

    @Override
    public Fragment get() {
        return this.provideFragment();
    }
}
