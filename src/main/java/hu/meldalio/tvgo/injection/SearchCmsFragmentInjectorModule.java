/*
 * Declares the subcomponent that injects a SearchCmsFragment. Its nested Factory, an
 * AndroidInjector.Builder, creates the injector for a given fragment instance.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.search.SearchCmsFragment;

public abstract class SearchCmsFragmentInjectorModule {

    /**
     * This module injects SearchCmsFragment.
     */
    public interface Subcomponent extends AndroidInjector<SearchCmsFragment> {

        abstract class Factory extends AndroidInjector.Builder<SearchCmsFragment> {
        }
    }
}
