/*
 * Binds a Fragment with no inputs by calling SecondPlaceholderFragmentModule.provideFragment and
 * returning its value as is, without a null check.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

public final class SecondPlaceholderFragmentFactory implements Factory<Fragment> {
    /**
     * Holds no state, so one shared instance suffices.
     */
    private static final SecondPlaceholderFragmentFactory INSTANCE = new SecondPlaceholderFragmentFactory();

    @Override
    public Fragment get() {
        return provideInstance();
    }

    public Fragment provideInstance() {
        return proxyProvideFragment();
    }

    public static Fragment proxyProvideFragment() {
        return SecondPlaceholderFragmentModule.provideFragment();
    }
}
