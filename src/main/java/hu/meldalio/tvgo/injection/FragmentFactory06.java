/*
 * Dagger factory for a Fragment binding. get() returns FragmentModule06.provideFragment() with no
 * null check, and that method returns null, so callers receive null.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

public final class FragmentFactory06
implements Factory<Fragment> {
    private static final FragmentFactory06 INSTANCE = new FragmentFactory06();

    public static Fragment createFragment() {
        return FragmentModule06.provideFragment();
    }

    public Fragment provideFragment() {
        return FragmentFactory06.createFragment();
    }

    @Override
    public Fragment get() {
        return this.provideFragment();
    }
}
