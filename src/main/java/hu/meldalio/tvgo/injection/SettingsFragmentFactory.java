/*
 * Dagger factory for a Fragment binding whose get() returns
 * SettingsModule.provideSettingsFragment, which is null, without a null check.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

public final class SettingsFragmentFactory implements Factory<Fragment> {
    private static final SettingsFragmentFactory INSTANCE = new SettingsFragmentFactory();

    public static Fragment proxySettingsFragment() {
        return SettingsModule.provideSettingsFragment();
    }

    @Override
    public Fragment get() {
        return proxySettingsFragment();
    }
}
