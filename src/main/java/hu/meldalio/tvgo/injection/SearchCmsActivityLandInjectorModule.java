/*
 * Declares the dagger.android injector for SearchCmsActivityLand, with a Factory that seeds the
 * activity instance before building.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.land.SearchCmsActivityLand;

public abstract class SearchCmsActivityLandInjectorModule {

    public interface Subcomponent extends AndroidInjector <SearchCmsActivityLand> {
        abstract class Factory extends  AndroidInjector.Builder<SearchCmsActivityLand> { }
    }
}
