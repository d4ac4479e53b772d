package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.search.SearchCmsFragment;

public abstract class UiTargetInjectorModule {

    /**
     * This module injects SearchCmsFragment, whatever the UiTarget name suggests.
     */
    public interface Subcomponent extends AndroidInjector<SearchCmsFragment> {

        abstract class Factory extends AndroidInjector.Builder<SearchCmsFragment> {
        }
    }
}
