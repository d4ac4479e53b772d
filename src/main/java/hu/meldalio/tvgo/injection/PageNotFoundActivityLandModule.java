/*
 * Nested Subcomponent extends AndroidInjector for PageNotFoundActivityLand, with an abstract
 * AndroidInjector.Builder; nothing else is declared.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.land.PageNotFoundActivityLand;

public abstract class PageNotFoundActivityLandModule {

    public interface Subcomponent extends AndroidInjector<PageNotFoundActivityLand> {
        abstract class Builder extends AndroidInjector.Builder<PageNotFoundActivityLand> { }
    }

}
