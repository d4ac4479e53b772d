/*
 * Nested Subcomponent extends AndroidInjector for HomeScreenActivity, with an abstract
 * AndroidInjector.Builder; nothing else is declared.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.HomeScreenActivity;

public abstract class HomeScreenActivityModule {

    public interface Subcomponent extends AndroidInjector<HomeScreenActivity> {
        abstract class Builder extends AndroidInjector.Builder<HomeScreenActivity> { }
    }
}
