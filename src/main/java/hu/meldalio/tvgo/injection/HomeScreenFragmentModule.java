/*
 * Nested Subcomponent extends AndroidInjector for HomeScreenFragment, with an abstract
 * AndroidInjector.Builder; nothing else is declared.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.HomeScreenFragment;

public abstract class HomeScreenFragmentModule {

    public interface Subcomponent extends AndroidInjector<HomeScreenFragment> {
        abstract class Builder extends AndroidInjector.Builder<HomeScreenFragment> { }
    }

}
