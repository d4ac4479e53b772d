/*
 * Dagger factory for a Fragment binding. get() forwards FragmentModule17.provideFragment()
 * unchecked, and because that returns null, the result is always null.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

public final class FragmentFactory17
implements Factory<Fragment> {
    private static final FragmentFactory17 INSTANCE = new FragmentFactory17();

    public static Fragment createFragment() {
        return FragmentModule17.provideFragment();
    }

    public Fragment provideFragment() {
        return FragmentFactory17.createFragment();
    }

    @Override
    public Fragment get() {
        return this.provideFragment();
    }
}
