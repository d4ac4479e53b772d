/*
 * Dagger factory for a Fragment binding. get() forwards FragmentModule13.provideFragment()
 * unchecked, and because that returns null, the result is always null.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

public final class FragmentFactory13
implements Factory<Fragment> {
    private static final FragmentFactory13 INSTANCE = new FragmentFactory13();

    public static Fragment createFragment() {
        return FragmentModule13.provideFragment();
    }

    public Fragment provideFragment() {
        return FragmentFactory13.createFragment();
    }

    @Override
    public Fragment get() {
        return this.provideFragment();
    }
}
