/*
 * Declares the dagger.android injector for WriteToUsActivityLand, with a Factory that seeds the
 * activity instance before building.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.land.WriteToUsActivityLand;

public abstract class WriteToUsActivityLandInjectorModule {

    public interface Subcomponent extends AndroidInjector <WriteToUsActivityLand> {
        abstract class Factory extends AndroidInjector.Builder<WriteToUsActivityLand> { }
    }
}
