/*
 * Nested Subcomponent extends AndroidInjector for MobileWifiSettingsActivity, with an abstract
 * AndroidInjector.Builder; nothing else is declared.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.MobileWifiSettingsActivity;

public abstract class MobileWifiSettingsActivityModule {

    public interface Subcomponent extends AndroidInjector<MobileWifiSettingsActivity> {
        abstract class Builder extends AndroidInjector.Builder<MobileWifiSettingsActivity> { }
    }

}
