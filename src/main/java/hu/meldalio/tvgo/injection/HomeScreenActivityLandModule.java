/*
 * Nested Subcomponent extends AndroidInjector for HomeScreenActivityLand, with an abstract
 * AndroidInjector.Builder; nothing else is declared.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.land.HomeScreenActivityLand;

public abstract class HomeScreenActivityLandModule {

    public interface Subcomponent extends AndroidInjector<HomeScreenActivityLand> {
        abstract class Builder extends AndroidInjector.Builder<HomeScreenActivityLand> { }
    }

}
