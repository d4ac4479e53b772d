/*
 * Dagger factory for a Fragment binding. get() returns FragmentModule04.provideFragment() without
 * a null check, and that method returns null, so callers get null.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

public final class FragmentFactory04
implements Factory<Fragment> {
    private static final FragmentFactory04 INSTANCE = new FragmentFactory04();

    public static Fragment createFragment() {
        return FragmentModule04.provideFragment();
    }

    public Fragment provideFragment() {
        return FragmentFactory04.createFragment();
    }

    @Override
    public Fragment get() {
        return this.provideFragment();
    }
}
