/*
 * Dagger factory for a Fragment binding. get() returns FragmentModule16.provideFragment() without
 * a null check, and that method returns null, so callers get null.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

public final class FragmentFactory16
implements Factory<Fragment> {
    private static final FragmentFactory16 INSTANCE = new FragmentFactory16();

    public static Fragment createFragment() {
        return FragmentModule16.provideFragment();
    }

    public Fragment provideFragment() {
        return FragmentFactory16.createFragment();
    }

    @Override
    public Fragment get() {
        return this.provideFragment();
    }
}
