/*
 * Declares the dagger.android injector for SettingsActivityLand, with a Factory that seeds the
 * activity instance before building.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.land.SettingsActivityLand;

public abstract class SettingsActivityLandInjectorModule {

    public interface Subcomponent extends AndroidInjector <SettingsActivityLand> {
        abstract class Factory extends AndroidInjector.Builder<SettingsActivityLand> { }
    }
}
