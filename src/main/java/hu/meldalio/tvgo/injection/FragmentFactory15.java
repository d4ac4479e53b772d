/*
 * Dagger factory for a Fragment binding. get() passes FragmentModule15.provideFragment() through
 * unchecked, and since that returns null, every call yields null.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

public final class FragmentFactory15
implements Factory<Fragment> {
    private static final FragmentFactory15 INSTANCE = new FragmentFactory15();

    public static Fragment createFragment() {
        return FragmentModule15.provideFragment();
    }

    public Fragment provideFragment() {
        return FragmentFactory15.createFragment();
    }

    @Override
    public Fragment get() {
        return this.provideFragment();
    }
}
