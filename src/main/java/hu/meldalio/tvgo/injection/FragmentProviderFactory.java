/*
 * Binds a Fragment with no dependencies by delegating to ViewModelModule.provideFragment. Unlike
 * most factories here, it passes the module's value through without a null check.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

public final class FragmentProviderFactory implements Factory<Fragment> {
    private static final FragmentProviderFactory INSTANCE = new FragmentProviderFactory();

    @Override
    public Fragment get() {
        return provideInstance();
    }

    public Fragment provideInstance() {
        return proxyProvideFragment();
    }

    public static Fragment proxyProvideFragment() {
        return ViewModelModule.provideFragment();
    }
}
