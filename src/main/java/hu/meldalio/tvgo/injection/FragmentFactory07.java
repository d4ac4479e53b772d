/*
 * Dagger factory for a Fragment binding. get() passes FragmentModule07.provideFragment() through
 * unchecked, and since that returns null, every call yields null.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

public final class FragmentFactory07
implements Factory<Fragment> {
    private static final FragmentFactory07 INSTANCE = new FragmentFactory07();

    public static Fragment createFragment() {
        return FragmentModule07.provideFragment();
    }

    public Fragment provideFragment() {
        return FragmentFactory07.createFragment();
    }

    @Override
    public Fragment get() {
        return this.provideFragment();
    }
}
