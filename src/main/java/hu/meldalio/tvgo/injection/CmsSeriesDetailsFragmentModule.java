/*
 * Nested Subcomponent extends AndroidInjector for CmsSeriesDetailsFragment, with an abstract
 * AndroidInjector.Builder; nothing else is declared.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.cms.CmsSeriesDetailsFragment;

public abstract class CmsSeriesDetailsFragmentModule {

    public interface Subcomponent extends AndroidInjector<CmsSeriesDetailsFragment> {
        abstract class Builder extends AndroidInjector.Builder<CmsSeriesDetailsFragment> { }
    }

}
