/*
 * Dagger factory for a Fragment binding. get() returns FragmentModule02.provideFragment() with no
 * null check, and that method returns null, so callers receive null.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

public final class FragmentFactory02
implements Factory<Fragment> {
    private static final FragmentFactory02 INSTANCE = new FragmentFactory02();

    public static Fragment createFragment() {
        return FragmentModule02.provideFragment();
    }

    public Fragment provideFragment() {
        return FragmentFactory02.createFragment();
    }

    @Override
    public Fragment get() {
        return this.provideFragment();
    }
}
