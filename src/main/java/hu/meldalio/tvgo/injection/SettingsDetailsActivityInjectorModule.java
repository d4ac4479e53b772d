/*
 * Declares the dagger.android injector for SettingsDetailsActivity, with a Factory that seeds the
 * activity instance before building it.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.settings.SettingsDetailsActivity;

public abstract class SettingsDetailsActivityInjectorModule {

    public interface Subcomponent extends AndroidInjector<SettingsDetailsActivity> {
        abstract class Factory extends AndroidInjector.Builder<SettingsDetailsActivity> {
        }
    }
}
