/*
 * Nested Subcomponent extends AndroidInjector for CmsSeriesDetailsActivity, with an abstract
 * AndroidInjector.Builder; nothing else is declared.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.cms.CmsSeriesDetailsActivity;

public abstract class CmsSeriesDetailsActivityModule {

    public interface Subcomponent extends AndroidInjector<CmsSeriesDetailsActivity> {
        abstract class Builder extends AndroidInjector.Builder<CmsSeriesDetailsActivity> { }
    }

}
