/*
 * Declares the dagger.android injector for SearchCmsActivity, with a Factory that seeds the
 * activity instance before building.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.cms.SearchCmsActivity;

public abstract class SearchCmsActivityInjectorModule {

    public interface Subcomponent extends AndroidInjector<SearchCmsActivity> {
        abstract class Factory extends AndroidInjector.Builder<SearchCmsActivity> {
        }
    }
}
