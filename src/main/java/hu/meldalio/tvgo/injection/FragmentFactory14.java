/*
 * Dagger factory for a Fragment binding. get() returns FragmentModule14.provideFragment() with no
 * null check, and that method returns null, so callers receive null.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

public final class FragmentFactory14
implements Factory<Fragment> {
    private static final FragmentFactory14 INSTANCE = new FragmentFactory14();

    public static Fragment createFragment() {
        return FragmentModule14.provideFragment();
    }

    public Fragment provideFragment() {
        return FragmentFactory14.createFragment();
    }

    @Override
    public Fragment get() {
        return this.provideFragment();
    }
}
