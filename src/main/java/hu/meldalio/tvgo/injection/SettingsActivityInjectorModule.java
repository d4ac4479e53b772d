/*
 * Declares the dagger.android injector for SettingsActivity, with a Factory that seeds the
 * activity before building.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.SettingsActivity;

public abstract class SettingsActivityInjectorModule {

    public interface Subcomponent extends AndroidInjector<SettingsActivity> {
        abstract class Factory extends AndroidInjector.Builder<SettingsActivity> {
        }
    }
}
