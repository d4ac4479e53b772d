/*
 * Dagger factory for a Fragment binding. get() returns FragmentModule08.provideFragment() without
 * a null check, and that method returns null, so callers get null.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

public final class FragmentFactory08
implements Factory<Fragment> {
    private static final FragmentFactory08 INSTANCE = new FragmentFactory08();

    public static Fragment createFragment() {
        return FragmentModule08.provideFragment();
    }

    public Fragment provideFragment() {
        return FragmentFactory08.createFragment();
    }

    @Override
    public Fragment get() {
        return this.provideFragment();
    }
}
