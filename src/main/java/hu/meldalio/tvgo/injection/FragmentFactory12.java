/*
 * Dagger factory for a Fragment binding. get() returns FragmentModule12.provideFragment() without
 * a null check, and that method returns null, so callers get null.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

public final class FragmentFactory12
implements Factory<Fragment> {
    private static final FragmentFactory12 INSTANCE = new FragmentFactory12();

    public static Fragment createFragment() {
        return FragmentModule12.provideFragment();
    }

    public Fragment provideFragment() {
        return FragmentFactory12.createFragment();
    }

    @Override
    public Fragment get() {
        return this.provideFragment();
    }
}
