/*
 * Nested Subcomponent extends AndroidInjector for MyContentsActivityLand, with an abstract
 * AndroidInjector.Builder; nothing else is declared.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.land.MyContentsActivityLand;

public abstract class MyContentsActivityLandModule {

    public interface Subcomponent extends AndroidInjector<MyContentsActivityLand> {
        abstract class Builder extends AndroidInjector.Builder<MyContentsActivityLand> { }
    }

}
