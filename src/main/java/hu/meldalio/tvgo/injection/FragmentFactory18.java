/*
 * Dagger factory for a Fragment binding. get() returns FragmentModule18.provideFragment() with no
 * null check, and that method returns null, so callers receive null.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

public final class FragmentFactory18
implements Factory<Fragment> {
    private static final FragmentFactory18 INSTANCE = new FragmentFactory18();

    public static Fragment createFragment() {
        return FragmentModule18.provideFragment();
    }

    public Fragment provideFragment() {
        return FragmentFactory18.createFragment();
    }

    @Override
    public Fragment get() {
        return this.provideFragment();
    }
}
