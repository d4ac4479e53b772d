/*
 * Declares the dagger.android injector for WriteToUsActivity, with a Factory that seeds the
 * activity before building.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.WriteToUsActivity;

public abstract class WriteToUsActivityInjectorModule {

    public interface Subcomponent extends AndroidInjector<WriteToUsActivity> {
        abstract class Factory extends AndroidInjector.Builder<WriteToUsActivity> {
        }
    }

}
