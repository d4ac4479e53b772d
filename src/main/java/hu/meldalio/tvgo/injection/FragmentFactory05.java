/*
 * Dagger factory for a Fragment binding. get() forwards FragmentModule05.provideFragment()
 * unchecked, and because that returns null, the result is always null.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

public final class FragmentFactory05
implements Factory<Fragment> {
    private static final FragmentFactory05 INSTANCE = new FragmentFactory05();

    public static Fragment createFragment() {
        return FragmentModule05.provideFragment();
    }

    public Fragment provideFragment() {
        return FragmentFactory05.createFragment();
    }

    @Override
    public Fragment get() {
        return this.provideFragment();
    }
}
