/*
 * Nested Subcomponent extends AndroidInjector for CmsSeriesDetailsActivityLand, with an abstract
 * AndroidInjector.Builder; the outer class has nothing else.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.land.cms.CmsSeriesDetailsActivityLand;

public abstract class CmsSeriesDetailsActivityLandModule {

    public interface Subcomponent extends AndroidInjector<CmsSeriesDetailsActivityLand> {
        abstract class Builder extends AndroidInjector.Builder<CmsSeriesDetailsActivityLand> { }
    }

}
