/*
 * Dagger factory for a Fragment binding. get() passes through FragmentModule03.provideFragment()
 * unchecked, and since that returns null, every call yields null.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

public final class FragmentFactory03
implements Factory<Fragment> {
    private static final FragmentFactory03 INSTANCE = new FragmentFactory03();

    public static Fragment createFragment() {
        return FragmentModule03.provideFragment();
    }

    public Fragment provideFragment() {
        return FragmentFactory03.createFragment();
    }

    @Override
    public Fragment get() {
        return this.provideFragment();
    }
}
