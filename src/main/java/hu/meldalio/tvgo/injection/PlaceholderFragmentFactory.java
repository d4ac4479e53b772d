/*
 * Binds a Fragment with no inputs by delegating to PlaceholderFragmentModule.provideFragment and
 * returning its value as is, with no null check.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

public final class PlaceholderFragmentFactory implements Factory<Fragment> {
    /**
     * Stateless, so a single shared instance serves.
     */
    private static final PlaceholderFragmentFactory INSTANCE = new PlaceholderFragmentFactory();

    @Override
    public Fragment get() {
        return provideInstance();
    }

    public Fragment provideInstance() {
        return proxyProvideFragment();
    }

    public static Fragment proxyProvideFragment() {
        return PlaceholderFragmentModule.provideFragment();
    }
}
