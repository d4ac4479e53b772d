/*
 * Dagger factory for a Fragment binding. get() passes FragmentModule11.provideFragment() through
 * unchecked, and since that returns null, every call yields null.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

public final class FragmentFactory11
implements Factory<Fragment> {
    private static final FragmentFactory11 INSTANCE = new FragmentFactory11();

    public static Fragment createFragment() {
        return FragmentModule11.provideFragment();
    }

    public Fragment provideFragment() {
        return FragmentFactory11.createFragment();
    }

    @Override
    public Fragment get() {
        return this.provideFragment();
    }
}
