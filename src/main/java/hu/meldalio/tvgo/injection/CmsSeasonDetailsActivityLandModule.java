/*
 * Nested Subcomponent extends AndroidInjector for CmsSeasonDetailsActivityLand, with an abstract
 * AndroidInjector.Builder; the outer class has nothing else.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.land.cms.CmsSeasonDetailsActivityLand;

public abstract class CmsSeasonDetailsActivityLandModule {

    public interface Subcomponent extends AndroidInjector<CmsSeasonDetailsActivityLand> {
        abstract class Builder extends AndroidInjector.Builder<CmsSeasonDetailsActivityLand> { }
    }

}
