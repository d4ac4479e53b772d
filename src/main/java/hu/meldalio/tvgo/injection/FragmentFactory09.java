/*
 * Dagger factory for a Fragment binding. get() forwards FragmentModule09.provideFragment()
 * unchecked, and because that returns null, the result is always null.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

public final class FragmentFactory09
implements Factory<Fragment> {
    private static final FragmentFactory09 INSTANCE = new FragmentFactory09();

    public static Fragment createFragment() {
        return FragmentModule09.provideFragment();
    }

    public Fragment provideFragment() {
        return FragmentFactory09.createFragment();
    }

    @Override
    public Fragment get() {
        return this.provideFragment();
    }
}
