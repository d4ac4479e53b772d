/*
 * Nested Subcomponent extends AndroidInjector for MobileWifiSettingsActivityLand, with an abstract
 * AndroidInjector.Builder; the outer class has nothing else.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.land.MobileWifiSettingsActivityLand;

public abstract class MobileWifiSettingsActivityLandModule {

    public interface Subcomponent extends AndroidInjector<MobileWifiSettingsActivityLand> {
        abstract class Builder extends AndroidInjector.Builder<MobileWifiSettingsActivityLand> { }
    }
}
