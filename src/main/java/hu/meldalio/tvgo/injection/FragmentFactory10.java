/*
 * Dagger factory for a Fragment binding. get() returns FragmentModule10.provideFragment() with no
 * null check, and that method returns null, so callers receive null.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

public final class FragmentFactory10
implements Factory<Fragment> {
    private static final FragmentFactory10 INSTANCE = new FragmentFactory10();

    public static Fragment createFragment() {
        return FragmentModule10.provideFragment();
    }

    public Fragment provideFragment() {
        return FragmentFactory10.createFragment();
    }

    @Override
    public Fragment get() {
        return this.provideFragment();
    }
}
